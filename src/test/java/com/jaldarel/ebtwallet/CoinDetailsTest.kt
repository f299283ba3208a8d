/*
 * Opens the coin details screen with the coin id that the search list sends, waits for the
 * background load, then checks the header texts, the icon request and the price-change label for
 * each period button. The label's text and colour are compared as one pair, so a right value shown
 * in the wrong colour still fails.
 */
package com.jaldarel.ebtwallet

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.jaldarel.ebtwallet.activity.CoinDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class CoinDetailsTest : AppTest() {
    @Test
    fun showsCoinAndPriceChangeOfEachPeriod() {
        // The extras SearchFragment sends for a tapped coin.
        val screen = launch(CoinDetailsActivity::class.java,
            Intent(app, CoinDetailsActivity::class.java).putExtra("coin_id", "binancecoin"))
        // Reads the view again on every call, because the fields fill in only after the screen's
        // data arrives.
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        waitUntil("details") { text(R.id.coinName) == "BNB" }
        assertEquals("BNB", text(R.id.coinNameHeader))
        assertEquals("bnb", text(R.id.coinSymbol))
        assertEquals("$598.27", text(R.id.usdPrice))
        assertEquals("About BNB", text(R.id.tvAbout))
        assertEquals("BNB is the native coin of BNB Smart Chain", text(R.id.coinDescription).substringBefore(","))
        // The icon is the coin's large image (Glide keeps the request on the view).
        val request = screen.findViewById<ImageView>(R.id.coinIcon).getTag(R.id.glide_custom_view_target_tag)
        // Glide keeps its request on the view under this tag; reflection reads the request's
        // private model field, which holds the image address the request was made with.
        val model = request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
        assertEquals("https://assets.coingecko.com/coins/images/4/large/binancecoin.png", model)

        val red = app.getColor(R.color.colorRed)
        val green = app.getColor(R.color.color_4cd964)
        val change = screen.findViewById<TextView>(R.id.changeValue)
        assertEquals("0.30%" to green, change.text.toString() to change.currentTextColor)
        // Each period button sets the label to that period's change; in these pairs every negative
        // value is expected red and every other one green, and 1h comes last to show the label
        // returns to its starting value.
        for ((button, shown) in listOf(R.id.rb24h to ("-1.12%" to red), R.id.rb7d to ("2.94%" to green),
                R.id.rb30d to ("1.50%" to green), R.id.rb60d to ("-3.20%" to red), R.id.rb1h to ("0.30%" to green))) {
            screen.findViewById<TextView>(button).performClick()
            assertEquals(shown, change.text.toString() to change.currentTextColor)
        }
    }
}
