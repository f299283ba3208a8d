/*
 * Shows the wallet's private key only after the user re-enters the password saved in tinyDB. The
 * next button checks the typed password against the stored one. On a match it fills tvPrivateKey
 * from the saved key, or derives a key from the saved mnemonic when none is saved, and swaps the
 * input layout for the output layout.
 */
package com.jaldarel.ebtwallet.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivityExportPrivateKeyBinding
import com.jaldarel.ebtwallet.utils.MethodMaster
import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric

class ExportPrivateKeyActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it; preset reads it, so preset must run after inflation.
     */
    private var binding : ActivityExportPrivateKeyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportPrivateKeyBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        preset()
    }

    private fun preset() {
        binding?.run {
            // If activity is null, no listeners are attached and every button stays inert.
            activity?.let { activity ->
                MethodMaster.changeStatusBarColor(
                    this@ExportPrivateKeyActivity,
                    ContextCompat.getColor(activity, R.color.color_2C2C44), false)

                back.setOnClickListener {
                    onBackPressed()
                }

                cancel.setOnClickListener {
                    onBackPressed()
                }

                cancelTwo.setOnClickListener {
                    onBackPressed()
                }

                next.setOnClickListener {

                    // The rest runs only when checkEmpty returns true for the password field; the
                    // message string is handed to it for the empty case.
                    if (MethodMaster.checkEmpty(password, activity, getString(R.string.please_enter_password))) {

                        val strPassword = binding!!.password.text.toString().trim()
                        val selPassword = tinyDB?.getString("password")

                        // The input is trimmed, so spaces typed around the password are ignored; a
                        // null stored value never matches.
                        if (strPassword == selPassword) {

                            MethodMaster.hideSoftKeyboard(activity)

                            // No stored private key: derive it from the mnemonic
                            if (tinyDB?.getString("private_key") == "") {

                                val credentials: Credentials? =
                                    WalletUtils.loadBip39Credentials(tinyDB?.getString("password"), tinyDB?.getString("mnemonic_code"))

                                // Pads to 64 hex digits with no 0x prefix; a key whose value fits
                                // in 31 bytes gets two leading zeros, for example "00ab…".
                                val privateKeyInHex: String? = credentials?.ecKeyPair?.privateKey?.let { Numeric.toHexStringNoPrefixZeroPadded(it, 64) }

                                binding!!.tvPrivateKey.text = privateKeyInHex

                            } else {
                                // Also reached when tinyDB is null, since a null result is not
                                // equal to "".
                                binding!!.tvPrivateKey.text = tinyDB?.getString("private_key")
                            }

                            inputLayout.visibility = View.GONE
                            outputLayout.visibility = View.VISIBLE

                        } else {
                            MethodMaster.showToast(activity, getString(R.string.password_incorrect))
                        }
                    }
                }

                copy.setOnClickListener {
                    // Copies whatever the view shows, including empty text if the password step
                    // was never passed.
                    MethodMaster.copyToClipboard(activity, tvPrivateKey.text.toString().trim())
                }
            }
        }
    }

}
