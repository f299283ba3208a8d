package com.jaldarel.ebtwallet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.jaldarel.ebtwallet.stubs.StartApp
import com.jaldarel.ebtwallet.stubs.StubServers
import com.jaldarel.ebtwallet.utils.TinyDB
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Base of the screen tests: the stand-in servers start from their data file before each test, and
 * the helpers drive the app's own screens as a user does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /** The known wallet of stubs/data/chain.json. */
        const val MNEMONIC = "level slide huge panel novel dumb unfair bind tackle firm powder rocket"
        const val PASSWORD = "Test@1234"
        const val PRIVATE_KEY = "0x7843c3067cb46c182b51ca41194de9f96ec38ac6a4096b073ca49a4545b92237"
        const val ADDRESS = "0xd459103d29a2d0a1384ae565196f6b9b3f8ab334"
        const val OTHER = "0x7cb9755ccf412877f1f44883c2557c4c189fce1b"
        const val SUSD = "0x2e05e72e74f2ab51ae6ce1f4df9adb351e89d08d"
        const val SGLD = "0x9ee07cddd27d2e44f56eabc5f134558756cafb5b"
    }

    val app get() = RuntimeEnvironment.getApplication()
    val tinyDB get() = TinyDB(app)

    @Before
    fun startServers() {
        StubServers.reset()
    }

    /** Stores the known wallet as an import does, on mainnet unless told otherwise. */
    fun storeWallet(mainnet: Boolean = true) {
        tinyDB.putBoolean("seen_on_boarding", true)
        tinyDB.putBoolean("is_create_or_import", true)
        tinyDB.putBoolean("is_mainnet", mainnet)
        tinyDB.putString("wallet_address", ADDRESS)
        tinyDB.putString("private_key", PRIVATE_KEY)
        tinyDB.putString("password", PASSWORD)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        return controller.setup().get()
    }

    /** Opens the activity the app last started, with the intent and extras it sent. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> follow(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertTrue("expected ${cls.simpleName}, got $intent", intent?.component?.className == cls.name)
        return launch(cls, intent)
    }

    /** Runs the main looper while background threads and network calls finish. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The texts of every shown TextView under the view, in layout order. */
    fun texts(view: View): List<String> = StartApp.visibleTexts(view)
}
