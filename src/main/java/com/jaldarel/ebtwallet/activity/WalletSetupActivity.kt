/*
 * Offers three choices: create a wallet, import a wallet, or read the terms. Both wallet buttons
 * record which screen was chosen in isGoCreateWalletScreen and then request the ImgVidCamPerm
 * permissions. The callback opens CreateWalletActivity or ImportWalletActivity only when the
 * result is granted.
 */
package com.jaldarel.ebtwallet.activity

import android.os.Bundle
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivityWalletSetupBinding
import com.jaldarel.ebtwallet.utils.permission_util.Permissions

class WalletSetupActivity : BaseActivity() 
{
    private var binding: ActivityWalletSetupBinding? = null
    /**
     * Each button sets this before calling goToCreateOrImportWalletScreen. The permission callback
     * reads it when the result arrives, not when the button was tapped.
     */
    private var isGoCreateWalletScreen = true
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        
        binding = ActivityWalletSetupBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        preset()
    }
    
    private fun preset()
    {
        if (binding != null && activity != null)
        {
            binding?.createWallet?.setOnClickListener {
                isGoCreateWalletScreen = true
                goToCreateOrImportWalletScreen()
            }
            
            binding?.importWallet?.setOnClickListener {
                isGoCreateWalletScreen = false
                goToCreateOrImportWalletScreen()
            }
            
            binding?.termsAndConditions?.setOnClickListener {
                startActivity(TermsAndConditionsActivity::class.java)
            }
        }
    }
    
    private fun goToCreateOrImportWalletScreen()
    {
        // A denied result opens nothing, and the user stays on this screen.
        permissionManager.request(Permissions.ImgVidCamPerm)
            .checkAndRequestPermission { result ->
                if (result)
                {
                    if (isGoCreateWalletScreen)
                    {
                        startActivity(CreateWalletActivity::class.java)
                    }
                    else
                    {
                        startActivity(ImportWalletActivity::class.java)
                    }
                }
            }
    }
}
