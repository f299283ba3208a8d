package com.jaldarel.ebtwallet.serverFiles

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the one Retrofit instance that ApiInterface is created from. Every call passes an
 * absolute @Url, so the base URL is only a placeholder that Retrofit requires.
 */
object ApiClient {
    private const val BASE_URL = "https://api.bscscan.com/"

    /**
     * Built on first use and shared afterwards. Callbacks run on the main thread, since the
     * listeners update views.
     */
    val client: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }
}
