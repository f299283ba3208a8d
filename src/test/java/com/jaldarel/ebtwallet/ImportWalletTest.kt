/*
 * Drives the wallet import screen under Robolectric and checks what it stores in TinyDB and which
 * screen it opens. The screen is reached either from the setup screen or by launching it directly.
 * Each test picks seed or private key mode and then calls fill, which types the secret and both
 * passwords and presses import. A successful import is judged by assertOpenedHome plus the one key
 * its mode stores; a refused one by its toast text and an empty wallet_address.
 */
package com.jaldarel.ebtwallet

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.jaldarel.ebtwallet.activity.HomeActivity
import com.jaldarel.ebtwallet.activity.ImportWalletActivity
import com.jaldarel.ebtwallet.activity.WalletSetupActivity
import com.jaldarel.ebtwallet.utils.permission_util.Permissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ImportWalletTest : AppTest() {
    /**
     * confirm defaults to pw, so callers get matching passwords unless they pass one. idle() after
     * the click lets work posted by the import run before anything is asserted.
     */
    private fun ImportWalletActivity.fill(secret: String, pw: String, confirm: String = pw) {
        findViewById<TextView>(R.id.etSeedOrPrivateKey).text = secret
        findViewById<TextView>(R.id.newPassword).text = pw
        findViewById<TextView>(R.id.confirmPassword).text = confirm
        findViewById<View>(R.id.importWallet).performClick()
        idle()
    }

    /**
     * The shared success check: Home is the next started activity, the import screen is finishing,
     * and the address, password and the created/imported and mainnet flags are all stored.
     */
    private fun assertOpenedHome(a: ImportWalletActivity) {
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(a.isFinishing)
        assertEquals(ADDRESS, tinyDB.getString("wallet_address"))
        assertEquals(PASSWORD, tinyDB.getString("password"))
        assertTrue(tinyDB.getBoolean("is_create_or_import"))
        assertTrue(tinyDB.getBoolean("is_mainnet"))
    }

    @Test
    fun importsBySecretPhraseFromSetup() {
        shadowOf(app).grantPermissions(*Permissions.ImgVidCamPerm.permissions)
        launch(WalletSetupActivity::class.java).findViewById<View>(R.id.importWallet).performClick()
        val a = follow(ImportWalletActivity::class.java)
        assertTrue(a.findViewById<RadioButton>(R.id.rbSeed).isChecked)
        assertEquals("Import from Seed", a.findViewById<TextView>(R.id.importHeader).text.toString())
        // The spaces around the phrase show that input is trimmed, since the stored mnemonic_code
        // is compared without them.
        a.fill(" $MNEMONIC ", PASSWORD)
        assertOpenedHome(a)
        assertEquals(MNEMONIC, tinyDB.getString("mnemonic_code"))
    }

    @Test
    fun importsByPrivateKey() {
        val a = launch(ImportWalletActivity::class.java)
        val field = a.findViewById<TextView>(R.id.etSeedOrPrivateKey)
        field.text = MNEMONIC
        // Switching to private key mode must empty the text typed in seed mode and relabel the
        // hint, header and caption.
        a.findViewById<View>(R.id.rbPrivateKey).performClick()
        assertEquals("", field.text.toString())
        assertEquals("Enter your Private Key", field.hint.toString())
        assertEquals("Import from Private Key", a.findViewById<TextView>(R.id.importHeader).text.toString())
        assertEquals("Private Key", a.findViewById<TextView>(R.id.tvSeedOrPrivateKey).text.toString())
        a.fill(PRIVATE_KEY, PASSWORD)
        assertOpenedHome(a)
        assertEquals(PRIVATE_KEY, tinyDB.getString("private_key"))
    }

    @Test
    fun checksSayWhatIsWrongAndStoreNothing() {
        val a = launch(ImportWalletActivity::class.java)
        val words = MNEMONIC.split(" ")
        // All cases run in order on one activity, so the private key radio tapped in the seventh
        // case stays on for the last three; reordering them would test the wrong mode. A confirm
        // password of a single space is expected to count as empty.
        for ((fill, message) in listOf<Pair<() -> Unit, String>>(
            { a.fill("  ", PASSWORD) } to "Please enter 12 word seed phrases",
            { a.fill(MNEMONIC, "", PASSWORD) } to "Please enter new password",
            { a.fill(MNEMONIC, PASSWORD, " ") } to "Please enter confirm password",
            { a.fill(MNEMONIC, PASSWORD, "Test@12345") } to "New password and confirm password do not match",
            // A wrong checksum word, and eleven words.
            { a.fill((words.dropLast(1) + "level").joinToString(" "), PASSWORD) } to "Please enter valid seed phrase",
            { a.fill(words.drop(1).joinToString(" "), PASSWORD) } to "Please enter valid seed phrase",
            { a.findViewById<View>(R.id.rbPrivateKey).performClick(); a.fill("", PASSWORD) } to "Please enter private key",
            { a.fill(PRIVATE_KEY, PASSWORD, "Test@123") } to "New password and confirm password do not match",
            { a.fill(PRIVATE_KEY.dropLast(2), PASSWORD) } to "Please enter valid private key",
        )) {
            // Each case must start no activity, leave the screen open and leave wallet_address
            // empty, so a rejected input writes nothing. message is also the assertion label, so a
            // failure names its case.
            fill()
            assertEquals(message, lastToast())
            assertNull(message, shadowOf(app).nextStartedActivity)
            assertFalse(a.isFinishing)
            assertEquals("", tinyDB.getString("wallet_address"))
        }
    }
}
