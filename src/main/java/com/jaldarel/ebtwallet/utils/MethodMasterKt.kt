/*
 * Converts between dp and pixels using the screen's horizontal physical density, and checks that
 * an EditText holds an email address in a valid format.
 */
@file:JvmName("MethodMasterKt")

package com.jaldarel.ebtwallet.utils

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Patterns
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import kotlin.math.roundToInt

fun Context.dpToPx(dp: Int): Float {
    val displayMetrics = resources.displayMetrics
    // Uses xdpi rather than the logical density; at 320 xdpi, 10 dp gives 10 × (320 / 160) = 20.0.
    return (dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt().toFloat()
}

fun Context.pxToDp(px: Int): Int {
    val displayMetrics = resources.displayMetrics
    // At 320 xdpi, 25 px gives 12.5, which roundToInt makes 13.
    return (px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
}

/**
 * Trims the text, then fails when it is empty or does not match Patterns.EMAIL_ADDRESS.
 */
fun EditText.checkValidEmail(activity: FragmentActivity?, errorMessage: String?): Boolean {
    // Use the Patterns class to validate email format

    if (TextUtils.isEmpty(this.text.toString().trim()) || !Patterns.EMAIL_ADDRESS.matcher(
            this.text.toString().trim()
        ).matches()
    ) {
        // A toast is requested only when errorMessage is not null.
        errorMessage?.apply { MethodMaster.showToast(activity,this) }
        return false
    }
    return true
}
