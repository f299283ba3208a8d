/*
 * Shows one token's wallet balance, that balance's USD value and a paged list of the token's
 * transactions, for the token passed in the launching intent under "token_model". onCreate reads
 * that extra, then preset wires the UI and starts a worker thread that reads the balance through
 * Web3j and then asks BscScan for the first page of history through masterAPI. An empty contract
 * address selects the BNB path (ethGetBalance plus a price lookup); any other address selects a
 * balanceOf contract call. callGetTransactionHistory sets pageIndex, isLoading and isDataEmpty,
 * and the scroll listener reads them to decide when to fetch the next page. Tapping a row opens a
 * dialog that asks for that transaction's receipt status separately.
 */
package com.jaldarel.ebtwallet.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.adapter.TransactionHistoryAdapter
import com.jaldarel.ebtwallet.databinding.ActivityTokenDetailsBinding
import com.jaldarel.ebtwallet.model.LatestUsdPrice
import com.jaldarel.ebtwallet.model.ResultTH
import com.jaldarel.ebtwallet.model.TokenModel
import com.jaldarel.ebtwallet.model.TransactionHistoryModel
import com.jaldarel.ebtwallet.serverFiles.ResponseListener
import com.jaldarel.ebtwallet.serverFiles.masterAPI
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.google.gson.Gson
import java.math.BigDecimal
import org.json.JSONObject
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.utils.Numeric

class TokenDetailsActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it; every UI step goes through binding?.let, so that step is
     * skipped while this is null.
     */
    var binding: ActivityTokenDetailsBinding? = null
    /**
     * Built in preset over the same list instance as listTransactionHistory, so rows added to or
     * cleared from that list show after notifyDataSetChanged.
     */
    var adapterTransactionHistory: TransactionHistoryAdapter? = null
    /**
     * Set only by initMetaData. If it stays null the balance is never read, and the history
     * request takes the tokentx branch with no contractaddress parameter, because null == "" is
     * false.
     */
    private var model: TokenModel? = null
    /**
     * Holds every page loaded so far, in arrival order; only a call with shouldClear empties it.
     */
    var listTransactionHistory: ArrayList<ResultTH>? = null
    /**
     * 1-based page number sent as "page"; it rises by one after each full page of 10 and goes back
     * to 1 on refresh.
     */
    var pageIndex: Int = 1
    /**
     * True from the start of a history request until its response or failure; it stops the scroll
     * listener from starting overlapping requests.
     */
    var isLoading: Boolean = false
    /**
     * Set once a page comes back with fewer than 10 rows; reset only by a clearing request.
     */
    var isDataEmpty: Boolean = false
    /**
     * Last balance string read, or null when the read failed or was skipped.
     */
    private var tokenBalance: String? = null
    private var balanceUSD: String? = null
    /**
     * Shared by both balance readers; it stays null if activity was null when preset ran.
     */
    private var web3j: Web3j? = null

    /**
     * binding must be set before preset, which reads it, and initMetaData must run first so preset
     * sees the model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTokenDetailsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        initMetaData()
        preset()
    }

    /**
     * With no extras, or no "token_model" key, model keeps its null value.
     */
    private fun initMetaData() {
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("token_model")) {
                model = extras.getParcelable("token_model")
            }
        }
    }

    private fun preset() {
        // This spinner is hidden by getBnbBalance or by either outcome of the history request,
        // whichever comes first.
        showProgress()

        activity?.let {
            web3j = MethodMaster.loadWeb3jObject(it)
        }

        // Created before the adapter so the adapter and this activity share one list object.
        listTransactionHistory = ArrayList()
        binding?.let { UI ->
            activity?.let { activity ->
                MethodMaster.changeStatusBarColor(
                    activity,
                    activity.let { ContextCompat.getColor(it, R.color.color_2C2C44) },
                    false
                )

                UI.back.setOnClickListener {
                    onBackPressed()
                }

                UI.tokenHeaderName.text = model?.tokenSymbol

                //adapter setup
                listTransactionHistory?.let {
                    adapterTransactionHistory = TransactionHistoryAdapter(activity, it)
                    // The outer NestedScrollView does the scrolling, and its scroll position is
                    // what the paging listener below measures.
                    UI.recyclerViewTH.isNestedScrollingEnabled = false
                    UI.recyclerViewTH.adapter = adapterTransactionHistory

                    //onItemClick
                    adapterTransactionHistory?.setOnTransactionClickListener(object : TransactionHistoryAdapter.SetOnTransactionClick {
                        override fun onTransactionClick(position: Int, model: ResultTH) {
                            showTransactionFullDetails(position, model)
                        }
                    })
                }

                //scrollListener: load the next page once the bottom is reached
                UI.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
                    // Takes the scroll view's last child as the content. Example: content bottom
                    // 2400, view height 1800, scrollY 600 gives diff 0, so the bottom is reached;
                    // any other value, including a negative one, does nothing.
                    val view = UI.nestedScrollView.getChildAt(UI.nestedScrollView.childCount - 1)
                    val diff = view.bottom - (UI.nestedScrollView.height + UI.nestedScrollView.scrollY)
                    if (diff == 0) {
                        // pageIndex leaves 1 only after the first response holds at least 10 rows,
                        // so scroll paging stays off when the first page was short; it also stays
                        // off after the last page and while a page is loading.
                        if (pageIndex != 1 && !isDataEmpty && !isLoading) {
                            // Set before the call so that further scroll events while still at the
                            // bottom cannot start a second request.
                            isLoading = true
                            callGetTransactionHistory(false)
                        }
                    }
                }

                //on click listeners
                UI.send.setOnClickListener {
                    val bundle = Bundle()
                    // The same model goes on to SendCoinActivity under the same key this activity
                    // reads.
                    bundle.putParcelable("token_model", model)
                    startActivity(SendCoinActivity::class.java, bundle)
                }

                UI.receive.setOnClickListener {
                    startActivity(ReceiveCoinActivity::class.java)
                }

                UI.buy.setOnClickListener {
                    startActivity(BuyCoinActivity::class.java)
                }

                UI.swap.setOnClickListener {
                    startActivity(SwapCoinActivity::class.java)
                }

                //on pull down to refresh; the balance read blocks, so it runs on a worker thread
                UI.swipeRefreshLayout.setOnRefreshListener {
                    Thread { getWalletBalance() }.start()
                    // Unlike the first load, history here starts on the main thread right away, in
                    // parallel with the balance read.
                    callGetTransactionHistory(true)
                }
            }

            // Balance and first history page run one after the other on this thread, so the
            // history request waits until the blocking balance read returns.
            Thread {
                getWalletBalance()
                callGetTransactionHistory(true)
            }.start()
        }
    }


    /**
     * Runs on a worker thread in both callers; only the label update and the toast are posted to
     * the main thread.
     */
    private fun getWalletBalance() {
        // If the model or its contract address is null, or the read fails, tokenBalance stays null:
        // the label keeps its text and the user is told.
        tokenBalance = model?.contractAddress?.let { getTokenBalance(it) }
        activity?.runOnUiThread {
            binding?.let {
                if (tokenBalance == null) MethodMaster.showToast(this, getString(R.string.server_not_responding))
                else it.myBalanceEth.text =
                    String.format("%s %s", tokenBalance, model?.tokenSymbol).uppercase()
            }
        }
    }

    private fun getTokenBalance(contractAddress: String): String? {

        // An empty contract address marks the BNB path; every other value is read as a token
        // contract.
        return if (contractAddress == "") {
            //get bnb balance
            getBnbBalance()
        } else {
            getCustomTokenBalance(contractAddress)
        }
    }

    private fun getBnbBalance(): String? {
        try {
            // sendAsync().get() blocks this worker thread until the node answers, and the read
            // uses the latest block.
            val balanceBnb = web3j!!.ethGetBalance(
                tinyDB?.getString("wallet_address"),
                DefaultBlockParameterName.LATEST
            ).sendAsync().get()

            Log.d("BNB Balance =", balanceBnb.balance.toString())

            // On success the spinner is hidden here, before the history request may have finished.
            hideProgress()
            // The raw balance from ethGetBalance is converted by MethodMaster.tokenValueFromWei
            // before display and pricing.
            val bnbBalance = MethodMaster.tokenValueFromWei(balanceBnb.balance.toString())

            // The USD label fills in later, when the price answer arrives; balanceEth must parse
            // as a BigDecimal there.
            callGetUSDPriceApi(bnbBalance)

            return bnbBalance
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any failure reports no balance, and no USD request is made.
        hideProgress()
        return null
    }

    /**
     * Asks for the BNB price and multiplies it into balanceEth; it is only called from the BNB
     * path.
     */
    private fun callGetUSDPriceApi(balanceEth: String) {
        binding?.let { UI ->
            activity?.let { activity ->

                val hashmap = HashMap<String, String>()
                hashmap["module"] = "stats"
                hashmap["action"] = "bnbprice"
                hashmap["apikey"] = "<BSC SCAN API>"

                masterAPI(
                    MethodMaster.getNetworkBasedBscScanApiUrl(activity),
                    hashmap,
                    listener = object : ResponseListener {
                        override fun onResponse(jsonRoot: JSONObject, message: String) {
                            val model =
                                Gson().fromJson(jsonRoot.toString(), LatestUsdPrice::class.java)

                            // Example: balance "1.5" times price "300" gives "450.0", shown as "$
                            // 450.00".
                            // An answer without a price changes nothing.
                            balanceUSD = BigDecimal(balanceEth).multiply(
                                BigDecimal(model?.result?.ethusd ?: return)
                            )
                                .toString()

                            Log.d("USD Balance =", balanceUSD!!)
                            // The product passes through Float before rounding to two places, so
                            // digits beyond float precision are dropped.
                            UI.myBalanceUsd.text =
                                String.format("%s %.2f", "$", balanceUSD?.toFloat())
                        }

                        // On failure the USD label keeps whatever it showed before, and the
                        // refresh spinner is stopped.
                        override fun onFailure(message: String) {
                            hideProgress()
                            UI.swipeRefreshLayout.isRefreshing = false
                        }

                    }
                )
            }
        }
    }

    private fun getCustomTokenBalance(contractAddress: String): String? {
        try {

            // Describes balanceOf(walletAddress) returning one uint256; FunctionEncoder turns it
            // into call data for eth_call.
            val function = Function(
                "balanceOf",
                listOf(Address(tinyDB?.getString("wallet_address"))),
                listOf(object : TypeReference<Uint256?>() {})
            )
            val encodedFunction = FunctionEncoder.encode(function)

            // A read-only call against the latest block, sent from the wallet address; send()
            // blocks the calling worker thread. This path never hides the progress spinner itself,
            // so the history request does.
            val response = web3j?.ethCall(
                Transaction.createEthCallTransaction(
                    tinyDB?.getString("wallet_address"),
                    contractAddress,
                    encodedFunction
                ), DefaultBlockParameterName.LATEST
            )?.send()
            // The node answers with a hex string, e.g. "0x64" decodes to 100.
            val decodeBalance = Numeric.toBigInt(response?.value)

            // The raw integer is scaled by the model's tokenDecimal through
            // MethodMaster.tokenValueFromWei.
            val walletBalanceCustomToken =
                MethodMaster.tokenValueFromWei(decodeBalance.toString(), model?.tokenDecimal)
            Log.d("Wallet Balance Custom Token :: " + model?.tokenName + " =", walletBalanceCustomToken)

            return walletBalanceCustomToken

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any failure reports no token balance.
        return null
    }

    /**
     * shouldClear is true for the first load and pull-to-refresh, and false for scroll paging. The
     * method is called from a worker thread and from the main thread, so view changes on the
     * clearing path are posted with runOnUiThread.
     */
    private fun callGetTransactionHistory(shouldClear: Boolean) {
        binding?.let { UI ->
            activity?.let { activity ->
                if (shouldClear) {
                    // The list is emptied on the calling thread, while the adapter is told about
                    // it on the main thread.
                    listTransactionHistory?.clear()
                    activity?.runOnUiThread {
                        isDataEmpty = false
                        adapterTransactionHistory?.notifyDataSetChanged()
                        UI.swipeRefreshLayout.isRefreshing = true
                    }
                    // Resetting to 1 also turns scroll paging off until this first page proves to
                    // be full.
                    pageIndex = 1
                } else {
                    MethodMaster.show(UI.relativeBottomLoading)
                }
                // The empty-state view is hidden, on the main thread, while a request is in
                // flight; hideShowEmptyMessage restores it afterwards.
                activity.runOnUiThread { MethodMaster.hide(UI.noTransactionLayout) }
                isLoading = true

                //request parameters
                val hashmap = HashMap<String, String>()
                hashmap["module"] = "account"
                hashmap["sort"] = "desc"
                hashmap["apikey"] = "<BSC SCAN API>"
                hashmap["page"] = pageIndex.toString()
                // Pages of 10 rows, newest first; the page-size check in onResponse relies on this
                // 10.
                hashmap["offset"] = "10"
                // The address is added only when the stored value is non-null.
                tinyDB?.getString("wallet_address")?.let { hashmap.put("address", it) }

                // A null model also lands in the tokentx branch, because null == "" is false.
                if (model?.contractAddress == "") {
                    //get transaction history of bnb
                    hashmap["action"] = "txlist"
                } else {
                    //get transaction history of contract address
                    hashmap["action"] = "tokentx"
                    model?.contractAddress?.let { hashmap.put("contractaddress", it) }
                }

                masterAPI(
                    MethodMaster.getNetworkBasedBscScanApiUrl(activity),
                    hashmap,
                    listener = object : ResponseListener {
                        override fun onResponse(jsonRoot: JSONObject, message: String) {
                            UI.swipeRefreshLayout.isRefreshing = false
                            MethodMaster.hide(UI.relativeBottomLoading)
                            isLoading = false

                            val model = Gson().fromJson(
                                jsonRoot.toString(), TransactionHistoryModel::class.java
                            )
                            // New rows are appended, so a scroll load grows the list while a
                            // refresh starts from the cleared list.
                            listTransactionHistory?.addAll(model.result)

                            //check for page counting: a full page of 10 moves on, a shorter one is the last
                            if (model.result.size >= 10) {
                                pageIndex += 1
                            } else {
                                isDataEmpty = true
                            }

                            adapterTransactionHistory?.notifyDataSetChanged()

                            //check emptiness
                            hideShowEmptyMessage()
                            hideProgress()

                            // Only clearing loads jump to the top, so appended pages keep the
                            // user's scroll position.
                            if (shouldClear) {
                                //scroll UI to top
                                binding?.recyclerViewTH?.scrollToPosition(0)
                            }
                        }

                        // pageIndex is left unchanged, so the next scroll to the bottom asks for
                        // the same page again, unless pageIndex is still 1; the rows already
                        // loaded are kept.
                        override fun onFailure(message: String) {
                            hideProgress()
                            MethodMaster.hide(UI.relativeBottomLoading)
                            isLoading = false
                            UI.swipeRefreshLayout.isRefreshing = false
                            hideShowEmptyMessage()
                        }
                    })
            }
        }
    }

    /**
     * Builds a dialog showing the tapped transaction's details; all fields come from model except
     * the status, which is fetched.
     */
    private fun showTransactionFullDetails(position: Int, model: ResultTH) {
        val activity = this.activity
        if (activity != null) {
            val dialog: Dialog = Dialog(activity)

            // Android requires window features to be requested before content is set, so this
            // precedes setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.dialog_transaction_details)
            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_wallet)
            // Full width, with height fitting the content.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            //getting view of the items
            val mButtonClose = dialog.findViewById<ImageButton>(R.id.ibClose)
            val tvReceiveSent = dialog.findViewById<TextView>(R.id.tvReceiveSent)
            val tvStatus = dialog.findViewById<TextView>(R.id.tvStatus)
            val tvDate = dialog.findViewById<TextView>(R.id.tvDate)
            val tvFromAddress = dialog.findViewById<TextView>(R.id.fromAddress)
            val tvToAddress = dialog.findViewById<TextView>(R.id.toAddress)
            val tvNonce = dialog.findViewById<TextView>(R.id.tvNonce)
            val tvContractAddress = dialog.findViewById<TextView>(R.id.tvContractAddress)
            val tvAmount = dialog.findViewById<TextView>(R.id.tvAmount)
            val viewOnBscScan = dialog.findViewById<TextView>(R.id.viewOnBscScan)

            // A row counts as received only when its "to" address is the wallet's according to
            // isMyAddress; every other row is labelled Sent.
            if (MethodMaster.isMyAddress(model.to, activity)) {
                //received
                val customString = String.format(
                    "%s %s",
                    "Received",
                    MethodMaster.getCoinUnit(
                        activity,
                        model.tokenSymbol
                    )
                )
                tvReceiveSent.text = customString
            } else {
                //sent
                val customString = String.format(
                    "%s %s",
                    "Sent",
                    MethodMaster.getCoinUnit(
                        activity,
                        model.tokenSymbol
                    )
                )
                tvReceiveSent.text = customString
            }

            //get transaction receipt status
            getTransactionStatus(activity, tvStatus, model.hash)

            tvDate.text = MethodMaster.getDateTime(model.timeStamp)
            tvFromAddress.text = model.from
            tvToAddress.text = model.to
            tvNonce.text = model.nonce
            // BNB transactions carry an empty contract address, shown as "-".
            if (model.contractAddress == "") {
                tvContractAddress.text = "-"
            } else {
                tvContractAddress.text = model.contractAddress
            }
            // The raw value is scaled by the row's own tokenDecimal, not the screen's model.
            val customString1 = String.format(
                "%s %s",
                MethodMaster.tokenValueFromWei(model.value, model.tokenDecimal),
                MethodMaster.getCoinUnit(
                    activity,
                    model.tokenSymbol
                )
            )
            tvAmount.text = customString1

            // Each tap copies the trimmed text shown in that field to the clipboard.
            tvFromAddress.setOnClickListener { MethodMaster.copyToClipboard(activity, tvFromAddress.text.toString().trim()) }
            tvToAddress.setOnClickListener { MethodMaster.copyToClipboard(activity, tvToAddress.text.toString().trim()) }
            tvContractAddress.setOnClickListener { MethodMaster.copyToClipboard(activity, tvContractAddress.text.toString().trim()) }
            // Uses ?., so if the layout has no such view, no listener is set.
            viewOnBscScan?.setOnClickListener { openBscScanExplorerPage(model.hash) }

            mButtonClose.setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    /**
     * Maps the receipt status string: "1" is shown as confirmed in green, "0" as failed in red,
     * and anything else, such as an empty string, as pending.
     */
    private fun getTransactionStatus(activity: FragmentActivity, tvStatus: TextView, hash: String) {
        val hashmap = HashMap<String, String>()
        hashmap["module"] = "transaction"
        hashmap["action"] = "gettxreceiptstatus"
        hashmap["txhash"] = hash
        hashmap["apikey"] = "<BSC SCAN API>"

        masterAPI(
            MethodMaster.getNetworkBasedBscScanApiUrl(activity),
            hashmap,
            listener = object : ResponseListener {
                override fun onResponse(jsonRoot: JSONObject, message: String) {
                    val resultObject = jsonRoot.getJSONObject("result")
                    val statusString = resultObject.getString("status")

                    when (statusString) {
                        "1" -> {
                            //success
                            tvStatus.text = getString(R.string.confirmed)
                            tvStatus.setTextColor(
                                activity.resources.getColor(
                                    R.color.color_4cd964,
                                    null
                                )
                            )
                        }
                        "0" -> {
                            //failed
                            tvStatus.text = getString(R.string.failed)
                            tvStatus.setTextColor(activity.resources.getColor(R.color.colorRed, null))
                        }
                        else -> {
                            //pending
                            tvStatus.text = getString(R.string.pending)
                            tvStatus.setTextColor(
                                activity.resources.getColor(
                                    R.color.color_CDDC39,
                                    null
                                )
                            )
                        }
                    }
                }

                // On failure the status view keeps its text from the layout.
                override fun onFailure(message: String) {
                }
            })
    }

    private fun openBscScanExplorerPage(hash: String) {
        val browserIntent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getBscScanExplorerUrl(hash))
            )
        startActivity(browserIntent)
    }

    private fun getBscScanExplorerUrl(hash: String): String {

        return if (tinyDB?.getBoolean("is_mainnet") == true) {
            "https://bscscan.com/tx/$hash"
        } else {
            "https://testnet.bscscan.com/tx/$hash"
        }
    }

    /**
     * A null or empty list shows the empty-state view instead of the list; any rows at all show
     * the list.
     */
    fun hideShowEmptyMessage() {
        binding?.let {
            if (listTransactionHistory != null && listTransactionHistory!!.isNotEmpty()) {
                MethodMaster.show(it.recyclerViewTH)
                MethodMaster.hide(it.noTransactionLayout)
            } else {
                MethodMaster.hide(it.recyclerViewTH)
                MethodMaster.show(it.noTransactionLayout)
            }
        }
    }

}
