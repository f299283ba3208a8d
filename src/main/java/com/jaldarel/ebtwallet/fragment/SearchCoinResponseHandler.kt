/*
 * Handles the reply to a text search: it stops the refresh spinner, parses the JSON object with
 * Gson into SearchCoinModel and appends its coins to the fragment's searchedCoinList, then lets
 * hideShowEmptyMessage choose which list or the empty layout is visible.
 */
package com.jaldarel.ebtwallet.fragment

import com.jaldarel.ebtwallet.databinding.FragmentSearchBinding
import com.jaldarel.ebtwallet.model.SearchCoinModel
import com.jaldarel.ebtwallet.serverFiles.ResponseListener
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.google.gson.Gson
import org.json.JSONObject

class SearchCoinResponseHandler(
    private val binding: FragmentSearchBinding,
    private val fragment: SearchFragment
) : ResponseListener {
    override fun onResponse(jsonRoot: JSONObject, message:String) {
        binding.swipeRefreshLayout.isRefreshing = false
        fragment.hideProgress()
        val model = Gson().fromJson(jsonRoot.toString(), SearchCoinModel::class.java)
        // callSearchCoinApi empties this list before the request, so after the reply it holds this
        // search's coins.
        fragment.searchedCoinList?.addAll(model.coins)
        fragment.searchedCoinListAdapter?.notifyDataSetChanged()
        fragment.hideShowEmptyMessage()

    }

    override fun onFailure(message: String) {
        fragment.hideProgress()
        MethodMaster.hide(binding.relativeBottomLoading)
        binding.swipeRefreshLayout.isRefreshing = false
        fragment.hideShowEmptyMessage()
    }
}
