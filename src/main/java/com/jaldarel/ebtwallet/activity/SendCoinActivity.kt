/*
 * A wallet screen that shows the stored wallet's balance of one coin or token and sends an amount
 * of it to an address. The coin comes from the intent, and the signing keys come from the values
 * in tinyDB. Balance reads and sends run on their own threads, because every web3j call here
 * blocks until the node answers, and their results go back to the views through runOnUiThread. An
 * empty contract address selects the chain's native coin: a plain value transfer is used for it,
 * and an ERC-20 style transfer call for anything else. A send waits for its receipt, then reports
 * success or failure and reads the balance again.
 */
package com.jaldarel.ebtwallet.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivitySendCoinBinding
import com.jaldarel.ebtwallet.model.TokenModel
import com.jaldarel.ebtwallet.utils.MethodMaster.OnSingleButtonDialogListener
import com.jaldarel.ebtwallet.utils.MethodMaster.checkEmpty
import com.jaldarel.ebtwallet.utils.MethodMaster.loadWeb3jObject
import com.jaldarel.ebtwallet.utils.MethodMaster.showSingleButtonDialog
import com.jaldarel.ebtwallet.utils.MethodMaster.showToast
import com.jaldarel.ebtwallet.utils.MethodMaster.tokenValueFromWei
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Optional
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthGetBalance
import org.web3j.protocol.core.methods.response.EthGetTransactionCount
import org.web3j.protocol.core.methods.response.EthSendTransaction
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.utils.Convert
import org.web3j.utils.Numeric

/**
 * Its state is set up in onCreate and then read by the worker threads started from the click
 * handlers.
 */
class SendCoinActivity : BaseActivity() {

    /**
     * It is set in onCreate and read with ?. everywhere else, including from worker threads.
     */
    private var binding: ActivitySendCoinBinding? = null
    /**
     * The coin being sent comes from the "token_model" extra; it stays null when the extra is
     * missing.
     */
    private var model: TokenModel? = null
    /**
     * It is loaded once in preset and shared by the balance and send threads.
     */
    private var web3j: Web3j? = null
    /**
     * The key pair is used both as the from-address for nonces and as the signer of every
     * transaction built here.
     */
    private var credentials: Credentials? = null
    /**
     * Gas limit of the plain BNB send. 21000 is the fixed cost of a value transfer without data.
     */
    private val gasLimit = 21000
    /**
     * Gas limit of the token send: its call data and the contract's run cost more than 21000.
     */
    private val tokenGasLimit = 100000

    /**
     * The model must be read before preset, because preset shows its symbol and its balance read
     * branches on its contract address.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendCoinBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initMetaData()
        preset()
    }

    /**
     * A missing extra leaves model null. Then contractAddress == "" is false and the token branch
     * is chosen, but the balance read gets no contract address and returns null.
     */
    private fun initMetaData() {
        intent.extras?.takeIf { it.containsKey("token_model") }?.let {
            it.getParcelable<TokenModel>("token_model").let { tokenModel -> this.model = tokenModel}
        }
    }

    private fun preset() {
        web3j = activity?.let { loadWeb3jObject(it) }
        // An empty stored private key means the wallet was made from a mnemonic, so the keys are
        // derived from it and the password. Otherwise the stored key is used directly.
        credentials = if (tinyDB?.getString("private_key") == "")
            WalletUtils.loadBip39Credentials(tinyDB?.getString("password"), tinyDB?.getString("mnemonic_code"))
        else
            Credentials.create(tinyDB?.getString("private_key"))


        binding?.run {
            // The progress shown here is hidden by whichever balance getter runs on the thread
            // started below.
            showProgress()
            activity?.let { activity ->
                close.setOnClickListener { onBackPressed() }
                sendTokenName.text = model?.tokenSymbol
                // The fields are cleared before scanning, so that values from an earlier entry do
                // not mix with the scanned address and amount.
                qrScan.setOnClickListener {
                    etToAddress.setText("")
                    etAmount.setText("")
                    startActivityForResult(QRScannerActivity::class.java) { _: ActivityResult, _: Int, data: Intent? ->
                        etToAddress.setText(data?.getStringExtra("wallet_address"))
                        etAmount.setText(data?.getStringExtra("amount"))
                    }
                }
                // The checks run in order: address present, then amount present, then address
                // format. The send starts only when all three pass, and it gets the trimmed text.
                send.setOnClickListener {
                    if (checkEmpty(etToAddress, activity, getString(R.string.please_enter_wallet_address))) {
                        if (checkEmpty(etAmount, activity, getString(R.string.please_enter_amount))) {
                            if (WalletUtils.isValidAddress(etToAddress.text.toString().trim()))
                                callSendCoinFunction(etToAddress.text.toString().trim(), etAmount.text.toString().trim())
                            else
                                showToast(activity, getString(R.string.please_enter_valid_wallet_address))
                        }
                    }
                }
            }
            // It runs off the main thread because both balance getters wait on network calls.
            Thread { callWalletBalance() }.start()
        }
    }

