/*
 * Creates a new BIP-39 wallet from the password passed in the arguments, then shows its mnemonic
 * as word chips behind a cover that the user must tap away. onCreate reads the password and any
 * mnemonic saved across recreation. onCreateView then runs preset, which makes the key-file
 * folder, creates a wallet only when no mnemonic is held, attaches the adapter and layout, and
 * splits the phrase into the shared list. Continue forwards the mnemonic and password to the host
 * through changeFragment.
 */
package com.jaldarel.ebtwallet.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.adapter.RevealSecretPhraseAdapter
import com.jaldarel.ebtwallet.databinding.FragmentRevealSecretRecoveryPhraseBinding
import com.jaldarel.ebtwallet.fragment.base.BaseFragment
import com.jaldarel.ebtwallet.model.SeedPhraseModel
import com.renvavik.chipsmanager.ChipsLayoutManager
import java.io.File
import org.web3j.crypto.Bip39Wallet
import org.web3j.crypto.WalletUtils

class RevealSecretRecoveryPhraseFragment : BaseFragment() {
    /**
     * Set either by createWallet or from saved state, and written back in onSaveInstanceState.
     */
    private var seedPhrase: String? = null
    /**
     * The adapter holds this same list; stringToWords fills it in place and then notifies the
     * adapter.
     */
    private var arrayList: ArrayList<SeedPhraseModel>? = null
    private var revealSecretPhraseAdapter: RevealSecretPhraseAdapter? = null
    private var binding: FragmentRevealSecretRecoveryPhraseBinding? = null
    private var password: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private var file: File? = null
    /**
     * Set only by createWallet, so it stays null when the mnemonic was restored instead.
     */
    private var wallet: Bip39Wallet? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            RevealSecretRecoveryPhraseFragment().apply {
                arguments = Bundle().apply {
                    putAll(bundle)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("password")) {
                password = bundle.getString("password")
            }
        }
        // A screen made again after rotation keeps the wallet it showed.
        seedPhrase = savedInstanceState?.getString("mnemonic_code")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mnemonic_code", seedPhrase)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRevealSecretRecoveryPhraseBinding.inflate(inflater, container, false)

        preset()
        return binding?.root
    }

    private fun preset() {
        // A new list is made before the adapter is built, so the adapter is bound to this
        // instance.
        arrayList = ArrayList()
        // The encrypted key file stays in the app's own storage, out of other apps' reach.
        val WALLET_FOLDER = requireContext().filesDir
        val internalPath = getString(R.string.app_name)
        file = File(WALLET_FOLDER, internalPath)
        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!file!!.exists()) {
            file!!.mkdirs()
        }
        // A view made again (back from the next step, or after rotation) shows the wallet
        // already made.
        if (seedPhrase == null) createWallet()


        binding?.run {
            activity?.run {
                arrayList?.let {
                    revealSecretPhraseAdapter =
                        RevealSecretPhraseAdapter(
                            this,
                            it
                        )
                }
                // At most four chips per row; the row breaker returns true for positions 2, 6 and
                // 9.
                val manager: ChipsLayoutManager =
                    ChipsLayoutManager.newBuilder(this)
                        .setChildGravity(Gravity.CENTER)
                        .setMaxViewsInRow(4)
                        .setGravityResolver { Gravity.CENTER }
                        .setRowBreaker {

                            (it == 2) || (it == 6) || (it == 9)

                        }
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .setRowStrategy(ChipsLayoutManager.STRATEGY_CENTER_DENSE)
                        .withLastRow(true)
                        .build()
                recSecretPhrase.layoutManager = manager
                recSecretPhrase.adapter =
                    revealSecretPhraseAdapter

            }
            // Continue starts disabled and grey; tapping view hides the cover and enables it with
            // the blue background.
            btnContinue.isEnabled = false
            btnContinue.setBackgroundResource(R.drawable.bg_button_c6c6c6_rad_5)
            view.setOnClickListener {
                hideSecretPhraseLayout.visibility = View.GONE
                btnContinue.isEnabled = true
                btnContinue.setBackgroundResource(R.drawable.bg_button_4590fd_rad_5)
            }
            btnContinue.setOnClickListener {
                val bundle = Bundle()
                // The next step receives both the mnemonic and the password; with no listener the
                // tap does nothing.
                bundle.putString("mnemonic_code", seedPhrase)
                bundle.putString("password", password)
                listener?.changeFragment(4, bundle)

            }
            // Runs after the adapter is attached, so the words land in the list it shows.
            seedPhrase?.run {
                stringToWords(this)
            }
        }

    }

    private fun createWallet() {
        // web3j generates a random mnemonic, derives the key from it, writes the
        // password-encrypted wallet file into file, and returns the file name with the mnemonic.
        wallet = WalletUtils.generateBip39Wallet(password, file)
        seedPhrase = wallet?.mnemonic
    }

    private fun stringToWords(string: String) {
        // Trims outer spaces and splits on single spaces, so " a  b " gives ["a", "", "b"]; the
        // empty entry is skipped below, leaving two words.
        val words =
            string.trim(' ').split(" ")
        arrayList?.clear()
        for (word in words) {
            if (word.isNotEmpty()) {
                arrayList?.add(SeedPhraseModel(word))
                // Notified once per added word, so a 12-word phrase triggers twelve refreshes.
                revealSecretPhraseAdapter?.notifyDataSetChanged()
            }


        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves Continue without effect.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }


    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
