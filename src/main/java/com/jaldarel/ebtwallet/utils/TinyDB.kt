package com.jaldarel.ebtwallet.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Small key-value store over the app's default SharedPreferences file. Writes use apply, so they
 * are visible to later reads at once and reach disk in the background.
 */
class TinyDB(context: Context) {

    private val preferences: SharedPreferences = context.applicationContext
        .getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * A missing key reads as false.
     */
    fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * A missing key reads as "", never null.
     */
    fun getString(key: String): String {
        return preferences.getString(key, "") ?: ""
    }

    /**
     * A null value removes the key, so it reads back as "".
     */
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * Removes every stored key.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }
}