    /**
     * It is called both from the preset thread and from a send thread after a successful transfer,
     * so it must never run on the main thread; its only UI work is posted back.
     */
    private fun callWalletBalance() {
        val balance: String? = if (model?.contractAddress == "") {
            getNativeTokenBalance()
        } else {
            model?.contractAddress?.let { getCustomTokenBalance(it) }
        }

        runOnUiThread {
            // A failed balance read leaves the label as it was and tells the user.
            if (balance == null) showToast(this, getString(R.string.server_not_responding))
            else binding?.totalAmount?.text = String.format("%s %s", balance, model?.tokenSymbol?.uppercase())
        }
    }

    /**
     * sendAsync().get() still blocks the calling thread until the node replies. The raw balance is
     * turned into a display string with model's tokenDecimal.
     */
    private fun getNativeTokenBalance() : String? {
        try {
            val ethBalance: EthGetBalance = web3j!!.ethGetBalance(
                tinyDB?.getString("wallet_address"),
                DefaultBlockParameterName.LATEST
            ).sendAsync().get()
            Log.d("Wallet Balance ETH =", ethBalance.balance.toString())
            hideProgress()
            return tokenValueFromWei(ethBalance.balance.toString(), model?.tokenDecimal)
        } catch (e: Exception) { e.printStackTrace() }
        // Any failure of the RPC call or the conversion gives no balance.
        hideProgress()
        return null
    }

    /**
     * The balance is read without a transaction: an eth_call of balanceOf(wallet) on the contract,
     * whose ABI-encoded uint256 reply is decoded into a BigInteger. If web3j is null, the !!
     * throws, and the method returns null through the catch.
     */
    private fun getCustomTokenBalance(contractAddress: String): String? {
        try {
            val function = Function(
                "balanceOf",
                listOf<Type<*>>(Address(tinyDB?.getString("wallet_address"))),
                listOf<TypeReference<*>>(
                    object : TypeReference<Uint256>() {}
                )
            )
            // The caller and the queried owner are both the stored wallet address.
            val responseValue = web3j?.ethCall(
                Transaction.createEthCallTransaction(tinyDB?.getString("wallet_address"), contractAddress, FunctionEncoder.encode(function)),
                DefaultBlockParameterName.LATEST
            )?.send()!!.value
            val balanceValue = Numeric.toBigInt(responseValue)
            hideProgress()
            val balance: String = tokenValueFromWei(balanceValue.toString(), model?.tokenDecimal)
            Log.d("Wallet Balance Custom Token :: " + model?.tokenSymbol + " =", balance)
            return balance
        } catch (e: Exception) { e.printStackTrace() }
        hideProgress()
        return null
    }

    /**
     * Nothing happens when the activity is gone. The same empty-contract test as the balance read
     * picks the send path.
     */
    private fun callSendCoinFunction(toAddress: String, amount: String) {
        activity ?: return
        if (model?.contractAddress == "") callSendNativeToken(toAddress, amount)
        else callSendCustomToken(toAddress, amount)
    }

