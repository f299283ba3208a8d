/*
 * Drives the token details screen under Robolectric. open wraps a TokenModel in the "token_model"
 * extra and launches the activity. The tests then use waitUntil until background loads reach the
 * views, and assert on balances, history rows and dialogs. The extension helpers read view text,
 * read bound history rows, and scroll the NestedScrollView to trigger paging. The cases cover BNB
 * with a pull-to-refresh, the transaction dialog's copy and explorer link, paging to the end of
 * the history, and a token with no history.
 */
package com.jaldarel.ebtwallet

import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldarel.ebtwallet.activity.TokenDetailsActivity
import com.jaldarel.ebtwallet.model.TokenModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowDialog

class TokenDetailsTest : AppTest() {
    /** Opens the screen with the extras Home sends for a token row. */
    private fun open(contract: String, name: String, symbol: String, decimals: String): TokenDetailsActivity {
        // The contract comes first; the BNB tests pass an empty string for it.
        val token = TokenModel(contract, ADDRESS, name, symbol, decimals, "https://bscscan.com/images/main/empty-token.png")
        val extras = Bundle().apply { putParcelable("token_model", token) }
        return launch(TokenDetailsActivity::class.java, Intent(app, TokenDetailsActivity::class.java).putExtras(extras))
    }

    private fun TokenDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun TokenDetailsActivity.history() = findViewById<RecyclerView>(R.id.recyclerViewTH)
    /**
     * findViewHolderForAdapterPosition returns null for a row not laid out, so !! fails the test
     * if row i was never bound.
     */
    private fun TokenDetailsActivity.row(i: Int) = texts(history().findViewHolderForAdapterPosition(i)!!.itemView)

    /** Scrolls the history to its end, then delivers the scroll-changed callback a drawn frame would, notices times in a row. */
    private fun TokenDetailsActivity.scrollToBottom(notices: Int = 1) {
        val scroll = findViewById<NestedScrollView>(R.id.nestedScrollView)
        // Straight to the end: fullScroll animates on the clock, which Robolectric holds still.
        scroll.scrollTo(0, scroll.getChildAt(0).bottom - scroll.height)
        idle()
        // No frames are drawn, so the observer's hidden dispatchOnScrollChanged is called by
        // reflection; each call is one notice.
        repeat(notices) { ReflectionHelpers.callInstanceMethod<Any>(scroll.viewTreeObserver, "dispatchOnScrollChanged") }
    }

    @Test
    fun bnbShowsBalanceHistoryAndTransactionDetails() {
        storeWallet()
        val screen = open("", "BNB", "BNB", "18")
        // History and price arrive separately, so the test waits for both before reading either.
        waitUntil("history and price") { screen.history().adapter!!.itemCount > 0 && screen.text(R.id.myBalanceUsd).isNotEmpty() }
        assertEquals("2.5 BNB", screen.text(R.id.myBalanceEth))
        // 1495.68 for 2.5 BNB means a unit price of 598.272, shown with two decimals after "$ ".
        assertEquals("$ 1495.68", screen.text(R.id.myBalanceUsd))
        assertEquals(10, screen.history().adapter!!.itemCount)
        assertTrue(screen.row(0).containsAll(listOf("Sent BNB", "0.05 BNB", "Confirmed")))
        assertTrue(screen.row(7).containsAll(listOf("Sent BNB", "0.4 BNB", "Failed")))
        assertTrue(screen.row(9).containsAll(listOf("Received BNB", "1.2 BNB", "Confirmed")))

        // A pull reads the balance again without waiting for the node on the main thread.
        val swipe = screen.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The text is cleared so the assertions below can tell whether the refresh writes the
        // balance again.
        screen.findViewById<TextView>(R.id.myBalanceEth).text = ""
        // The private mListener field is read so that onRefresh fires as a pull would, without a
        // touch gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        // The text is still empty right after onRefresh returns, so the reload did not complete on
        // the main thread.
        assertEquals("", screen.text(R.id.myBalanceEth))
        // The wait also requires isRefreshing to be false, so the spinner must stop once the
        // balance is back.
        waitUntil("balance again") { screen.text(R.id.myBalanceEth) == "2.5 BNB" && !swipe.isRefreshing }

        screen.history().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.transactionRaw).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val status = dialog.findViewById<TextView>(R.id.tvStatus)
        // The receipt status fills in later than the dialog opens.
        waitUntil("receipt status") { status.text.isNotEmpty() }
        fun field(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        // The expected values follow the id order in the list below; "-" is the contract address
        // shown for BNB.
        assertEquals(listOf("Confirmed", "Sent BNB", ADDRESS, OTHER, "11", "-", "0.05 BNB"),
            listOf(R.id.tvStatus, R.id.tvReceiveSent, R.id.fromAddress, R.id.toAddress, R.id.tvNonce, R.id.tvContractAddress, R.id.tvAmount).map(::field))
        dialog.findViewById<View>(R.id.toAddress).performClick()
        assertEquals("Copied!", lastToast())
        // Tapping toAddress must put OTHER, the recipient, on the clipboard.
        assertEquals(OTHER, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        dialog.findViewById<View>(R.id.viewOnBscScan).performClick()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The explorer link is built from the hash of the first history item, the row that was
        // tapped.
        assertEquals("https://bscscan.com/tx/" + screen.listTransactionHistory!![0].hash, browser.dataString)
    }

    @Test
    fun historyPagesEachRowOnceAndStopsAtItsEnd() {
        storeWallet()
        val screen = open("", "BNB", "BNB", "18")
        val bottomLoading = screen.findViewById<View>(R.id.relativeBottomLoading)
        waitUntil("first page") { screen.history().adapter!!.itemCount > 0 }
        assertEquals(10, screen.history().adapter!!.itemCount)
        // The second notice comes while page 2 is loading: it asks for nothing.
        screen.scrollToBottom(notices = 2)
        waitUntil("second page") { screen.history().adapter!!.itemCount > 10 && bottomLoading.visibility == View.GONE }
        // 18 rows means 10 from the first page plus 8 from the second.
        assertEquals(18, screen.history().adapter!!.itemCount)
        // Distinct hashes equal to the row count show that the second notice added no duplicate
        // page.
        assertEquals(18, screen.listTransactionHistory!!.map { it.hash }.distinct().size)
        assertTrue(screen.row(17).containsAll(listOf("Received BNB", "3 BNB")))
        // At the end of the history, another scroll asks for no page.
        screen.scrollToBottom()
        assertEquals(View.GONE, bottomLoading.visibility)
        // idle runs any posted work before the row count is checked again.
        idle()
        assertEquals(18, screen.history().adapter!!.itemCount)
    }

    @Test
    fun tokenNeverHeldShowsEmptyHistory() {
        storeWallet()
        // This token uses 9 decimals, and the test expects it to have no history for this wallet.
        val screen = open(SGLD, "Sample Gold", "SGLD", "9")
        val empty = screen.findViewById<View>(R.id.noTransactionLayout)
        waitUntil("empty state") { empty.isShown }
        assertEquals("0 SGLD", screen.text(R.id.myBalanceEth))
        assertFalse(screen.history().isShown)
        // No USD value is shown for this token.
        assertEquals("", screen.text(R.id.myBalanceUsd))
    }
}
