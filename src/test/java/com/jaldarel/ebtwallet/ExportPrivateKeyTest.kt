/*
 * Checks the private key export screen: the right password shows the key, a wrong one shows a
 * toast and keeps the key hidden, and a wallet that stores only a phrase gets its key derived from
 * that phrase. unlock types the password, taps next, runs the main looper and returns the key
 * field, whose text stays empty until the screen unlocks.
 */
package com.jaldarel.ebtwallet

import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jaldarel.ebtwallet.activity.ExportPrivateKeyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.web3j.crypto.WalletUtils

class ExportPrivateKeyTest : AppTest() {
    private fun ExportPrivateKeyActivity.unlock(password: String): TextView {
        findViewById<EditText>(R.id.password).setText(password)
        findViewById<View>(R.id.next).performClick()
        idle()
        return findViewById(R.id.tvPrivateKey)
    }

    private fun ExportPrivateKeyActivity.keyShown() = findViewById<View>(R.id.outputLayout).isShown

    @Test
    fun storedPasswordShowsTheKeyAndCopies() {
        storeWallet()
        val screen = launch(ExportPrivateKeyActivity::class.java)
        assertFalse(screen.keyShown())
        // The stored key comes back unchanged, and copy puts that same text on the clipboard.
        val key = screen.unlock(PASSWORD)
        assertTrue(screen.keyShown())
        assertFalse(screen.findViewById<View>(R.id.inputLayout).isShown)
        assertEquals(PRIVATE_KEY, key.text.toString())
        screen.findViewById<View>(R.id.copy).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(PRIVATE_KEY, clip.getItemAt(0).text.toString())
    }

    @Test
    fun wrongPasswordSaysSoAndShowsNoKey() {
        storeWallet()
        val screen = launch(ExportPrivateKeyActivity::class.java)
        val key = screen.unlock("Test@12345")
        assertEquals(app.getString(R.string.password_incorrect), lastToast())
        assertFalse(screen.keyShown())
        assertEquals("", key.text.toString())
    }

    @Test
    fun keyIsDerivedFromThePhraseWhenNoneIsStored() {
        // A phrase wallet (as the phrase import stores it) whose key starts with a zero digit.
        val password = "Phrase@9"
        // No private_key is stored here, so the shown key can only come from the phrase. The
        // expected hex starts with a zero digit that must be kept, and removePrefix accepts the
        // key with or without 0x.
        tinyDB.putString("wallet_address", "0x1f40ce1b93da4449c5ccdb56b0942fd0d9eae5ff")
        tinyDB.putString("mnemonic_code", MNEMONIC)
        tinyDB.putString("password", password)
        val screen = launch(ExportPrivateKeyActivity::class.java)
        val key = screen.unlock(password).text.toString()
        assertTrue(screen.keyShown())
        assertEquals("02fc2604819904b55828904525930b9788b5bd2917b0373615644b916d65019a", key.removePrefix("0x"))
        assertTrue("the import screen takes it back", WalletUtils.isValidPrivateKey(key))
    }
}