    /**
     * The native coin is sent by fetching the nonce and the gas price from the node, then signing
     * a value transfer with the stored keys, broadcasting it, and polling for its receipt.
     * Progress stays shown until one of the result branches hides it.
     */
    private fun callSendNativeToken(toAddress: String, amount: String) {
        showProgress()
        Thread {
            try {
                // The nonce is the count of transactions already sent from this address at the
                // latest block.
                val ethGetTransactionCount: EthGetTransactionCount = web3j!!.ethGetTransactionCount(
                    credentials?.address, DefaultBlockParameterName.LATEST
                ).send()
                val nonce = ethGetTransactionCount.transactionCount
                // The amount is always scaled by 10^18 here, whatever the model's tokenDecimal is.
                // For example, "0.5" becomes 500000000000000000 wei.
                val weiValue = Convert.toWei(amount, Convert.Unit.ETHER)
                Log.d("weiValue", weiValue.toString())
                val ethGasPrice = web3j?.ethGasPrice()?.send()
                val gasPrice = ethGasPrice?.gasPrice
                val gasLimit = BigInteger.valueOf(this.gasLimit.toLong())
                val rawTransaction: RawTransaction = RawTransaction.createEtherTransaction(
                    nonce, gasPrice, gasLimit, toAddress, weiValue.toBigIntegerExact()
                )

                val signedMessage = TransactionEncoder.signMessage(rawTransaction, credentials)
                val hexValue = Numeric.toHexString(signedMessage)
                // The node answers with either a transaction hash or an error, which the branches
                // below handle.
                val ethSendTransaction: EthSendTransaction? = web3j?.ethSendRawTransaction(hexValue)?.send()
                val transactionHash = ethSendTransaction?.transactionHash
                val errorMessage = ethSendTransaction?.error?.message
                if (transactionHash != null) {
                    Log.d("Transaction Hash", transactionHash)
                    var transactionReceiptProcessed = false
                    var transactionReceiptOptional: Optional<TransactionReceipt>?
                    // Poll until the transaction receipt is available
                    do {
                        println("checking if transaction $transactionHash is mined....")

                        // Each pass sends one receipt request. The loop ends only once a receipt
                        // is present or a call throws, so this thread stays busy until the
                        // transaction is mined.
                        transactionReceiptOptional =
                            web3j!!.ethGetTransactionReceipt(transactionHash).send().transactionReceipt
                        transactionReceiptProcessed = transactionReceiptOptional?.isPresent!!
                    } while (!transactionReceiptProcessed)

                    // A mined transaction may still have failed: the receipt's status tells them apart.
                    if (transactionReceiptOptional?.get()?.isStatusOK == true) {
                        hideProgress();
                        // This runs synchronously on this worker thread: the balance is read
                        // again, and its result is posted to the label before the fields are
                        // cleared.
                        callWalletBalance();
                        runOnUiThread {
                            binding?.etToAddress?.setText("");
                            binding?.etAmount?.setText("");
                            showToast(activity ?: return@runOnUiThread, "Transaction Successful");
                        }
                    } else {
                        runOnUiThread {
                            hideProgress();
                            showToast(activity ?: return@runOnUiThread, "Transaction Failed");
                        }
                    }
                } else if (errorMessage != null) {
                    Log.d("Transaction Error", errorMessage);
                    runOnUiThread {
                        hideProgress();
                        // The node's own error text is shown, and pressing OK clears both fields
                        // for a fresh entry.
                        showSingleButtonDialog(activity ?: return@runOnUiThread, errorMessage,
                            object : OnSingleButtonDialogListener {
                                override fun onOkBtnClick(dialog: DialogInterface) {
                                    binding?.etToAddress?.setText("");
                                    binding?.etAmount?.setText("");
                                }
                            })
                    }
                }
            } catch (e: Exception) {
                // A network error, or an amount that is no number or finer than one wei, ends
                // here rather than in a crash: the progress goes and the user is told.
                e.printStackTrace()
                runOnUiThread {
                    hideProgress()
                    showToast(activity ?: return@runOnUiThread, getString(R.string.oops_something_went_wrong))
                }
            }
        }.start()
    }

