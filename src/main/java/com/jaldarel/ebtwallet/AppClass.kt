/*
 * Runs at application start: forces the non-night theme, keeps the application context for
 * getAppContext, permits every operation under the StrictMode thread policy, and then adjusts
 * Bouncy Castle registration.
 */
package com.jaldarel.ebtwallet

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import java.security.Security
import org.bouncycastle.jce.provider.BouncyCastleProvider

class AppClass : Application() {
    companion object {
        @get:SuppressLint("StaticFieldLeak")
        var context: Context? = null

        fun getAppContext(): Context? {
            return context
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        context = applicationContext
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        setupBouncyCastle()
    }


    private fun setupBouncyCastle() {
        val provider = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) ?: return

        // Nothing changes when no provider has that name or it is already this class; otherwise it
        // is replaced by a new instance at position 1, highest priority.
        if (provider.javaClass.equals(BouncyCastleProvider::class.java)) return

        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.insertProviderAt(BouncyCastleProvider(), 1)
    }
}
