/*
 * Tests the home screen against the node and price data reset before each test. It covers the
 * balance and its USD value, the token list of the current wallet, a refresh that picks up a new
 * transfer and a new token, a failed balance call, and the bottom tabs. The helpers read views
 * inside whichever fragment holds the frame layout, and storeToken writes a token row the way an
 * import does.
 */
package com.jaldarel.ebtwallet

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldarel.ebtwallet.activity.HomeActivity
import com.jaldarel.ebtwallet.activity.TokenDetailsActivity
import com.jaldarel.ebtwallet.databasefiles.DatabaseHelper
import com.jaldarel.ebtwallet.fragment.HomeFragment
import com.jaldarel.ebtwallet.fragment.ProfileFragment
import com.jaldarel.ebtwallet.fragment.SearchFragment
import com.jaldarel.ebtwallet.model.TokenModel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.tx.Transfer
import org.web3j.utils.Convert

class HomeTest : AppTest() {
    private val icon = "https://bscscan.com/images/main/empty-token.png"

    private fun HomeActivity.shown(): Fragment = supportFragmentManager.findFragmentById(R.id.frameLayout)!!
    private fun HomeActivity.text(id: Int) = shown().requireView().findViewById<TextView>(id).text.toString()
    private fun HomeActivity.tokens() = shown().requireView().findViewById<RecyclerView>(R.id.recToken)

    /**
     * Every token gets the same icon address, so the TokenModel passed to the details screen can
     * be compared as a whole.
     */
    private fun storeToken(contract: String, wallet: String, name: String, symbol: String, decimals: String) =
        DatabaseHelper(app).importToken(hashMapOf("contract_address" to contract, "wallet_address" to wallet,
            "token_name" to name, "token_symbol" to symbol, "token_decimal" to decimals, "icon_url" to icon))

    @Test
    fun homeShowsBalanceAndTokensRefreshesAndOpensAToken() {
        storeWallet()
        storeToken(SUSD, ADDRESS, "Sample Dollar", "SUSD", "18")
        // This token belongs to OTHER, so the list for ADDRESS must leave it out.
        storeToken("0x0000000000000000000000000000000000000001", OTHER, "Other", "OTH", "18")
        val home = launch(HomeActivity::class.java)
        waitUntil("balance and its USD value") { home.text(R.id.myBalanceEth).isNotEmpty() && home.text(R.id.myBalanceUsd).isNotEmpty() }
        assertEquals("2.5 BNB", home.text(R.id.myBalanceEth))
        assertEquals("$ 1495.68", home.text(R.id.myBalanceUsd))
        // The native coin comes first, then the wallet's stored tokens in the order they were
        // stored.
        assertEquals(listOf("BNB", "SUSD"), texts(home.tokens()))

        // The wallet receives 1 BNB and a token is stored since; a pull reloads both.
        val node = Web3j.build(HttpService("https://bsc-dataseed1.binance.org:443"))
        // A signed transfer of 1 coin to ADDRESS through the node, so the next load must read 3.5
        // instead of 2.5.
        Transfer.sendFunds(node, Credentials.create("0xfcd973e67e41594c22eb93c77312984835b10dd401ad129a041a146990a88d3b"),
            ADDRESS, BigDecimal.ONE, Convert.Unit.ETHER).send()
        storeToken(SGLD, ADDRESS, "Sample Gold", "SGLD", "9")
        val swipe = home.shown().requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // Reflection reads the private mListener field and calls onRefresh, as a pull gesture
        // would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The pull does not wait for the node on the main thread: the new balance comes later.
        assertEquals("2.5 BNB", home.text(R.id.myBalanceEth))
        // The wait ends only when the new USD value shows and the spinner has stopped; 1495.68 /
        // 2.5 = 598.272 per coin, and 598.272 × 3.5 = 2093.952, shown as 2093.95.
        waitUntil("new balance") { home.text(R.id.myBalanceUsd) == "$ 2093.95" && !swipe.isRefreshing }
        assertEquals("3.5 BNB", home.text(R.id.myBalanceEth))
        assertEquals(listOf("BNB", "SUSD", "SGLD"), texts(home.tokens()))

        // Position 1 is the first stored token, SUSD, because position 0 is the native coin.
        home.tokens().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val details = follow(TokenDetailsActivity::class.java)
        assertEquals(TokenModel(SUSD, ADDRESS, "Sample Dollar", "SUSD", "18", icon),
            details.intent.getParcelableExtra<TokenModel>("token_model"))
        assertEquals("SUSD", details.findViewById<TextView>(R.id.tokenHeaderName).text.toString())
    }

    @Test
    fun failedBalanceHidesTheProgressAndSaysSo() {
        storeWallet()
        // The node refuses the balance request of a malformed address.
        tinyDB.putString("wallet_address", "0x1234")
        val home = launch(HomeActivity::class.java)
        waitUntil("failure message") { lastToast() == "Server not responding" }
        // On failure the progress dialog must be dismissed, and the balance field stays empty.
        assertFalse((home.shown() as HomeFragment).customProgress!!.isShowing)
        assertEquals("", home.text(R.id.myBalanceEth))
    }

    @Test
    fun bottomBarSwitchesTabs() {
        storeWallet()
        val home = launch(HomeActivity::class.java)
        val bar = home.findViewById<ViewGroup>(R.id.bottomNavigation)
        assertEquals(listOf("Home", "Search", "Profile"), texts(bar))
        assertTrue(home.shown() is HomeFragment)
        // Tabs are clicked in the order 1, 2, 0, so the return to home is checked too, and the
        // profile tab must show the wallet address.
        for ((tab, cls) in listOf(1 to SearchFragment::class.java, 2 to ProfileFragment::class.java, 0 to HomeFragment::class.java)) {
            bar.getChildAt(tab).performClick()
            idle()
            assertEquals(cls, home.shown().javaClass)
            assertTrue(home.shown().requireView().isShown)
            if (tab == 2) assertTrue(texts(home.shown().requireView()).contains(ADDRESS))
        }
    }
}
