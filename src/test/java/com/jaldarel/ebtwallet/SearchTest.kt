/*
 * Tests the Search tab of Home: the paged market list, keyword search with its results list and
 * its empty state, pull to refresh, and the coin id that each tapped row passes to
 * CoinDetailsActivity. openSearch stores a wallet, opens Home, taps the tab and keeps the
 * fragment's root view in page. The coins, found and empty getters look up their views in page
 * each time they are used.
 */
package com.jaldarel.ebtwallet

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldarel.ebtwallet.activity.CoinDetailsActivity
import com.jaldarel.ebtwallet.activity.HomeActivity
import com.jaldarel.ebtwallet.fragment.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SearchTest : AppTest() {
    /**
     * This is set by openSearch; a helper that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var page: View
    private val coins get() = page.findViewById<RecyclerView>(R.id.recCoinList)
    private val found get() = page.findViewById<RecyclerView>(R.id.recSearchedCoinList)
    private val empty get() = page.findViewById<View>(R.id.noCoinListLayout)

    /** Opens Home, taps the Search tab and waits for the market list's first page. */
    private fun openSearch() {
        storeWallet()
        val home = launch(HomeActivity::class.java)
        home.findViewById<ViewGroup>(R.id.bottomNavigation).getChildAt(1).performClick()
        idle()
        page = (home.supportFragmentManager.findFragmentById(R.id.frameLayout) as SearchFragment).requireView()
        waitForCoins(10)
    }

    /**
     * The wait also requires layout to be done, since a view holder is only found for rows that
     * have been laid out.
     */
    private fun waitForCoins(n: Int) = waitUntil("$n coins") { coins.adapter!!.itemCount == n && !coins.isLayoutRequested }

    private fun row(list: RecyclerView, position: Int): View {
        // RecyclerView binds only the rows near the viewport, so the row is scrolled into view
        // first; otherwise the holder below would be null.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps a row and returns the coin id the details screen is opened with. */
    private fun openedCoin(list: RecyclerView, position: Int): String? {
        row(list, position).findViewById<View>(R.id.coinRaw).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CoinDetailsActivity::class.java.name, intent.component?.className)
        return intent.getStringExtra("coin_id")
    }

    private fun search(keyword: String) {
        val box = page.findViewById<EditText>(R.id.search)
        box.setText(keyword)
        // Fires the keyboard's search action, the path a user takes. The wait ends when the
        // refresh spinner stops.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("search") { !page.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
    }

    /** Scrolls the market list to its bottom, as a user's fling does. */
    private fun scrollToBottom() {
        // 100000 pixels is far past the end of these lists; RecyclerView stops at the end, and
        // reaching the end is what the tests expect to load the next page.
        coins.scrollBy(0, 100000)
    }

    @Test
    fun marketListSearchAndCoinDetails() {
        openSearch()
        assertEquals(listOf("Bitcoin", "btc", "$67250.12", "1221.5289"), texts(row(coins, 0)))
        assertEquals("bitcoin", openedCoin(coins, 0))

        search("bit")
        assertEquals(View.GONE, coins.visibility)
        assertEquals(View.VISIBLE, found.visibility)
        // "bit" matches two coins. The market list is hidden while these results show.
        assertEquals(2, found.adapter!!.itemCount)
        assertEquals(listOf("Bitcoin", "BTC"), texts(row(found, 0)))
        assertEquals(listOf("Bitcoin Cash", "BCH"), texts(row(found, 1)))
        assertEquals("bitcoin-cash", openedCoin(found, 1))
    }

    @Test
    fun pagesEndAtTheLastPageAndRefreshStartsOver() {
        openSearch()
        val loader = page.findViewById<View>(R.id.relativeBottomLoading)
        scrollToBottom()
        // Pages come as 10, 10 and 5, so the second scroll reaches 25, the last page.
        waitForCoins(20)
        scrollToBottom()
        waitForCoins(25)
        // A scroll past the last page must neither show the bottom loader nor add rows.
        scrollToBottom()
        assertEquals("no page after the last", View.GONE, loader.visibility)
        idle()
        assertEquals(25, coins.adapter!!.itemCount)
        assertEquals("PancakeSwap", texts(row(coins, 24))[0])

        search("bit")
        val refresh = page.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // SwipeRefreshLayout has no public call that runs its listener, so the private mListener
        // is read by reflection and invoked the way a pull would invoke it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh must clear the search box, show the market list again and restart paging from
        // the first page.
        waitForCoins(10)
        assertEquals("", page.findViewById<EditText>(R.id.search).text.toString())
        assertEquals(View.VISIBLE, coins.visibility)
        assertEquals(View.GONE, found.visibility)
        scrollToBottom()
        waitForCoins(20)
    }

    @Test
    fun searchWithoutMatchShowsEmptyState() {
        openSearch()
        search("zzqx")
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, coins.visibility)
        assertEquals(View.GONE, found.visibility)
    }
}
