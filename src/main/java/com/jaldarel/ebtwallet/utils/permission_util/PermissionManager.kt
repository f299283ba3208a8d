package com.jaldarel.ebtwallet.utils.permission_util

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

/**
 * Unwraps ContextWrapper layers through baseContext until an AppCompatActivity is found, else
 * returns null.
 */
fun Context.scanForActivity(): AppCompatActivity? {
    return when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> baseContext.scanForActivity()
        else -> null
    }
}
