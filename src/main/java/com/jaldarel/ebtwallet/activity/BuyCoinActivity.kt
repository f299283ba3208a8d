/*
 * Inflates the view binding and shows its root, then preset turns on JavaScript, loads an external
 * buy page and makes close finish the activity.
 */
package com.jaldarel.ebtwallet.activity

import android.os.Bundle
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivityBuyCoinBinding

/**
 * Shows a page to buy BNB in its WebView; close returns.
 */
class BuyCoinActivity : BaseActivity()
{
    private var binding: ActivityBuyCoinBinding? = null
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        
        binding = ActivityBuyCoinBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Runs after binding is assigned, since before that every safe call in preset would do
        // nothing.
        preset()
    }
    
    private fun preset()
    {
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.loadUrl("https://www.binance.com/en/how-to-buy/bnb")
        binding?.close?.setOnClickListener { finish() }
    }
}
