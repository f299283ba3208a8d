/*
 * Checks where the splash screen sends the user next. routeAfterSplash launches it, advances
 * Robolectric's main-looper clock in two steps, and reads which activity was started. Each test
 * sets up prior state first and compares the started class name.
 */
package com.jaldarel.ebtwallet

import com.jaldarel.ebtwallet.activity.HomeActivity
import com.jaldarel.ebtwallet.activity.OnBoardingActivity
import com.jaldarel.ebtwallet.activity.SplashActivity
import com.jaldarel.ebtwallet.activity.WalletSetupActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.os.Looper

class SplashTest : AppTest() {
    private fun routeAfterSplash(): String? {
        launch(SplashActivity::class.java)
        // Delayed posts on Robolectric's paused main looper run only when its clock advances, so
        // 2400 ms stops just short of the 2.5 s the assertion names.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400))
        assertNull("nothing opens before 2.5 s", shadowOf(app).peekNextStartedActivity())
        // The clock now reads 2600 ms, past 2500, so the delayed start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // nextStartedActivity removes the intent it returns, and it is null when nothing started,
        // so a missing route fails the assertion.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun freshInstallOpensOnboarding() {
        assertEquals(OnBoardingActivity::class.java.name, routeAfterSplash())
    }

    @Test
    fun storedWalletOpensHome() {
        storeWallet()
        assertEquals(HomeActivity::class.java.name, routeAfterSplash())
    }

    @Test
    fun onboardingSeenWithoutWalletOpensSetup() {
        // Only the onboarding flag is set and no wallet is stored.
        tinyDB.putBoolean("seen_on_boarding", true)
        assertEquals(WalletSetupActivity::class.java.name, routeAfterSplash())
    }
}
