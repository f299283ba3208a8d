/*
 * Shows a paged coin market list with pull-to-refresh and a search box, and opens coin details
 * when a row in either list is tapped. preset wires the two RecyclerViews, their adapters and
 * listeners once the view is inflated, then loads page 1. callCoinListApi and callSearchCoinApi
 * empty the shared lists and send the request. The response handlers write back into the public
 * fields for the lists, paging and loading state. hideShowEmptyMessage then picks what is visible.
 */
package com.jaldarel.ebtwallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.CoinDetailsActivity
import com.jaldarel.ebtwallet.adapter.CoinListAdapter
import com.jaldarel.ebtwallet.adapter.SearchedCoinListAdapter
import com.jaldarel.ebtwallet.databinding.FragmentSearchBinding
import com.jaldarel.ebtwallet.fragment.base.BaseFragment
import com.jaldarel.ebtwallet.model.Coin
import com.jaldarel.ebtwallet.model.CoinListModelItem
import com.jaldarel.ebtwallet.serverFiles.getDataFromApi
import com.jaldarel.ebtwallet.serverFiles.masterAPI
import com.jaldarel.ebtwallet.utils.MethodMaster
import java.net.URLEncoder

class SearchFragment : BaseFragment() {
    /**
     * This field is public, along with the lists, adapters and paging fields below, because the
     * response handlers read and update them directly.
     */
    var binding: FragmentSearchBinding? = null
    var coinList: ArrayList<CoinListModelItem>? = null
    var coinListAdapter: CoinListAdapter? = null
    var searchedCoinList: ArrayList<Coin>? = null
    var searchedCoinListAdapter: SearchedCoinListAdapter? = null
    /**
     * Set by CoinListResponseHandler when a page has fewer than 10 items; while true, reaching the
     * bottom requests nothing until a refresh resets it.
     */
    var isDataEmpty = false
    /**
     * Set before each page request, so the scroll listener skips the bottom edge while one is
     * pending; the list handler clears it on response or failure.
     */
    var isLoading = false
    /**
     * Next page number to request: 1 after a refresh, raised by one after each full page, so after
     * a first full page of 10 it is 2.
     */
    var pageIndex = 1

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            args.putAll(bundle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        preset()
        return binding?.root
    }

