/*
 * Tests the Profile tab that is reached from Home's bottom bar. It covers the shown address and
 * its QR code, copying the address, the export screen, switching between mainnet and testnet, and
 * logout. openProfile waits for Home's balance before it taps the tab, so each test starts from a
 * loaded Home. chooseNetwork opens the network dialog and picks a row by its index. Results are
 * read back from TinyDB, from the started intent and from the helper that builds the BscScan API
 * url.
 */
package com.jaldarel.ebtwallet

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jaldarel.ebtwallet.activity.ExportPrivateKeyActivity
import com.jaldarel.ebtwallet.activity.HomeActivity
import com.jaldarel.ebtwallet.activity.WalletSetupActivity
import com.jaldarel.ebtwallet.fragment.HomeFragment
import com.jaldarel.ebtwallet.fragment.ProfileFragment
import com.jaldarel.ebtwallet.utils.MethodMaster
import me.ibrahimsn.lib.SmoothBottomBar
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ProfileTest : AppTest() {
    /**
     * This is the fragment now in Home's frame; the !! throws if no fragment is attached there.
     */
    private fun HomeActivity.shown() = supportFragmentManager.findFragmentById(R.id.frameLayout)!!
    private fun HomeActivity.homeBalance() = shown().requireView().findViewById<TextView>(R.id.myBalanceEth).text.toString()

    /** Home with its balance in, then the Profile tab of the bottom bar tapped. */
    private fun openProfile(home: HomeActivity, balance: String): View {
        // Waiting for the balance text first means the test starts from a loaded Home. It also
        // lets each test prove which network's balance is shown.
        waitUntil("home balance $balance") { home.shown() is HomeFragment && home.homeBalance() == "$balance BNB" }
        home.findViewById<SmoothBottomBar>(R.id.bottomNavigation).getChildAt(2).performClick()
        idle()
        assertTrue(home.shown() is ProfileFragment)
        return home.shown().requireView()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun chooseNetwork(profile: View, which: Int) {
        profile.findViewById<View>(R.id.changeNetwork).performClick()
        val list = latestDialog().listView
        // This guards the index convention the tests rely on: 0 picks mainnet and 1 picks testnet.
        assertEquals("Testnet Network", list.adapter.getItem(1).toString())
        // performItemClick needs a row view, so the adapter builds one for the chosen position.
        list.performItemClick(list.adapter.getView(which, null, list), which, which.toLong())
        idle()
    }

    @Test
    fun profileShowsAddressAndItsQrCodeCopiesAndOpensExport() {
        storeWallet()
        val home = launch(HomeActivity::class.java)
        val profile = openProfile(home, "2.5")
        assertEquals(ADDRESS, profile.findViewById<TextView>(R.id.tvAddress).text.toString())

        val image = profile.findViewById<ImageView>(R.id.imageView)
        waitUntil("QR code") { image.drawable is BitmapDrawable }
        val bmp: Bitmap = (image.drawable as BitmapDrawable).bitmap
        // The bitmap's ARGB pixels feed ZXing's luminance source. PURE_BARCODE reads the image as
        // a bare code with nothing around it.
        val pixels = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        val qr = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        // The QR text is JSON that holds the address inside the CryptoUbrain object.
        assertEquals(ADDRESS, JSONObject(qr).getJSONObject("CryptoUbrain").getString("wallet_address"))

        profile.findViewById<View>(R.id.copy).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(ADDRESS, clip.getItemAt(0).text.toString())

        profile.findViewById<View>(R.id.exportPrivateKey).performClick()
        follow(ExportPrivateKeyActivity::class.java)
    }

    @Test
    fun changeNetworkSwitchesNodeAndBscScan() {
        storeWallet(mainnet = true)
        val home = launch(HomeActivity::class.java)
        chooseNetwork(openProfile(home, "2.5"), 1)
        assertFalse(tinyDB.getBoolean("is_mainnet"))
        // After a switch, Home's tab (index 0) is active again, which the next openProfile call
        // depends on.
        assertEquals(0, home.findViewById<SmoothBottomBar>(R.id.bottomNavigation).itemActiveIndex)
        assertEquals("https://api-testnet.bscscan.com/api", MethodMaster.getNetworkBasedBscScanApiUrl(home))

        chooseNetwork(openProfile(home, "5"), 0) // the testnet node's balance
        assertTrue(tinyDB.getBoolean("is_mainnet"))
        assertEquals("https://api.bscscan.com/api", MethodMaster.getNetworkBasedBscScanApiUrl(home))
        // Switching back must reload the mainnet balance, 2.5 rather than the testnet's 5.
        waitUntil("mainnet balance again") { home.shown() is HomeFragment && home.homeBalance() == "2.5 BNB" }
    }

    @Test
    fun logoutAsksThenClearsTheWalletAndOpensSetup() {
        storeWallet()
        val home = launch(HomeActivity::class.java)
        val profile = openProfile(home, "2.5")
        profile.findViewById<View>(R.id.logout).performClick()
        // Cancelling first must keep the wallet and start no activity.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(ADDRESS, tinyDB.getString("wallet_address"))
        assertNull(shadowOf(app).peekNextStartedActivity())

        profile.findViewById<View>(R.id.logout).performClick()
        val dialog = latestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.are_you_sure_you_want_to_logout)))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The key name is the assertion label, so a failure names the key that was left behind.
        listOf("wallet_address", "private_key", "password").forEach { assertEquals(it, "", tinyDB.getString(it)) }
        assertFalse(tinyDB.getBoolean("is_create_or_import"))
        // Logout keeps seen_on_boarding, so onboarding is not shown again.
        assertTrue(tinyDB.getBoolean("seen_on_boarding"))
        val intent = shadowOf(app).peekNextStartedActivity()
        // With CLEAR_TASK set, the old task, Home included, is cleared when the setup screen
        // starts.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        follow(WalletSetupActivity::class.java)
    }
}
