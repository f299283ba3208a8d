/*
 * Drives wallet creation as a user would: choose a password, read the instructions, reveal the 12
 * words, pick them again from a shuffled list, then save the wallet and open home. The helpers
 * find views through the activity and run the main looper after every click. pick finds a chip by
 * its word and by whether it is already picked, which it reads from the chip's white text, while
 * keyFiles checks where the reveal screen writes key files. The step counter of the step view
 * tracks progress from 1 to 4, and each test starts a fresh CreateWalletActivity.
 */
package com.jaldarel.ebtwallet

import android.content.DialogInterface
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldarel.ebtwallet.activity.CreateWalletActivity
import com.jaldarel.ebtwallet.activity.HomeActivity
import com.jaldarel.ebtwallet.activity.WalletSetupActivity
import com.jaldarel.ebtwallet.fragment.ConfirmSecretRecoveryPhraseFragment
import com.jaldarel.ebtwallet.fragment.CreatePasswordFragment
import com.jaldarel.ebtwallet.utils.libs.stepview.StatusViewScroller
import com.jaldarel.ebtwallet.utils.permission_util.Permissions
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.WalletUtils

class CreateWalletTest : AppTest() {
    private fun <T : View> AppCompatActivity.v(id: Int): T = findViewById(id)
    /**
     * The step view's count is 1 on the password and instructions screens, 2 on reveal, 3 on
     * confirm and 4 on the final screen, as the full flow test shows.
     */
    private fun AppCompatActivity.step() = v<StatusViewScroller>(R.id.stepView).statusView.currentCount
    private fun AppCompatActivity.shown() = supportFragmentManager.findFragmentById(R.id.mainFrameLayout)
    /**
     * Every click is followed by settle, so fragment changes and list updates have run before the
     * next assertion reads the screen.
     */
    private fun AppCompatActivity.click(id: Int) { v<View>(id).performClick(); settle() }

    /** Lets the fragment change or the list redraw (and its item animations) finish. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The words of a chip list in adapter order. */
    private fun words(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map {
        // The !! fails the test if a position has no bound view holder, so all 12 chips must be
        // laid out at once.
        rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvSeed).text.toString()
    }

