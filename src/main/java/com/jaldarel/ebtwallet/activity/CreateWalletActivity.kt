/*
 * Hosts the wallet-creation flow as a sequence of fragments in one frame, driven by numbered
 * steps. Each fragment reports back through OnFragmentInteractionListener.changeFragment with the
 * next step id and a Bundle, and that method chooses the fragment and updates the step indicator.
 * Every step is pushed on the back stack, and onBackPressed pops it and resets the indicator to
 * match.
 */
package com.jaldarel.ebtwallet.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivityCreateWalletBinding
import com.jaldarel.ebtwallet.fragment.CompleteCreateWalletFragment
import com.jaldarel.ebtwallet.fragment.ConfirmSecretRecoveryPhraseFragment
import com.jaldarel.ebtwallet.fragment.CreatePasswordFragment
import com.jaldarel.ebtwallet.fragment.OnFragmentInteractionListener
import com.jaldarel.ebtwallet.fragment.RevealSecretRecoveryPhraseFragment
import com.jaldarel.ebtwallet.fragment.SecureWalletInstructionFragment
import com.jaldarel.ebtwallet.utils.MethodMaster

class CreateWalletActivity : BaseActivity(), OnFragmentInteractionListener {

    private lateinit var binding: ActivityCreateWalletBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preset()
    }

    private fun preset() {
        activity?.let {
            MethodMaster.changeStatusBarColor(
                this,
                ContextCompat.getColor(it, R.color.color_2C2C44),
                false
            )

            binding.back.setOnClickListener {
                onBackPressed()
            }
        }

        // The flow always opens on step 1, the password fragment, with an empty Bundle.
        changeFragment(1)
    }

    /**
     * Step ids 1 to 5 map to password, instructions, reveal phrase, confirm phrase and completion.
     * Steps 2 to 5 do nothing when bundle is null, though steps 4 and 5 still move the indicator
     * before that check. Unknown ids are ignored.
     */
    override fun changeFragment(id: Int, bundle: Bundle?) {
        when (id) {
            1 -> setThisFragment(CreatePasswordFragment.newInstance(Bundle()))
            2 -> if (null != bundle) {
                val fragment = SecureWalletInstructionFragment.newInstance(bundle)
                fragment?.let { setThisFragment(it) }
            }

            3 -> if (null != bundle) {
                binding.stepView?.statusView?.setCurrentCount(2)
                val fragment = RevealSecretRecoveryPhraseFragment.newInstance(bundle)
                fragment?.let { setThisFragment(it) }
            }

            4 -> {
                binding.stepView?.statusView?.setCurrentCount(3)
                if (null != bundle) {
                    val fragment = ConfirmSecretRecoveryPhraseFragment.newInstance(bundle)
                    fragment?.let { setThisFragment(it) }
                }
            }
            5 -> {
                binding.stepView?.statusView?.setCurrentCount(4)
                if (null != bundle) {
                    val fragment = CompleteCreateWalletFragment.newInstance(bundle)
                    fragment?.let { setThisFragment(it) }
                }
            }
        }
    }

    /**
     * Replacing rather than adding keeps one visible fragment, and each step adds one back stack
     * entry, so in a forward run through the flow the entry count equals the step number.
     */
    private fun setThisFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.mainFrameLayout, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }


    override fun onBackPressed() {
        // With only the first step left the activity finishes. Otherwise, e.g. backing out of step
        // 5 leaves 4 entries and the indicator is set to 3, the value step 4 set.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
            supportFragmentManager.beginTransaction().commit()
            if (supportFragmentManager.backStackEntryCount == 3) {
                binding.stepView?.statusView?.setCurrentCount(2)
            } else if (supportFragmentManager.backStackEntryCount == 4) {
                binding.stepView?.statusView?.setCurrentCount(3)
            }
        } else {
            finish()
        }

    }

}
