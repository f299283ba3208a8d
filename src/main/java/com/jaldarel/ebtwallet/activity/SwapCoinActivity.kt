/*
 * Inflates the view binding and shows its root, then preset turns on JavaScript, loads an external
 * swap page for BNB Smart Chain and makes back finish the activity.
 */
package com.jaldarel.ebtwallet.activity

import android.os.Bundle
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivitySwapCoinBinding

/**
 * Shows a page to swap tokens on BNB Smart Chain in its WebView; back returns.
 */
class SwapCoinActivity : BaseActivity()
{
    private var binding: ActivitySwapCoinBinding? = null
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        
        binding = ActivitySwapCoinBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Runs after binding is set, since preset reaches every view through it.
        preset()
    }
    
    private fun preset()
    {
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.loadUrl("https://pancakeswap.finance/swap?chain=bsc")
        binding?.back?.setOnClickListener { finish() }
    }
}