    private fun pick(rv: RecyclerView, word: String) {
        // Takes the first chip with this word that is not yet picked, so a word that appears twice
        // in the phrase is picked on a separate chip each call.
        val pos = words(rv).withIndex().first { (i, w) ->
            w == word && !rv.findViewHolderForAdapterPosition(i)!!.itemView.isSelectedWord()
        }.index
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.tvSeed).performClick()
        settle()
    }

    /** A picked word turns white on the shuffled list. */
    private fun View.isSelectedWord() = findViewById<TextView>(R.id.tvSeed).currentTextColor == Color.WHITE

    /** The wallet key files the reveal screen wrote: in the app's own storage, none in the public Downloads folder. */
    private fun keyFiles(): Int {
        // The folder is named after the app. It must not exist in the public Downloads folder, and
        // the count comes from the app's files directory, 0 when the folder is missing.
        val folder = app.getString(R.string.app_name)
        assertFalse(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder).exists())
        return File(app.filesDir, folder).listFiles()?.size ?: 0
    }

    private fun fillPassword(a: AppCompatActivity, pw: String, confirm: String = pw, tick: Boolean = true) {
        a.v<TextView>(R.id.newPassword).text = pw
        a.v<TextView>(R.id.confirmPassword).text = confirm
        // Clicks only when the box differs from tick, so repeated calls leave it as asked instead
        // of toggling it back.
        if (a.v<CheckBox>(R.id.createPassCheckBox).isChecked != tick) a.click(R.id.createPassCheckBox)
    }

    /** Create password -> instructions -> reveal; returns the 12 words shown. */
    private fun toReveal(a: AppCompatActivity): List<String> {
        fillPassword(a, PASSWORD)
        // Create password moves on to the instructions fragment, and start moves on to the reveal
        // fragment, whose list holds the words.
        a.click(R.id.createPassword)
        a.click(R.id.start)
        return words(a.v(R.id.recSecretPhrase))
    }

    @Test
    fun createsWalletFromSetupToHome() {
        shadowOf(app).grantPermissions(*Permissions.ImgVidCamPerm.permissions)
        launch(WalletSetupActivity::class.java).findViewById<View>(R.id.createWallet).performClick()
        // follow checks that the tap started CreateWalletActivity and launches it with that same
        // intent.
        val a = follow(CreateWalletActivity::class.java)
        settle()
        assertEquals(1, a.step())

        fillPassword(a, PASSWORD)
        a.click(R.id.createPassword)
        // Two back stack entries, the password fragment and the instructions fragment added on top
        // of it, while the step count stays at 1.
        assertEquals(2, a.supportFragmentManager.backStackEntryCount)
        assertEquals(1, a.step())
        // The two info dialogs open and close.
        a.click(R.id.tvImportant)
        val important = ShadowDialog.getLatestDialog()
        assertTrue(important.isShowing)
        assertTrue(texts(important.window!!.decorView).any { it.startsWith("Don't risk losing your funds") })
        important.findViewById<View>(R.id.close).performClick()
        assertFalse(important.isShowing)
        a.click(R.id.tvVeryStrong)
        val what = ShadowDialog.getLatestDialog()
        // The second dialog must be a new one, not the first dialog shown again.
        assertTrue(what !== important && what.isShowing)
        what.findViewById<View>(R.id.close).performClick()
        assertFalse(what.isShowing)

        a.click(R.id.start)
        assertEquals(2, a.step())
        val seed = words(a.v(R.id.recSecretPhrase))
        assertEquals(12, seed.size)
        assertTrue(MnemonicUtils.validateMnemonic(seed.joinToString(" ")))
        // Reaching the reveal screen writes exactly one key file into the app's storage.
        assertEquals(1, keyFiles())
        val cont = a.v<View>(R.id.btnContinue)
        // The words start covered, and continue enables only after the view tap uncovers them.
        assertTrue(a.v<View>(R.id.hideSecretPhraseLayout).isShown)
        assertFalse(cont.isEnabled)
        a.click(R.id.view)
        assertFalse(a.v<View>(R.id.hideSecretPhraseLayout).isShown)
        assertTrue(cont.isEnabled)

        a.click(R.id.btnContinue)
        assertEquals(3, a.step())
        val shuffled = a.v<RecyclerView>(R.id.recSecretPhraseTwo)
        // Comparing sorted lists ignores the shuffle but still counts repeated words.
        assertEquals(seed.sorted(), words(shuffled).sorted())
        assertFalse(a.v<View>(R.id.successLayout).isShown)
        // Picking each word in phrase order fills the top list one slot at a time; after the
        // twelfth pick the success layout replaces the shuffled list.
        seed.forEach { pick(shuffled, it) }
        assertEquals(seed, words(a.v(R.id.recSecretPhrase)))
        assertTrue(a.v<View>(R.id.successLayout).isShown)
        assertFalse(shuffled.isShown)
        assertTrue(a.v<View>(R.id.completeBackup).isEnabled)

        a.click(R.id.completeBackup)
        assertEquals(4, a.step())
        val phrase = seed.joinToString(" ")
        // The stored address must equal the one derived from this phrase and password, so the
        // saved wallet is the one that was shown.
        assertEquals(WalletUtils.loadBip39Credentials(PASSWORD, phrase).address, tinyDB.getString("wallet_address"))
        assertEquals(phrase, tinyDB.getString("mnemonic_code"))
        assertEquals(PASSWORD, tinyDB.getString("password"))
        assertTrue(tinyDB.getBoolean("is_mainnet"))
        // is_create_or_import stays false until Done is tapped; Done sets it, starts HomeActivity
        // and finishes this screen.
        assertFalse(tinyDB.getBoolean("is_create_or_import"))
        a.click(R.id.btnDone)
        assertTrue(tinyDB.getBoolean("is_create_or_import"))
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun passwordChecksStopOnTheFirstFault() {
        val a = launch(CreateWalletActivity::class.java)
        settle()
        // The checks run in order and stop at the first failure: new password, confirmation,
        // match, then checkbox. The first two cases also leave the box unticked, yet they expect
        // the earlier message, and a lone space counts as empty, so input is trimmed.
        for ((fill, message) in listOf<Pair<() -> Unit, String>>(
            { fillPassword(a, " ", "Test@1234", false) } to "Please enter new password",
            { fillPassword(a, PASSWORD, "  ", false) } to "Please enter confirm password",
            { fillPassword(a, PASSWORD, "Test@1235", true) } to "New password and confirm password do not match",
            { fillPassword(a, PASSWORD, PASSWORD, false) } to "Please check the checkbox",
        )) {
            fill()
            a.click(R.id.createPassword)
            assertEquals(message, lastToast())
            // A failed check keeps the password fragment in place with one back stack entry.
            assertTrue(a.shown() is CreatePasswordFragment)
            assertEquals(1, a.supportFragmentManager.backStackEntryCount)
        }
        // Spaces around the confirmation are trimmed off, as around the password.
        fillPassword(a, PASSWORD, " $PASSWORD ", true)
        a.click(R.id.createPassword)
        assertEquals(2, a.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun strengthLabelFollowsThePassword() {
        val a = launch(CreateWalletActivity::class.java)
        settle()
        val field = a.v<TextView>(R.id.newPassword)
        val label = a.v<TextView>(R.id.tvPasswordStrength)
        assertFalse(a.v<View>(R.id.passwordStrengthLayout).isShown)
        // Traced from these pairs: fewer than 8 characters after trimming (" Ab1!xyz " trims to 7)
        // is too short; 8 lowercase letters is Weak; adding a digit gives Medium; an uppercase
        // letter with a digit, or 12 characters with a digit, gives Strong; uppercase, digit and
        // symbol together give Very strong.
        for ((pw, level) in listOf(
            " Ab1!xyz " to "Must be at least 8 characters",
            "abcdefgh" to "Weak",
            "abcdefg1" to "Medium",
            "Abcdefg1" to "Strong",
            "abcdefgh1234" to "Strong",
            "Abcdefg1!" to "Very strong",
        )) {
            field.text = pw
            assertTrue(pw, a.v<View>(R.id.passwordStrengthLayout).isShown)
            assertEquals(pw, level, label.text.toString())
        }
        // The colour left by the last level; "abc" then turns the label red, and an empty field
        // hides the strength layout again.
        assertEquals(0xFF2E7D32.toInt(), label.currentTextColor)
        field.text = "abc"
        assertEquals(Color.RED, label.currentTextColor)
        field.text = ""
        assertFalse(a.v<View>(R.id.passwordStrengthLayout).isShown)
    }

    @Test
    fun showHideSwitchesBothFields() {
        val a = launch(CreateWalletActivity::class.java)
        settle()
        val show = a.v<TextView>(R.id.showPassword)
        val fields = listOf(a.v<TextView>(R.id.newPassword), a.v<TextView>(R.id.confirmPassword))
        assertEquals("Show", show.text.toString())
        a.click(R.id.showPassword)
        assertEquals("Hide", show.text.toString())
        // One toggle switches both fields: HideReturnsTransformationMethod shows the text, and
        // PasswordTransformationMethod masks it.
        fields.forEach { assertTrue(it.transformationMethod is HideReturnsTransformationMethod) }
        a.click(R.id.showPassword)
        assertEquals("Show", show.text.toString())
        fields.forEach { assertTrue(it.transformationMethod is PasswordTransformationMethod) }
    }

    @Test
    fun wrongOrderSaysIncorrectAndStartsOver() {
        val a = launch(CreateWalletActivity::class.java)
        settle()
        val seed = toReveal(a)
        a.click(R.id.view)
        a.click(R.id.btnContinue)
        val shuffled = a.v<RecyclerView>(R.id.recSecretPhraseTwo)
        // Swapping only the first two words keeps the right words but puts them in the wrong
        // order.
        val wrong = listOf(seed[1], seed[0]) + seed.drop(2)
        wrong.forEach { pick(shuffled, it) }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Incorrect Seed Phrase", shadowOf(dialog).message.toString())
        assertFalse(a.v<View>(R.id.completeBackup).isEnabled)
        assertFalse(a.v<View>(R.id.successLayout).isShown)
        // Confirming the alert resets the confirm screen: the slots empty, every chip is unpicked,
        // and the same words remain.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(dialog.isShowing)
        // A fresh start: empty slots, no word picked, and the right order now passes.
        assertTrue(words(a.v(R.id.recSecretPhrase)).all { it.isEmpty() })
        assertEquals(seed.sorted(), words(shuffled).sorted())
        assertTrue((0 until 12).none { shuffled.findViewHolderForAdapterPosition(it)!!.itemView.isSelectedWord() })
        seed.forEach { pick(shuffled, it) }
        assertTrue(a.v<View>(R.id.successLayout).isShown)
        a.click(R.id.completeBackup)
        assertEquals(seed.joinToString(" "), tinyDB.getString("mnemonic_code"))
    }

    @Test
    fun tappedWordLeavesItsOwnSlotAndBackOrRotationKeepsTheWallet() {
        // Built through the controller rather than launch, so the test can recreate the activity
        // later.
        val screen = Robolectric.buildActivity(CreateWalletActivity::class.java).setup()
        val a = screen.get()
        settle()
        val seed = toReveal(a)
        a.click(R.id.view)
        a.click(R.id.btnContinue)
        val shuffled = a.v<RecyclerView>(R.id.recSecretPhraseTwo)
        seed.take(3).forEach { pick(shuffled, it) }
        // Tapping the first picked word again takes it out; the other two move up.
        val first = words(shuffled).withIndex().first { (i, w) ->
            w == seed[0] && shuffled.findViewHolderForAdapterPosition(i)!!.itemView.isSelectedWord()
        }.index
        shuffled.findViewHolderForAdapterPosition(first)!!.itemView.findViewById<View>(R.id.tvSeed).performClick()
        settle()
        // Removing the first pick shifts the others up, leaving 2 words followed by 10 empty
        // slots.
        assertEquals(listOf(seed[1], seed[2]) + List(10) { "" }, words(a.v(R.id.recSecretPhrase)))
        assertFalse(shuffled.findViewHolderForAdapterPosition(first)!!.itemView.isSelectedWord())
        // Back on the reveal screen, the same wallet's words show, and no other key file was made.
        a.onBackPressed()
        settle()
        assertEquals(2, a.step())
        assertEquals(seed, words(a.v(R.id.recSecretPhrase)))
        assertEquals(1, keyFiles())
        screen.recreate()
        settle()
        assertEquals(1, keyFiles())
    }

    /** Rows of the 12 chips: at most 4, inside the width, new rows after positions 2, 6 and 9. */
    private fun assertChipRows(rv: RecyclerView) {
        assertTrue(rv.width > 0)
        val items = (0 until 12).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
        // Groups chip positions by their top edge, sorted from top to bottom, so each group is one
        // visual row.
        val rows = items.indices.groupBy { items[it].top }.toSortedMap().values.toList()
        for (row in rows) {
            assertTrue("$rows", row.size <= 4)
            // A row must hold consecutive positions, with no gaps and no reordering.
            assertEquals("$rows", (row.first()..row.last()).toList(), row)
            row.zipWithNext { l, r -> assertTrue(items[l].right <= items[r].left) }
            assertTrue(items[row.first()].left >= rv.paddingLeft)
            assertTrue(items[row.last()].right <= rv.width - rv.paddingRight)
        }
        // Each row's first chip must start at or below the bottom of the row above, so rows do not
        // overlap.
        rows.zipWithNext { up, down -> assertTrue(items[up.first()].bottom <= items[down.first()].top) }
        val starts = rows.map { it.first() }
        // containsAll requires breaks after positions 2, 6 and 9, but allows extra breaks that the
        // width may force.
        assertTrue("$rows", starts.containsAll(listOf(0, 3, 7, 10)))
    }

    /**
     * The qualifiers fix the screen at 411dp by 891dp, so chip widths and row breaks are the same
     * on every run.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun seedWordsLaidOutInChipRows() {
        val a = launch(CreateWalletActivity::class.java)
        settle()
        toReveal(a)
        assertChipRows(a.v(R.id.recSecretPhrase))
        a.click(R.id.view)
        a.click(R.id.btnContinue)
        assertTrue(a.shown() is ConfirmSecretRecoveryPhraseFragment)
        // The confirm list must keep the same row rules as the reveal list.
        assertChipRows(a.v(R.id.recSecretPhraseTwo))
    }
}