    /**
     * A token is sent the same way as the native coin, except that the transaction goes to the
     * token contract with no coin value. The recipient and the amount travel inside the encoded
     * transfer call, which needs the larger gas limit.
     */
    private fun callSendCustomToken(toAddress: String, amount: String) {
        showProgress()
        Thread {
            try {
                val ethGetTransactionCount: EthGetTransactionCount = web3j!!.ethGetTransactionCount(
                    credentials?.address, DefaultBlockParameterName.LATEST
                ).send()
                val nonce = ethGetTransactionCount.transactionCount
                // The amount is scaled by 10^tokenDecimal, the inverse of tokenValueFromWei: "2" of a
                // 9-decimal token becomes 2000000000 base units. Any fraction below one base unit is
                // dropped by toBigInteger.
                val value = BigDecimal(amount).movePointRight(model?.tokenDecimal?.toInt() ?: 18).toBigInteger()
                // The call is transfer(address, uint256), with a bool result declared for
                // decoding; the result is never read here.
                val function = Function(
                    "transfer",
                    listOf<Type<*>>(Address(toAddress), Uint256(value)),
                    listOf<TypeReference<*>>(object : TypeReference<Bool>() {})
                )
                val encodedFunction = FunctionEncoder.encode(function)
                val ethGasPrice = web3j?.ethGasPrice()?.send()
                val gasPrice = ethGasPrice?.gasPrice
                val gasLimit = BigInteger.valueOf(this.tokenGasLimit.toLong())
                // The 'to' of the transaction is the contract address, not the user's recipient,
                // which is carried in encodedFunction instead.
                val rawTransaction: RawTransaction = RawTransaction.createTransaction(
                    nonce, gasPrice, gasLimit, model?.contractAddress, encodedFunction
                )

                val signedMessage = TransactionEncoder.signMessage(rawTransaction, credentials)
                val hexValue = Numeric.toHexString(signedMessage)
                // The broadcast and the handling of its reply are the same as in the native send,
                // including the receipt poll and the balance refresh on success.
                val ethSendTransaction: EthSendTransaction? = web3j?.ethSendRawTransaction(hexValue)?.send()
                val transactionHash = ethSendTransaction?.transactionHash
                val errorMessage = ethSendTransaction?.error?.message
                if (transactionHash != null) {
                    Log.d("Transaction Hash", transactionHash)
                    var transactionReceiptProcessed = false
                    var transactionReceiptOptional: Optional<TransactionReceipt>?
                    // Poll until the transaction receipt is available
                    do {
                        println("checking if transaction $transactionHash is mined....")
                        // The loop waits until a receipt exists. A receipt with a failing status
                        // still ends the loop and leads to "Transaction Failed".
                        transactionReceiptOptional =
                            web3j!!.ethGetTransactionReceipt(transactionHash).send().transactionReceipt
                        transactionReceiptProcessed = transactionReceiptOptional?.isPresent!!
                    } while (!transactionReceiptProcessed)
                    if (transactionReceiptOptional?.get()?.isStatusOK == true) {
                        hideProgress();
                        callWalletBalance();
                        runOnUiThread {
                            binding?.etToAddress?.setText("");
                            binding?.etAmount?.setText("");
                            showToast(activity ?: return@runOnUiThread, "Transaction Successful");
                        }
                    } else {
                        runOnUiThread {
                            hideProgress();
                            showToast(activity ?: return@runOnUiThread, "Transaction Failed");
                        }
                    }
                } else if (errorMessage != null) {
                    Log.d("Transaction Error", errorMessage);
                    runOnUiThread {
                        hideProgress();
                        // A rejection by the node, such as a nonce or gas problem, is shown in a
                        // dialog. Pressing OK clears both fields.
                        showSingleButtonDialog(activity ?: return@runOnUiThread, errorMessage,
                            object : OnSingleButtonDialogListener {
                                override fun onOkBtnClick(dialog: DialogInterface) {
                                    binding?.etToAddress?.setText("");
                                    binding?.etAmount?.setText("");
                                }
                            })
                    }
                }
            } catch (e: Exception) {
                // A network error or an amount that is no number ends here rather than in a
                // crash: the progress goes and the user is told.
                e.printStackTrace()
                runOnUiThread {
                    hideProgress()
                    showToast(activity ?: return@runOnUiThread, getString(R.string.oops_something_went_wrong))
                }
            }
        }.start()
    }
}
