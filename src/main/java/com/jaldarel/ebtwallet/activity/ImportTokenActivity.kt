/*
 * Lets the user add an ERC-20 token to the wallet by its contract address. On the main network, a
 * worker thread loads the contract through web3j and reads its symbol, name and decimals. Those
 * values then appear in a confirmation dialog on the UI thread, and confirming stores them as a
 * row through databaseHelper. The wallet credentials come from tinyDB: the stored private key when
 * it is non-empty, otherwise keys derived from the stored mnemonic and password. After a
 * successful insert the activity returns RESULT_OK and finishes.
 */
package com.jaldarel.ebtwallet.activity

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivityImportTokenBinding
import com.jaldarel.ebtwallet.utils.MethodMaster.OnSingleButtonDialogListener
import com.jaldarel.ebtwallet.utils.MethodMaster.changeStatusBarColor
import com.jaldarel.ebtwallet.utils.MethodMaster.checkEmpty
import com.jaldarel.ebtwallet.utils.MethodMaster.loadWeb3jObject
import com.jaldarel.ebtwallet.utils.MethodMaster.showSingleButtonDialog
import org.web3j.contracts.eip20.generated.ERC20
import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.Web3j
import org.web3j.tx.gas.DefaultGasProvider

class ImportTokenActivity : BaseActivity() {