    private fun preset() {
        // The lists are created before the adapters, so each adapter gets the same list instance
        // that the handlers later fill.
        coinList = ArrayList()
        searchedCoinList = ArrayList()

        binding?.let { viewBinding ->
            activity?.let { fragmentActivity ->
                MethodMaster.changeStatusBarColor(
                    fragmentActivity,
                    ContextCompat.getColor(fragmentActivity, R.color.color_2C2C44),
                    false
                )

                coinList?.let { coinListAdapter = CoinListAdapter(fragmentActivity, it) }
                viewBinding.recCoinList.adapter = coinListAdapter
                viewBinding.recCoinList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // canScrollVertically(1) returning false means the list sits at its bottom
                        // edge; the two flags keep scrolling from sending a second page request
                        // while one is pending or after the last page.
                        if (!recyclerView.canScrollVertically(1)) {
                            if (!isDataEmpty && !isLoading) {
                                isLoading = true
                                callCoinListApi(false)
                            }
                        }
                    }
                })
                coinListAdapter?.setOnItemClickListener(object : CoinListAdapter.SetOnItemClick {
                    override fun onItemClick(model: CoinListModelItem, position: Int) {
                        val bundle = Bundle()
                        bundle.putString("coin_id", model.id)
                        startActivity(CoinDetailsActivity::class.java, bundle)
                    }
                })

                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to the default handling.
                viewBinding.search.setOnEditorActionListener { v, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        viewBinding.recCoinList.visibility = View.GONE
                        callSearchCoinApi(v.text.toString().trim())
                        true
                    } else {
                        false
                    }
                }

                searchedCoinList?.let {
                    searchedCoinListAdapter = SearchedCoinListAdapter(fragmentActivity, it)
                }
                viewBinding.recSearchedCoinList.adapter = searchedCoinListAdapter
                searchedCoinListAdapter?.setOnItemClickListener(object :
                    SearchedCoinListAdapter.SetOnItemClick {
                    override fun onItemClick(model: Coin, position: Int) {
                        val bundle = Bundle()
                        bundle.putString("coin_id", model.id)
                        startActivity(CoinDetailsActivity::class.java, bundle)
                    }
                })
                // Refresh clears the search text and switches back to the paged list, then reloads
                // it from page 1.
                viewBinding.swipeRefreshLayout.setOnRefreshListener {
                    viewBinding.search.setText("")
                    viewBinding.recCoinList.visibility = View.VISIBLE
                    viewBinding.recSearchedCoinList.visibility = View.GONE
                    callCoinListApi(true)
                }
            }
        }
        // First API Call for Coin List
        callCoinListApi(true)
    }

    private fun callSearchCoinApi(coin: String) {
        binding?.let { viewBinding ->
            activity?.let { fragmentActivity ->
                fragmentActivity.runOnUiThread {
                    // Both lists are emptied, so hideShowEmptyMessage shows the search results or,
                    // if nothing is found, the empty layout.
                    searchedCoinList?.clear()
                    coinList?.clear()
                    searchedCoinListAdapter?.notifyDataSetChanged()
                    coinListAdapter?.notifyDataSetChanged()
                    viewBinding.swipeRefreshLayout.isRefreshing = true
                    viewBinding.recSearchedCoinList.visibility = View.VISIBLE
                }
            }
            activity?.masterAPI(
                getFullSearchCoinApiUrl(coin),
                listener = SearchCoinResponseHandler(viewBinding, this@SearchFragment)
            )
        }
    }

    /**
     * With shouldClear true it starts over: the lists are emptied, isDataEmpty is reset and
     * pageIndex is set to 1 before the URL is built. With false it keeps everything and shows the
     * bottom loader for the next page.
     */
    private fun callCoinListApi(shouldClear: Boolean) {
        binding?.let { viewBinding ->
            if (shouldClear) {
                activity?.let { fragmentActivity ->
                    fragmentActivity.runOnUiThread {
                        searchedCoinList?.clear()
                        coinList?.clear()
                        searchedCoinListAdapter?.notifyDataSetChanged()
                        coinListAdapter?.notifyDataSetChanged()
                        isDataEmpty = false
                        viewBinding.swipeRefreshLayout.isRefreshing = true
                    }
                }
                // pageIndex is reset on the calling thread, not inside runOnUiThread, so the URL
                // below is sure to be built with page 1.
                pageIndex = 1
            } else {
                MethodMaster.show(viewBinding.relativeBottomLoading)
            }
            MethodMaster.hide(viewBinding.noCoinListLayout)
            isLoading = true
            activity?.getDataFromApi(
                getFullCoinListApiUrl(pageIndex),
                CoinListResponseHandler(viewBinding, this@SearchFragment, shouldClear)
            )
        }
    }

    private fun getFullCoinListApiUrl(pageIndex: Int): String {
        // per_page=10 must match the size of 10 that CoinListResponseHandler compares against to
        // detect the last page.
        return "https://api.coingecko.com/api/v3/coins/markets?vs_currency=USD&per_page=10&page=$pageIndex"
    }

    private fun getFullSearchCoinApiUrl(coin: String): String {
        // The query is user input, so it is encoded before being put into the URL
        return "https://api.coingecko.com/api/v3/search?query=" + URLEncoder.encode(coin, "UTF-8")
    }

    /**
     * The paged list takes priority when it has items. The search list shows only when the paged
     * list is empty, which callSearchCoinApi ensures by clearing it. With both empty, only the
     * empty layout shows.
     */
    fun hideShowEmptyMessage() {
        binding?.let { viewBinding ->
            if (!coinList.isNullOrEmpty()) {
                MethodMaster.show(viewBinding.recCoinList)
                MethodMaster.hide(viewBinding.noCoinListLayout)
            } else if (!searchedCoinList.isNullOrEmpty()) {
                MethodMaster.show(viewBinding.recSearchedCoinList)
                MethodMaster.hide(viewBinding.noCoinListLayout)
            } else {
                MethodMaster.hide(viewBinding.recCoinList)
                MethodMaster.hide(viewBinding.recSearchedCoinList)
                MethodMaster.show(viewBinding.noCoinListLayout)
            }
        }
    }
}
