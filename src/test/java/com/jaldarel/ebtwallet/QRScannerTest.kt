/*
 * Tests the QR scanner as it is opened from the send screen, feeding it a picture of a code in
 * place of the live camera. scan encodes the text, writes it as a PNG and passes the file's path
 * through the codescanner.frame system property. It then opens the send screen for BNB and
 * launches the scanner with the intent that the scan button started for a result. The app's own
 * code must end the scanner with RESULT_OK and the address and amount as extras. Any other code
 * must show a dialog and cancel only after that dialog is dismissed.
 */
package com.jaldarel.ebtwallet

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jaldarel.ebtwallet.activity.QRScannerActivity
import com.jaldarel.ebtwallet.activity.SendCoinActivity
import com.jaldarel.ebtwallet.model.TokenModel
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class QRScannerTest : AppTest() {
    /**
     * Clearing the property after each test stops a later test from getting this test's frame.
     */
    @After
    fun noFrame() {
        System.clearProperty("codescanner.frame")
    }

    /** Puts the text's QR code, drawn as ReceiveCoinActivity draws it, before the camera and opens the scanner from the send screen. */
    private fun scan(text: String): QRScannerActivity {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512)
        val image = BufferedImage(m.width, m.height, BufferedImage.TYPE_INT_RGB)
        // Dark modules become black pixels and all others white, giving a plain black-on-white
        // code.
        for (x in 0 until m.width) for (y in 0 until m.height) image.setRGB(x, y, if (m[x, y]) 0 else 0xFFFFFF)
        val frame = File.createTempFile("frame", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", frame)
        System.setProperty("codescanner.frame", frame.path)

        storeWallet()
        val bnb = TokenModel("", ADDRESS, "BNB", "BNB", "18", "https://assets.coingecko.com/coins/images/825/small/bnb-icon2_2x.png")
        val send = launch(SendCoinActivity::class.java, Intent(app, SendCoinActivity::class.java).putExtra("token_model", bnb))
        send.findViewById<View>(R.id.qrScan).performClick()
        idle()
        // The scanner is launched with the very intent the send screen started for a result, so it
        // gets the same extras.
        return launch(QRScannerActivity::class.java, shadowOf(send).nextStartedActivityForResult.intent)
    }

    @Test
    fun appQrCodeReturnsAddressAndAmount() {
        val text = JSONObject().put("CryptoUbrain", JSONObject().put("wallet_address", OTHER).put("amount", "1.25")).toString()
        val scanner = scan(text)
        // The scanner finishes by itself once the code is read, so finishing marks the moment the
        // result is set.
        waitUntil("scan result") { scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        val result = shadowOf(scanner).resultIntent
        assertEquals(OTHER, result.getStringExtra("wallet_address"))
        assertEquals("1.25", result.getStringExtra("amount"))
    }

    @Test
    fun otherCodeSaysSoAndCancels() {
        val scanner = scan("https://example.org/pay?to=$OTHER")
        waitUntil("dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(dialog).message.toString().contains("generated through BNB Wallet App"))
        // The scanner stays open while the dialog is up; only the dialog's OK button ends it, and
        // then as canceled.
        assertFalse(scanner.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).resultCode)
    }
}