    /**
     * Filled in onCreate before preset runs, so the click handlers set up there can reach the
     * inflated views.
     */
    private var binding: ActivityImportTokenBinding? = null
    private var web3j: Web3j? = null
    /**
     * Used only as the signer passed to ERC20.load; the three reads below are calls on the
     * contract and send no transaction.
     */
    private var credentials: Credentials? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportTokenBinding.inflate(layoutInflater)
        // The content view is set before preset so the binding's views are attached when listeners
        // are added.
        setContentView(binding?.root)
        preset()
    }

    private fun preset() {
        // If activity is null, web3j stays null and the later contract calls fail into the catch
        // branch.
        web3j = activity?.let { loadWeb3jObject(it) }
        // An empty stored private key selects the mnemonic path, so a wallet restored from a
        // phrase still gets working credentials.
        credentials = if (tinyDB?.getString("private_key") == ""
        ) WalletUtils.loadBip39Credentials(
            tinyDB?.getString(
                "password"
            ), tinyDB?.getString("mnemonic_code")
        ) else Credentials.create(
            tinyDB?.getString("private_key")
        )
        binding?.apply {
            activity?.let { activity ->
                changeStatusBarColor(activity, ContextCompat.getColor(activity, R.color.color_2C2C44), false)
                back.setOnClickListener {
                    onBackPressed()
                }
                importToken.setOnClickListener {
                    // The import goes on only when checkEmpty answers true for conAdd; the string
                    // passed is the message used for that check.
                    if (checkEmpty(conAdd, activity, getString(R.string.please_enter_contract_address))) {
                        // Custom tokens can only be imported on the main network
                        if (tinyDB?.getBoolean("is_mainnet") == true) {
                            runOnUiThread { showProgress() }
                            // The chain reads block on network I/O, which Android forbids on the
                            // main thread, so they run on a plain Thread.
                            Thread {
                                try {
                                    // The address is trimmed so stray spaces from pasting do not
                                    // reach the contract load.
                                    val contract = ERC20.load(
                                        conAdd.text.toString().trim(),
                                        web3j,
                                        credentials,
                                        DefaultGasProvider()
                                    )
                                    // The three send calls run one after another, and the first
                                    // one that throws skips the rest. Any bad address, non-token
                                    // contract or network error therefore lands in the single
                                    // catch.
                                    val tokenSymbol = contract.symbol().send()
                                    val tokenName = contract.name().send()
                                    // decimals comes back as a number and is turned into text for
                                    // display and storage, for example 18 becomes "18".
                                    val tokenDecimal = contract.decimals().send()
                                    Log.d("tokenName = ", tokenName)
                                    Log.d("tokenSymbol = ", tokenSymbol)
                                    Log.d("tokenDecimal = ", tokenDecimal.toString())
                                    // This is called from the worker thread;
                                    // showTokenDetailsDialog moves itself onto the UI thread and
                                    // hides the progress indicator there.
                                    showTokenDetailsDialog(
                                        tokenName, tokenSymbol, tokenDecimal.toString(),
                                        conAdd.text.toString().trim())
                                } catch (e: Exception) {
                                    // The dialog has to be shown on the UI thread, and the
                                    // progress indicator is hidden first so it does not stay over
                                    // the error.
                                    runOnUiThread {
                                        hideProgress()
                                        showSingleButtonDialog(activity,
                                            getString(R.string.oops_something_went_wrong), object :
                                                OnSingleButtonDialogListener {
                                                override fun onOkBtnClick(
                                                    dialogInterface: DialogInterface
                                                ) {
                                                    dialogInterface?.dismiss()
                                                }
                                            })
                                    }
                                }
                            }.start()
                        } else {
                            // On a test network nothing is loaded and no progress is shown; the
                            // user only gets the notice.
                            showSingleButtonDialog(activity,
                                getString(R.string.you_are_not_able_to_import_custom_coin_on_test_network_please_change_the_network),
                                object : OnSingleButtonDialogListener {
                                    override fun onOkBtnClick(dialogInterface: DialogInterface) {
                                        dialogInterface?.dismiss()
                                    }
                                })
                        }
                    }
                }
            }
        }

    }

    /**
     * Shows the fetched values exactly as passed and waits for the user before anything is stored.
     */
    private fun showTokenDetailsDialog(name: String, symbol: String, decimal: String, conAdd: String) {
        runOnUiThread {
            hideProgress()
            activity?.let {
                val dialog = Dialog(it)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Cancelling, or tapping outside, dismisses without inserting, the same as the
                // close button.
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setContentView(R.layout.dialog_token_details)
                dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_wallet)
                dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

                val mButtonClose = dialog.findViewById<ImageButton>(R.id.ibClose)
                val tvTokenName = dialog.findViewById<TextView>(R.id.tvTokenName)
                val tvTokenSymbol = dialog.findViewById<TextView>(R.id.tvTokenSymbol)
                val tvTokenDecimal = dialog.findViewById<TextView>(R.id.tvTokenDecimal)
                val tvContractAddress = dialog.findViewById<TextView>(R.id.tvContractAddress)
                val btnConfirm = dialog.findViewById<TextView>(R.id.btnConfirm)
                tvTokenName.text = name
                tvTokenSymbol.text = symbol
                tvTokenDecimal.text = decimal
                tvContractAddress.text = conAdd

                // Confirm stores the token first and then closes this dialog; the result dialog
                // from callInsertDataFunction appears separately.
                btnConfirm?.setOnClickListener {
                    callInsertDataFunction(name, symbol, decimal, conAdd)
                    dialog.dismiss()
                }
                mButtonClose.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }
        }
    }

    /**
     * Runs on the UI thread from the confirm click, and the database insert happens synchronously
     * inside it.
     */
    private fun callInsertDataFunction(name: String, symbol: String, decimal: String, conAdd: String) {
        activity?.let { activity ->
            showProgress()
            val hashMap = HashMap<String, String>()
            hashMap["contract_address"] = conAdd
            // The wallet_address key is left out of the map when tinyDB has no stored address.
            tinyDB?.getString("wallet_address")?.let { address -> hashMap["wallet_address"] = address }
            hashMap["token_name"] = name
            hashMap["token_symbol"] = symbol
            hashMap["token_decimal"] = decimal
            // Every imported token gets the same fixed placeholder icon, since no icon is read
            // from the contract.
            hashMap["icon_url"] = "https://bscscan.com/images/main/empty-token.png"

            val insertStatus = databaseHelper?.importToken(hashMap)
            // insert answers -1 on failure (such as a contract address already stored).
            if (insertStatus == -1L) {
                hideProgress()
                showSingleButtonDialog(activity, "Something went wrong, Please try again!", object :
                    OnSingleButtonDialogListener {
                    override fun onOkBtnClick(dialogInterface: DialogInterface) {
                        dialogInterface?.dismiss()
                    }
                })
            } else {
                hideProgress()
                showSingleButtonDialog(activity, "Token Imported Successfully", object :
                    OnSingleButtonDialogListener {
                    override fun onOkBtnClick(dialogInterface: DialogInterface) {
                        dialogInterface?.dismiss()
                        // The input is cleared and setResult is called before finish, because a
                        // result set after finish would not reach the launching activity.
                        binding?.conAdd?.setText("")
                        setResult(RESULT_OK)
                        finish()
                    }
                })
            }
        }
    }
}
