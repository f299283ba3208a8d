/*
 * Completes wallet creation from a mnemonic and a password that arrive as fragment arguments. When
 * the view is built, loadWallet derives the wallet credentials from them and saves the address,
 * mnemonic, password and a mainnet flag in tinyDB, and then the Done button is wired. Pressing
 * Done records that a wallet exists, opens HomeActivity and finishes every activity below it in
 * the task, so the user cannot go back to the creation screens.
 */
package com.jaldarel.ebtwallet.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jaldarel.ebtwallet.activity.HomeActivity
import com.jaldarel.ebtwallet.databinding.FragmentCompleteCreateWalletBinding
import com.jaldarel.ebtwallet.fragment.base.BaseFragment

import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils

/**
 * A simple [Fragment] subclass.
 * Use the [CompleteCreateWalletFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CompleteCreateWalletFragment : BaseFragment() {
    private var listener: OnFragmentInteractionListener? = null

    private lateinit var binding: FragmentCompleteCreateWalletBinding

    /**
     * Filled from the mnemonic_code and password arguments; stays null when that key is absent.
     */
    private var seedPhrase: String? = null
    private var password: String? = null
    private var credentials: Credentials ?= null
    private var address: String ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey("mnemonic_code")) {
                seedPhrase = it.getString("mnemonic_code")
            }
            if (it.containsKey("password")) {
                password = it.getString("password")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentCompleteCreateWalletBinding.inflate(inflater, container, false)
        // preset runs each time the view is created, so the wallet is derived and saved again if
        // the view is recreated.
        preset()
        return binding.root
    }

    private fun preset() {
        loadWallet()

        binding.apply {
            activity?.let { mActivity ->
                btnDone.setOnClickListener {
                    tinyDB?.putBoolean("is_create_or_import", true)
                    startActivity(HomeActivity::class.java)
                    // finishAffinity ends this activity and all activities below it in the task.
                    mActivity.finishAffinity()
                }
            }
        }
    }

    private fun loadWallet() {
        // web3j derives the BIP39 seed from the mnemonic with the password as passphrase, so the
        // same phrase with a different password gives a different address.
        credentials = WalletUtils.loadBip39Credentials(password, seedPhrase)

        address = credentials?.address
        address?.let { Log.d("Wallet Address = ", it) }

        // Each of these writes is skipped when tinyDB is null, because of the safe call.
        tinyDB?.putString("wallet_address", address)
        tinyDB?.putString("mnemonic_code", seedPhrase)
        tinyDB?.putString("password", password)
        tinyDB?.putBoolean("is_mainnet", true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            // The listener is kept only when the host implements the interface, and onDetach
            // clears it so the fragment stops referring to the activity.
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            CompleteCreateWalletFragment().apply {
                // Copies the caller's bundle into a new one, so later changes to the caller's
                // bundle do not reach this fragment's arguments.
                val mapArguments = Bundle()
                mapArguments.putAll(bundle)
                arguments = mapArguments
            }
    }
}
