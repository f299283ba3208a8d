/*
 * Checks two MethodMaster helpers: the age it computes from a dd-MM-yyyy birth date, compared with
 * java.time's Period, and the chat id it builds for a pair of user ids.
 */
package com.jaldarel.ebtwallet

import androidx.fragment.app.FragmentActivity
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.jaldarel.ebtwallet.utils.TinyDB
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric

class MethodMasterTest : AppTest() {
    @Test
    fun ageCountsTheBirthMonthAndDay() {
        val today = LocalDate.now()
        val born = today.minusYears(30)
        // These dates sit one day and five months either side of the 30th birthday: born plus one
        // day and born plus five months must give 29, and the others 30.
        for (dob in listOf(born, born.plusDays(1), born.minusDays(1), born.plusMonths(5), born.minusMonths(5)))
            assertEquals("$dob", Period.between(dob, today).years.toString(),
                MethodMaster.getAgeFromDOB(dob.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))))
    }

    @Test
    fun chatIdIsOneForEachPairOfUsers() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // The chat id is taken with me stored as user_id, so both numbers of the pair come into
        // play.
        fun chatId(me: Int, other: Int): String {
            TinyDB(activity).putString("user_id", "$me")
            return MethodMaster.getUniqueChatId(activity, "$other")
        }
        assertEquals(chatId(2, 6), chatId(6, 2))
        // 2 x 6 and 3 x 4 both make 12, so an id built from the product would collide here.
        assertNotEquals(chatId(2, 6), chatId(3, 4))
        // Both pairs reduce to 0 and 1 in their low 16 bits, so ids cut to 16 bits would collide.
        assertNotEquals(chatId(65536, 65537), chatId(1, 65536))
    }
}
