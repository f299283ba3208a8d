/*
 * Inflates the view binding and shows its root, then preset loads the terms page from the app's
 * assets and makes close finish the activity.
 */
package com.jaldarel.ebtwallet.activity

import android.os.Bundle
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivityTermsAndConditionsBinding

/**
 * Shows the app's terms (a page shipped in assets) in its WebView; close returns.
 */
class TermsAndConditionsActivity : BaseActivity()
{
    private var binding: ActivityTermsAndConditionsBinding? = null
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        preset()
    }
    
    private fun preset()
    {
        // Unlike the buy and swap screens, JavaScript stays off here, so scripts in this page do
        // not run.
        binding?.webView?.loadUrl("file:///android_asset/terms_and_conditions.html")
        binding?.close?.setOnClickListener { finish() }
    }
}
