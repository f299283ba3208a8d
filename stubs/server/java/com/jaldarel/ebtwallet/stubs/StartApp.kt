/*
 * The README's start command: starts the app as its users do, from its launcher activity
 * (SplashActivity) under Robolectric, with the stand-in servers of this folder running, and prints
 * the screen it lands on and that screen's visible texts. Not a test: the normal test run leaves
 * it out, and `mvn test -Dtest=StartApp` runs it.
 */
package com.jaldarel.ebtwallet.stubs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaldarel.ebtwallet.activity.SplashActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        /** The texts of every shown TextView under the view, in layout order. */
        fun visibleTexts(view: View): List<String> {
            if (!view.isShown) return emptyList()
            if (view is ViewGroup) return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            return if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        }
    }

    @Test
    fun start() {
        StubServers.start()
        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (next != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(cls, next).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        println("Screen: " + screen.javaClass.simpleName)
        visibleTexts(screen.window.decorView).forEach { println("  " + it) }
    }
}
