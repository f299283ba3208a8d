/*
 * Handles the reply to one coin-list page request. It ends the loading indicators, parses the JSON
 * array with Gson into CoinListModel, appends the items to the fragment's coinList, and then
 * advances paging or closes it. The fragment builds one handler per request with shouldClear true
 * for a first load or refresh and false for a scroll-triggered next page. hideShowEmptyMessage
 * settles visibility last.
 */
package com.jaldarel.ebtwallet.fragment

import com.jaldarel.ebtwallet.databinding.FragmentSearchBinding
import com.jaldarel.ebtwallet.model.CoinListModel
import com.jaldarel.ebtwallet.serverFiles.ResponseJsonArrayListener
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.google.gson.Gson
import org.json.JSONArray

class CoinListResponseHandler(
    private val binding: FragmentSearchBinding,
    private val fragment: SearchFragment,
    private val shouldClear: Boolean
) : ResponseJsonArrayListener {
    override fun onResponse(jsonRoot: JSONArray, message: String) {
        MethodMaster.hide(binding.relativeBottomLoading)
        fragment.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false

        if (shouldClear) {
            MethodMaster.show(binding.noCoinListLayout)
        } else {
            MethodMaster.hide(binding.noCoinListLayout)
        }

        val model = Gson().fromJson(jsonRoot.toString(), CoinListModel::class.java)

        // Items are appended, not replaced; on refresh the fragment has already emptied coinList
        // before sending the request.
        model.forEach {
            fragment.coinList?.add(it)
        }
        // Compares this page with the page size of 10. A page of 10 moves to the next page; a
        // page of 7 (the last one) sets isDataEmpty and stops scroll paging until refresh.
        if (model.size >= 10) {
            fragment.pageIndex += 1
        } else {
            fragment.isDataEmpty = true
        }
        fragment.coinListAdapter?.notifyDataSetChanged()
        fragment.hideShowEmptyMessage()
        fragment.hideProgress()
        if (shouldClear) {
            fragment.binding?.recCoinList?.scrollToPosition(0)
        }
    }

    /**
     * On failure pageIndex and isDataEmpty stay as they were, so scrolling to the bottom again
     * requests the same page once more.
     */
    override fun onFailure(message: String) {
        fragment.hideProgress()
        MethodMaster.hide(binding.relativeBottomLoading)
        fragment.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        fragment.hideShowEmptyMessage()
    }
}
