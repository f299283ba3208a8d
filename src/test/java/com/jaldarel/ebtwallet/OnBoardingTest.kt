/*
 * Steps through the four onboarding pages, both with the Next button and by setting the pager's
 * page directly. On each page it checks the heading and the button label, and that
 * seen_on_boarding is not yet set. Pressing Done on the last page must set the flag, start the
 * wallet setup screen and finish onboarding.
 */
package com.jaldarel.ebtwallet

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jaldarel.ebtwallet.activity.OnBoardingActivity
import com.jaldarel.ebtwallet.activity.WalletSetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OnBoardingTest : AppTest() {
    private val headings = listOf("Private & Secure", "All assest in one place", "Trade Assests", "Explore decentraized Apps")

    private fun OnBoardingActivity.pager() = findViewById<ViewPager2>(R.id.viewPager)
    private fun OnBoardingActivity.next() = findViewById<TextView>(R.id.onBoardingNext)

    @Test
    fun nextStepsThroughFourPagesAndDoneOpensSetup() {
        val screen = launch(OnBoardingActivity::class.java)
        assertEquals(4, screen.pager().adapter!!.itemCount)
        // idle() before each check lets the pager settle on the page that the previous click moved
        // to.
        for (page in 0..3) {
            idle()
            assertEquals(page, screen.pager().currentItem)
            assertTrue(texts(screen.pager()).contains(headings[page]))
            assertEquals(if (page == 3) "Done" else "Next", screen.next().text.toString())
            assertFalse(tinyDB.getBoolean("seen_on_boarding"))
            screen.next().performClick()
        }
        assertTrue(tinyDB.getBoolean("seen_on_boarding"))
        follow(WalletSetupActivity::class.java)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun swipingKeepsNextInStep() {
        val screen = launch(OnBoardingActivity::class.java)
        screen.pager().currentItem = 3 // a swipe to the last page
        assertEquals("Done", screen.next().text.toString())
        screen.pager().currentItem = 1 // and back
        assertEquals("Next", screen.next().text.toString())
        // Next on page 1 must move to page 2, following the pager's page rather than counting its
        // own clicks, and must not finish the screen.
        screen.next().performClick()
        assertEquals(2, screen.pager().currentItem)
        assertFalse(screen.isFinishing)
    }
}
