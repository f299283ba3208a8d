/*
 * Tests the token import screen: the screen reads a contract address from the node, shows its
 * details in a confirm dialog, and after confirmation stores the token for the current wallet and
 * reports the outcome in an alert. The helpers use waitUntil to wait for the details dialog and
 * the alert, which appear only after the node replies, and okay taps the alert's positive button.
 * A successful import finishes the screen with RESULT_OK, and home reloads its list on that
 * result.
 */
package com.jaldarel.ebtwallet

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldarel.ebtwallet.activity.HomeActivity
import com.jaldarel.ebtwallet.activity.ImportTokenActivity
import com.jaldarel.ebtwallet.databasefiles.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class ImportTokenTest : AppTest() {
    private fun ImportTokenActivity.enter(address: String) {
        findViewById<EditText>(R.id.conAdd).setText(address)
        findViewById<View>(R.id.importToken).performClick()
    }

    /** The message of the alert the screen shows, once it shows. */
    private fun alert(): String {
        // Waits until an alert is actually showing; an earlier alert that was dismissed does not
        // count.
        waitUntil("alert") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
    }

    private fun okay() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Enters the address, waits for the token read from the node and confirms it; returns the token's fields. */
    private fun ImportTokenActivity.importAndConfirm(address: String): List<String> {
        enter(address)
        var dialog: Dialog? = null
        // Only a showing dialog that has a confirm button counts, so any other dialog shown
        // meanwhile is skipped.
        waitUntil("token details") { dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btnConfirm) != null }; dialog != null }
        val fields = listOf(R.id.tvTokenName, R.id.tvTokenSymbol, R.id.tvTokenDecimal, R.id.tvContractAddress)
            .map { dialog!!.findViewById<TextView>(it).text.toString() }
        dialog!!.findViewById<View>(R.id.btnConfirm).performClick()
        return fields
    }

    /**
     * Only the symbols stored for ADDRESS, in the order the database returns them.
     */
    private fun storedSymbols() = DatabaseHelper(app).getTokenList(ADDRESS).map { it.tokenSymbol }

    @Test
    fun importedTokenIsStoredAndHomeReloads() {
        storeWallet()
        val home = launch(HomeActivity::class.java)
        val list = home.supportFragmentManager.findFragmentById(R.id.frameLayout)!!.requireView()
        idle()
        assertEquals(listOf("BNB"), texts(list.findViewById<RecyclerView>(R.id.recToken)))
        list.findViewById<View>(R.id.importToken).performClick()
        // Peeks at the started intent instead of taking it, so follow can still consume it and
        // receiveResult can answer this same request.
        val request = shadowOf(app).peekNextStartedActivity()
        val screen = follow(ImportTokenActivity::class.java)

        assertEquals(listOf("Sample Dollar", "SUSD", "18", SUSD), screen.importAndConfirm(SUSD))
        assertEquals("Token Imported Successfully", alert())
        okay()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf("SUSD"), storedSymbols())

        // Delivers the import screen's result to home by hand, which makes home reload its token
        // list.
        shadowOf(home).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
        assertEquals(listOf("BNB", "SUSD"), texts(list.findViewById<RecyclerView>(R.id.recToken)))
    }

    @Test
    fun sameTokenTwiceFailsTheSecondTimeButAnotherWalletGetsIt() {
        storeWallet()
        // The first import of SGLD for ADDRESS succeeds; the second shows a generic failure,
        // leaves the screen open and stores no duplicate.
        launch(ImportTokenActivity::class.java).apply { importAndConfirm(SGLD) }
        assertEquals("Token Imported Successfully", alert())
        okay()
        val again = launch(ImportTokenActivity::class.java)
        again.importAndConfirm(SGLD)
        assertEquals("Something went wrong, Please try again!", alert())
        okay()
        assertFalse(again.isFinishing)
        assertEquals(listOf("SGLD"), storedSymbols())
        // Another wallet imports the same token for itself.
        tinyDB.putString("wallet_address", OTHER)
        launch(ImportTokenActivity::class.java).importAndConfirm(SGLD)
        assertEquals("Token Imported Successfully", alert())
        assertEquals(listOf("SGLD"), DatabaseHelper(app).getTokenList(OTHER).map { it.tokenSymbol })
        assertEquals(listOf("SGLD"), storedSymbols())
    }

    @Test
    fun emptyAddressAndTestnetAreRefused() {
        // With a testnet wallet, a blank address fails first with a toast and no alert, then a
        // filled-in address is refused with an alert, and nothing is stored.
        storeWallet(mainnet = false)
        val screen = launch(ImportTokenActivity::class.java)
        screen.enter("  ")
        assertEquals("Please enter contract address", lastToast())
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null)
        screen.enter("0x2884f0e73794e52150fdc9851e4cc80b1922e8e7")
        assertTrue(alert().contains("not able to import a custom coin on the test network"))
        assertEquals(emptyList<String>(), storedSymbols())
    }

    @Test
    fun addressWithoutTokenSaysSo() {
        storeWallet()
        val screen = launch(ImportTokenActivity::class.java)
        // OTHER is used as a wallet address, not a token contract, so no token details come back
        // and nothing is stored.
        screen.enter(OTHER)
        assertEquals("Oops! Something went wrong", alert())
        okay()
        assertFalse(screen.isFinishing)
        assertEquals(emptyList<String>(), storedSymbols())
    }
}
