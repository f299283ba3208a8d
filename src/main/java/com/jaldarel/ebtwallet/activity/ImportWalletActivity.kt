/*
 * Lets the user bring an existing Ethereum wallet into the app from either a BIP39 recovery phrase
 * or a raw private key, protected by a new password. onCreate inflates the view binding and hands
 * off to preset, which wires every listener. All import work then runs inside the import button's
 * click handler. That handler runs its checks in a fixed order and passes the trimmed password and
 * secret to one of the two import methods. On success, each import method derives credentials with
 * web3j, writes the address, secret and password to tinyDB, then opens HomeActivity and finishes
 * this task's other activities.
 */
package com.jaldarel.ebtwallet.activity

import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivityImportWalletBinding
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.jaldarel.ebtwallet.utils.PasswordStrength
import com.jaldarel.ebtwallet.utils.logD
import java.io.File
import org.web3j.crypto.Credentials
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.WalletUtils

class ImportWalletActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it; preset reaches every view through it, so preset must run
     * after the inflate.
     */
    private var binding: ActivityImportWalletBinding? = null
    private var file: File? = null
    private var importUsingMnemonicCode = true
    /**
     * Filled only after a successful import; address is derived from these credentials and is the
     * value stored under wallet_address.
     */
    private var credentials: Credentials? = null
    private var address: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportWalletBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Called after setContentView because it relies on binding already being set.
        preset()
    }


    private fun preset() {
        binding?.apply {
            // All setup below runs only when activity is non-null; otherwise no listener is
            // attached and the screen stays inert.
            activity?.let { activity ->
                MethodMaster.changeStatusBarColor(
                    this@ImportWalletActivity,
                    ContextCompat.getColor(activity, R.color.color_2C2C44),
                    false
                )
                // Points at a folder named after the app inside the public Downloads directory,
                // and creates it along with any missing parents if it is absent; the File is kept
                // in file.
                file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    getString(R.string.app_name)
                )
                "storage file path = $file".logD()
                if (file != null && !file!!.exists()) {
                    file!!.mkdirs()
                }

                back.setOnClickListener { onBackPressed() }

                // The button's own label holds the toggle state. While it reads the show string,
                // both password fields are revealed and the label flips to hide; any other label
                // masks both fields again.
                showPassword.setOnClickListener {
                    if (showPassword.text.toString() == getString(R.string.show)) {
                        newPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        confirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        showPassword.text = getString(R.string.hide)
                    } else {
                        newPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                        confirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                        showPassword.text = getString(R.string.show)
                    }
                }

                // Switching mode clears the secret field so text typed for one mode is not
                // submitted as the other; the header, label and hint follow the chosen mode.
                rbSeed.setOnClickListener {
                    rbSeed.isChecked = true
                    importUsingMnemonicCode = true
                    importHeader.text = getString(R.string.import_from_seed)
                    tvSeedOrPrivateKey.text = getString(R.string.secret_recovery_phrase)
                    etSeedOrPrivateKey.hint = getString(R.string.enter_your_secret_recovery_phrase)
                    etSeedOrPrivateKey.setText("")
                }

                rbPrivateKey.setOnClickListener {
                    rbPrivateKey.isChecked = true
                    importUsingMnemonicCode = false
                    importHeader.text = getString(R.string.import_from_private_key)
                    tvSeedOrPrivateKey.text = getString(R.string.private_key)
                    etSeedOrPrivateKey.hint = getString(R.string.enter_your_private_key)
                    etSeedOrPrivateKey.setText("")
                }

                // The branch is picked by which radio button is checked. Each helper must return
                // true before the next check runs: secret, then new password, then confirm
                // password, then match. The first failing check ends the chain.
                importWallet.setOnClickListener {
                    // import wallet using seed
                    if (rbSeed.isChecked) {
                        if (MethodMaster.checkEmpty(
                                etSeedOrPrivateKey,
                                activity,
                                getString(R.string.please_enter_12_word_seed_phrases)
                            )
                        ) {
                            if (MethodMaster.checkEmpty(
                                    newPassword,
                                    activity,
                                    getString(R.string.please_enter_new_password)
                                )
                            ) {
                                if (MethodMaster.checkEmpty(
                                        confirmPassword,
                                        activity,
                                        getString(R.string.please_enter_confirm_password)
                                    )
                                ) {
                                    if (MethodMaster.isPasswordMatch(
                                            activity,
                                            newPassword,
                                            confirmPassword,
                                            getString(R.string.new_password_and_confirm_password_are_mismatch)
                                        )
                                    ) {
                                        // Both values are trimmed, so leading or trailing spaces
                                        // in the phrase or password are neither validated nor
                                        // stored.
                                        callImportWalletUsingSeed(
                                            newPassword.text.toString().trim(),
                                            etSeedOrPrivateKey.text.toString().trim())
                                        // Leaves the handler so the private-key block below is not
                                        // evaluated once a seed import has been started.
                                        return@setOnClickListener
                                    }
                                }
                            }
                        }
                    }
                    // import wallet using private key
                    if (rbPrivateKey.isChecked) {
                        if (MethodMaster.checkEmpty(
                                etSeedOrPrivateKey,
                                activity,
                                getString(R.string.please_enter_private_key)
                            )
                        ) {
                            if (MethodMaster.checkEmpty(
                                    newPassword,
                                    activity,
                                    getString(R.string.please_enter_new_password)
                                )
                            ) {
                                if (MethodMaster.checkEmpty(
                                        confirmPassword,
                                        activity,
                                        getString(R.string.please_enter_confirm_password)
                                    )
                                ) {
                                    if (MethodMaster.isPasswordMatch(
                                            activity,
                                            newPassword,
                                            confirmPassword,
                                            getString(R.string.new_password_and_confirm_password_are_mismatch)
                                        )
                                    ) {
                                        callImportWalletUsingPrivateKey(
                                            newPassword.text.toString().trim(),
                                            etSeedOrPrivateKey.text.toString().trim())
                                    }
                                }
                            }
                        }
                    }
                }

                // Add TextWatcher to EditText for password
                val passwordWatcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Hides the strength panel while the new password is empty but still
                    // recomputes the strength, so the label and colour always match the current
                    // trimmed text.
                    override fun afterTextChanged(s: Editable?) {
                        if (newPassword.length() == 0) {
                            passwordStrengthLayout.visibility = View.GONE
                        } else {
                            passwordStrengthLayout.visibility = View.VISIBLE
                        }
                        val passwordStrength = PasswordStrength.calculateStrength(
                            newPassword.text.toString().trim()
                        )
                        // The value and colour both come from the same calculateStrength result,
                        // so the text and its colour cannot disagree.
                        tvPasswordStrength.text = passwordStrength.value
                        tvPasswordStrength.setTextColor(passwordStrength.color)
                    }
                }
                newPassword.addTextChangedListener(passwordWatcher)

                // Add TextWatcher to EditText for confirm password
                val confirmPasswordWatcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Shows a tick at the end of the confirm field only when both trimmed texts
                    // are equal and the confirm field is not empty. For example, "abc " and "abc"
                    // show the tick, while two empty fields do not.
                    override fun afterTextChanged(s: Editable?) {
                        if (newPassword.text.toString()
                                .trim() == confirmPassword.text.toString()
                                .trim()
                            && confirmPassword.text?.length!! > 0
                        ) {
                            confirmPassword.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, R.drawable.ic_right_tick, 0
                            )
                        } else {
                            confirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                }
                confirmPassword.addTextChangedListener(confirmPasswordWatcher)


                // open terms and conditions
                termsAndConditions.setOnClickListener { startActivity(TermsAndConditionsActivity::class.java) }
            }
        }
    }

    /** Imports a wallet from a valid seed phrase and stores it with the given password */
    private fun callImportWalletUsingSeed(password: String, seed: String) {
        // Nothing happens when activity is null. validateMnemonic checks the words against the
        // BIP39 word list and checksum, and an invalid phrase only produces a toast, leaving all
        // fields and tinyDB untouched.
        activity?.let { it ->
            if (MnemonicUtils.validateMnemonic(seed)) {
                // web3j uses the password as the BIP39 passphrase when deriving the seed, so the
                // same phrase with a different password yields a different key and address.
                credentials = WalletUtils.loadBip39Credentials(password, seed)
                address = credentials?.address.also {
                    if (it != null) Log.d("WalletAddress ", it)
                }

                // The seed path stores the phrase under mnemonic_code, whereas the private-key
                // path stores private_key instead; both set is_create_or_import and is_mainnet to
                // true and save the password as typed.
                tinyDB?.putBoolean("is_create_or_import", true)
                tinyDB?.putString("wallet_address", address)
                tinyDB?.putString("mnemonic_code", seed)
                tinyDB?.putString("password", password)
                tinyDB?.putBoolean("is_mainnet", true)

                startActivity(HomeActivity::class.java)
                // finishAffinity closes this activity and those below it in the same task, so
                // pressing back from HomeActivity does not return to the import flow.
                finishAffinity()
            } else MethodMaster.showToast(it, getString(R.string.please_enter_valid_seed_phrase))
        }
    }

    /** Imports a wallet from a valid private key and stores it with the given password */
    private fun callImportWalletUsingPrivateKey(password: String, privateKey: String) {
        // isValidPrivateKey accepts a 64-digit hex key, with or without a 0x prefix; an invalid
        // key only shows a toast and leaves credentials, address and tinyDB unchanged.
        if (WalletUtils.isValidPrivateKey(privateKey)) {
            // Unlike the seed path, the password plays no part in deriving this key; the same key
            // always gives the same address, and the password is only stored.
            credentials = Credentials.create(privateKey)
            address = credentials?.address.also {
                if (it != null) Log.d("WalletAddress ", it)
            }
            tinyDB?.putBoolean("is_create_or_import", true)
            tinyDB?.putString("wallet_address", address)
            tinyDB?.putString("private_key", privateKey)
            tinyDB?.putString("password", password)
            tinyDB?.putBoolean("is_mainnet", true)

            // Same hand-off as the seed path: open HomeActivity and finish every activity in this
            // task.
            startActivity(HomeActivity::class.java)
            finishAffinity()
        } else {
            MethodMaster.showToast(activity, getString(R.string.please_enter_valid_private_key))
        }
    }
}
