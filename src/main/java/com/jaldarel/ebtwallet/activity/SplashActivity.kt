/*
 * Waits 2.5 seconds on the main looper and then opens the next screen based on two stored flags.
 * Onboarding comes first if it has not been seen, then home if a wallet has been created or
 * imported, and wallet setup otherwise. The splash screen then finishes.
 */
package com.jaldarel.ebtwallet.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivitySplashBinding

class SplashActivity : BaseActivity()
{
    private var binding: ActivitySplashBinding? = null
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        preset()
    }
    
    private fun preset()
    {
        Handler(Looper.getMainLooper()).postDelayed({
            // If tinyDB is null, both checks fail and control falls through to
            // WalletSetupActivity.
            if (tinyDB != null && !tinyDB!!.getBoolean("seen_on_boarding"))
            {
                startActivity(OnBoardingActivity::class.java)
            }
            else if (tinyDB != null && tinyDB!!.getBoolean("is_create_or_import"))
            {
                startActivity(Intent(this, HomeActivity::class.java))
            }
            else
            {
                startActivity(Intent(this, WalletSetupActivity::class.java))
            }
            
            // Finishes the splash screen so that Back from the next screen does not return to it.
            finish()
        }, 2500)
    }
}
