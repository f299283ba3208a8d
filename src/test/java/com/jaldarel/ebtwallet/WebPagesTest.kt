/*
 * Checks the three web-page screens: terms opened from setup, and buy and swap opened from BNB
 * token details. Each test taps a button, gets the started screen with follow, and reads the URL
 * its WebView was given. Robolectric loads no page, so loadedUrl reads the last URL recorded by
 * the WebView shadow. Each test then taps close or back and expects the screen to be finishing.
 */
package com.jaldarel.ebtwallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldarel.ebtwallet.activity.BuyCoinActivity
import com.jaldarel.ebtwallet.activity.SwapCoinActivity
import com.jaldarel.ebtwallet.activity.TermsAndConditionsActivity
import com.jaldarel.ebtwallet.activity.TokenDetailsActivity
import com.jaldarel.ebtwallet.activity.WalletSetupActivity
import com.jaldarel.ebtwallet.model.TokenModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebPagesTest : AppTest() {
    /**
     * Returns the URL last passed to the WebView with id webView.
     */
    private fun android.app.Activity.loadedUrl() = shadowOf(findViewById<WebView>(R.id.webView)).lastLoadedUrl

    /** Token details of BNB, with the extras Home's token list sends, once its balance and history are in. */
    private fun bnbDetails(): TokenDetailsActivity {
        storeWallet()
        val bnb = TokenModel("", ADDRESS, "BNB", "BNB", "18", "https://assets.coingecko.com/coins/images/825/small/bnb-icon2_2x.png")
        val intent = Intent(app, TokenDetailsActivity::class.java).putExtras(Bundle().apply { putParcelable("token_model", bnb) })
        val details = launch(TokenDetailsActivity::class.java, intent)
        // Both the dollar balance and the history rows must be in, so the buy and swap buttons are
        // tapped on a loaded screen.
        waitUntil("balance and history") {
            details.findViewById<TextView>(R.id.myBalanceUsd).text.startsWith("$") &&
                details.findViewById<RecyclerView>(R.id.recyclerViewTH).adapter!!.itemCount > 0
        }
        return details
    }

    @Test
    fun termsFromSetupShowTheTermsPageAndCloseReturns() {
        launch(WalletSetupActivity::class.java).findViewById<View>(R.id.termsAndConditions).performClick()
        val terms = follow(TermsAndConditionsActivity::class.java)
        val url = terms.loadedUrl()
        // The URL is the failure message, so a wrong address shows up in the report.
        assertTrue(url, url.startsWith("file:///android_asset/"))
        // Stripping the asset prefix gives the path inside the app's assets, which is read to
        // confirm the page exists and mentions Terms.
        val page = app.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(page.contains("Terms", ignoreCase = true))
        // The screen is checked as not finishing before the tap, so the later true comes from the
        // close button.
        assertFalse(terms.isFinishing)
        terms.findViewById<View>(R.id.close).performClick()
        assertTrue(terms.isFinishing)
    }

    @Test
    fun buyFromTokenDetailsShowsABuyPageAndCloseReturns() {
        bnbDetails().findViewById<View>(R.id.buy).performClick()
        val buy = follow(BuyCoinActivity::class.java)
        val url = buy.loadedUrl()
        // These are loose checks: https, a "buy" path and the coin name in any case. The exact
        // provider URL is not pinned.
        assertTrue(url, url.startsWith("https://") && url.contains("buy") && url.contains("bnb", ignoreCase = true))
        buy.findViewById<View>(R.id.close).performClick()
        assertTrue(buy.isFinishing)
    }

    @Test
    fun swapFromTokenDetailsShowsASwapPageAndBackReturns() {
        bnbDetails().findViewById<View>(R.id.swap).performClick()
        val swap = follow(SwapCoinActivity::class.java)
        val url = swap.loadedUrl()
        assertTrue(url, url.startsWith("https://") && url.contains("swap"))
        // The swap screen is closed with its back button rather than close.
        swap.findViewById<View>(R.id.back).performClick()
        assertTrue(swap.isFinishing)
    }
}
