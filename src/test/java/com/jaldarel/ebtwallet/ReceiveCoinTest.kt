/*
 * Checks the receive screen opened from a token's details screen. It covers the address, the QR
 * code of the address and typed amount, the USD value of the balance, copying, sharing the code as
 * an image, and a failed balance load. decode reads a bitmap back through ZXing and parses the
 * JSON it carries. payload builds the JSON the code must carry, and the two are compared as
 * serialized strings.
 */
package com.jaldarel.ebtwallet

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jaldarel.ebtwallet.activity.ReceiveCoinActivity
import com.jaldarel.ebtwallet.activity.TokenDetailsActivity
import com.jaldarel.ebtwallet.model.TokenModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ReceiveCoinTest : AppTest() {
    /** The view's bitmap is the code alone (ZXing's finder misses the code of an empty amount in a plain image). */
    private val pure = mapOf(DecodeHintType.PURE_BARCODE to true)

    /**
     * Copies the bitmap's ARGB pixels row by row into one array, the form RGBLuminanceSource
     * takes.
     */
    private fun decode(bitmap: Bitmap): JSONObject {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return JSONObject(QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), pure).text)
    }

    /**
     * The result is compared as text with the decoded code, so the order of the keys matters.
     */
    private fun payload(address: String, amount: String) =
        JSONObject().put("CryptoUbrain", JSONObject().put("wallet_address", address).put("amount", amount)).toString()

    @Test
    fun showsAddressQrCodeCopyShareAndUsdValue() {
        storeWallet()
        val bnb = TokenModel("", ADDRESS, "BNB", "BNB", "18", "https://assets.coingecko.com/coins/images/825/small/bnb-icon2_2x.png")
        val details = launch(TokenDetailsActivity::class.java,
            Intent(app, TokenDetailsActivity::class.java).putExtra("token_model", bnb))
        details.findViewById<View>(R.id.receive).performClick()
        val screen = follow(ReceiveCoinActivity::class.java)
        val qr = screen.findViewById<ImageView>(R.id.imageView)
        fun shownQr() = decode((qr.drawable as BitmapDrawable).bitmap).toString()

        assertEquals(ADDRESS, screen.findViewById<TextView>(R.id.walletAddress).text.toString())
        // With no amount typed, the code carries an empty amount string.
        assertEquals(payload(ADDRESS, ""), shownQr())
        // The leading space must be dropped. The code must also change as soon as the text
        // changes, with no button pressed.
        screen.findViewById<TextView>(R.id.etAmount).text = " 1.25"
        assertEquals(payload(ADDRESS, "1.25"), shownQr())

        // 2.5 BNB at 598.27 USD
        waitUntil("USD value") { screen.findViewById<TextView>(R.id.totalAmount).text.toString() == "$ 1495.68" }

        // The USD text waited for above is 2.5 x 598.27 = 1495.675, shown to two decimals.
        screen.findViewById<View>(R.id.copy).performClick()
        assertEquals("Copied!", lastToast())
        assertEquals(ADDRESS, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        screen.findViewById<View>(R.id.share).performClick()
        // Sharing goes through a chooser, and the chooser's EXTRA_INTENT is an ACTION_SEND of an
        // image.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/*", share.type)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        // The picture is offered through a content URI under the app's own provider authority, not
        // as a file path.
        assertEquals("com.jaldarel.ebtwallet.provider", uri.authority)
        // The shared file is the QR view's picture (its content is not read back: Robolectric's legacy
        // canvas does not scale it). Not closed: that needs java.io opened to Robolectric.
        val image = BitmapFactory.decodeStream(app.contentResolver.openInputStream(uri))
        // Matching the QR view's width and height ties the shared file to that view.
        assertEquals(listOf(qr.width, qr.height), listOf(image.width, image.height))
    }

    @Test
    fun failedBalanceHidesTheProgressAndSaysSo() {
        storeWallet()
        // The node refuses the balance request of a malformed address.
        tinyDB.putString("wallet_address", "0x1234")
        val screen = launch(ReceiveCoinActivity::class.java)
        waitUntil("failure message") { lastToast() == "Server not responding" }
        // On failure the progress dialog must be hidden and no USD value shown.
        assertFalse(screen.customProgress!!.isShowing)
        assertEquals("", screen.findViewById<TextView>(R.id.totalAmount).text.toString())
    }
}
