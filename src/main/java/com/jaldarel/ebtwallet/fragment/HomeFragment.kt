/*
 * Runs the wallet's home screen, which shows the native BNB balance, its USD value and a list of
 * tokens. When the view is created, preset builds the adapter and wires the item click, the import
 * button and pull-to-refresh. It then starts a background balance fetch and fills the list. The
 * list starts with a BNB row read from a bundled asset, followed by the tokens saved for the
 * wallet address held in tinyDB. getBnbBalance reads the balance from the node and passes the
 * converted amount to callGetUSDPriceApi, which multiplies it by the fetched price.
 */
package com.jaldarel.ebtwallet.fragment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.ImportTokenActivity
import com.jaldarel.ebtwallet.activity.TokenDetailsActivity
import com.jaldarel.ebtwallet.adapter.TokenListAdapter
import com.jaldarel.ebtwallet.databinding.FragmentHomeBinding
import com.jaldarel.ebtwallet.fragment.base.BaseFragment
import com.jaldarel.ebtwallet.model.LatestUsdPrice
import com.jaldarel.ebtwallet.model.TokenModel
import com.jaldarel.ebtwallet.serverFiles.ResponseListener
import com.jaldarel.ebtwallet.serverFiles.masterAPI
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.google.gson.Gson

import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal

import kotlin.text.Charsets

import org.json.JSONObject
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.response.EthGetBalance

class HomeFragment : BaseFragment() {
    private var binding: FragmentHomeBinding? = null
    private var isLoading = false
    private var pageIndex = 1
    private var isDataEmpty = false
    private var web3j: Web3j? = null
    /**
     * The adapter holds this same instance, so the list is changed in place and the adapter
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    private var tokenList: ArrayList<TokenModel>? = null
    private var tokenListAdapter: TokenListAdapter? = null
    /**
     * Holds the last computed USD value as a plain decimal string, before it is rounded for
     * display.
     */
    private var balanceUSD: String? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): HomeFragment {
            val fragment = HomeFragment()

            val args = Bundle()
            args.putAll(bundle)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every later step runs only while this binding is non-null.
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        preset()

        return binding?.root
    }

    private fun preset() {
        showProgress() //Progress Bar
        // Stays null when the fragment has no activity; getBnbBalance then throws on it, and its
        // catch shows the not-responding toast.
        web3j = activity?.let { activity ->
            MethodMaster.loadWeb3jObject(activity)
        }
        tokenList = ArrayList()

        binding?.let { binding ->

            activity?.let { activity ->
                MethodMaster.changeStatusBarColor(
                    activity, ContextCompat.getColor(
                        activity, R.color.color_2C2C44
                    ), false
                )

                tokenList?.let {
                    tokenListAdapter = TokenListAdapter(activity, it)

                    //Recycler View
                    binding.recToken.isNestedScrollingEnabled = false
                    binding.recToken.adapter = tokenListAdapter
                    tokenListAdapter?.setOnItemClickListener(object :
                        TokenListAdapter.SetOnItemClick {
                        // The position indexes tokenList directly, so the adapter rows must keep
                        // the list's order, with the BNB row at index 0.
                        override fun onItemClick(position: Int) {
                            tokenList?.let {
                                val tokenModel = it[position]

                                tokenModel?.let { model ->
                                    val bundle = Bundle()
                                    bundle.putParcelable("token_model",model)

                                    startActivity(
                                        TokenDetailsActivity::class.java, bundle
                                    )
                                }
                            }
                        }
                    })
                }

                binding.importToken.setOnClickListener {
                    // Only a RESULT_OK from the import screen reloads the list; a cancelled import
                    // leaves it unchanged.
                    startActivityForResult(ImportTokenActivity::class.java) { result, _, _ ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            callGetTokenListFunction(true)
                        }
                    }
                }

                //Swipe Refresh Layout
                binding.swipeRefreshLayout.setOnRefreshListener {
                    // The balance is fetched on its own thread, while the list reload below runs
                    // on the main thread at the same time.
                    Thread { getBnbBalance() }.start()
                    callGetTokenListFunction(true)
                }
            }
            // getBnbBalance blocks on the node reply, so the first load and each pull run it on a
            // background thread. Its UI update goes through runOnUiThread.
            Thread { getBnbBalance() }.start()

            // The next call clears this row and adds it again, so the list ends up with a single
            // BNB row.
            setFirstRecord()
            callGetTokenListFunction(true)
        }
    }


    /**
     * With isClear true, the list is rebuilt: it is cleared, the BNB row is added again, and then
     * the saved tokens are added. With false, the bottom loader is shown and the saved tokens are
     * appended to the rows already present.
     */
    fun callGetTokenListFunction(isClear: Boolean) {
        binding?.let { binding ->
            activity?.let { activity ->

                if (isClear) {
                    tokenList?.clear()
                    setFirstRecord()

                    //Below code is to refresh RecyclerView
                    activity.runOnUiThread {
                        isDataEmpty = false
                        tokenListAdapter?.notifyDataSetChanged()
                        binding.swipeRefreshLayout.isRefreshing = true
                    }
                    pageIndex = 1
                } else {
                    MethodMaster.show(binding.relativeBottomLoading)
                }


                // If there is no stored wallet address or databaseHelper is null, the !! throws
                // and the reload stops before the adapter is notified.
                val savedTokens = tinyDB?.getString("wallet_address")
                    ?.let { databaseHelper?.getTokenList(it) }!!
                tokenList?.addAll(savedTokens)

                //Refresh Data in recyclerview
                tokenListAdapter?.notifyDataSetChanged()

                binding.swipeRefreshLayout.isRefreshing = false
                // Chooses between the list and the empty layout only after the rows are in place.
                hideShowEmptyMessage()
            }
        }
    }


    /**
     * balanceEth is the decimal string produced from wei in getBnbBalance, and the request URL
     * comes from MethodMaster for the current network.
     */
    private fun callGetUSDPriceApi(balanceEth: String) {

        binding?.let { binding ->
            activity?.let { activity ->

                val map: HashMap<String, String> = HashMap<String, String>().apply {
                    put("module", "stats")
                    put("action", "bnbprice")
                    put("apikey", "<BSC SCAN API>")
                }

                activity.masterAPI(
                    MethodMaster.getNetworkBasedBscScanApiUrl(activity),
                    map,
                    listener = object : ResponseListener {
                        override fun onResponse(jsonRoot: JSONObject, message: String) {

                            // The whole response root is mapped onto LatestUsdPrice, so the price
                            // is found by field name, not by path.
                            val latestUsdPrice = Gson().fromJson(
                                jsonRoot.toString(),
                                LatestUsdPrice::class.java
                            )

                            // USD value is balance times price, e.g. 0.5 BNB at 300.00 gives
                            // 150.00. BigDecimal keeps the product free of binary rounding. The
                            // price is read from the ethusd field of the bnbprice response; an
                            // answer without it changes nothing.
                            balanceUSD = BigDecimal(balanceEth).multiply(
                                BigDecimal(
                                    latestUsdPrice?.result?.ethusd ?: return
                                )
                            ).toString()

                            Log.d("USD Balance =", balanceUSD!!)
                            // For example, a product of 150.0 is shown as "$ 150.00", because %.2f
                            // rounds the value to two places for display only.
                            binding.myBalanceUsd.text = String.format(
                                "%s %.2f",
                                "$", balanceUSD?.toFloat()
                            )

                        }

                        // Progress and the refresh spinner are cleared here only on failure; on
                        // success they are left as other calls set them.
                        override fun onFailure(message: String) {
                            hideProgress() //Progress Bar
                            binding.swipeRefreshLayout.isRefreshing = false
                        }
                    }
                )
            }
        }
    }


    private fun getBnbBalance() {
        //This function is used to fetch the balance of the selected wallet.

        try {
            // get() waits for the async request to finish, so this call blocks its thread. Any
            // failure is caught below: the balance stays unchanged and the user is told.
            val ethGetBalance: EthGetBalance = web3j!!
                .ethGetBalance(
                    tinyDB?.getString("wallet_address"),
                    DefaultBlockParameterName.LATEST
                ).sendAsync().get()

            Log.d("BNB Balance =", ethGetBalance.balance.toString())
            // Progress is hidden as soon as the node answers, before the USD price is requested.
            hideProgress()

            // The same converted string feeds both the USD request and the BNB label, so the two
            // always show the same amount.
            val bnbBalance = MethodMaster.tokenValueFromWei(ethGetBalance.balance.toString())
            callGetUSDPriceApi(bnbBalance)

            //Show the BNB balance on the UI thread
            activity?.runOnUiThread {
                // %S upper-cases its argument, so the label reads as the amount followed by "BNB".
                binding?.myBalanceEth?.text = String.format(
                    "%s %S",
                    bnbBalance, "BNB"
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // With no activity, the fragment is detached, and the failure is only logged.
            activity?.let { activity ->
                activity.runOnUiThread {
                    hideProgress()
                    MethodMaster.showToast(activity, activity.getString(R.string.server_not_responding))
                }
            }
        }
    }

    private fun setFirstRecord() {
        //Default BNB Token as index 0

        try {
            //Read the BNB token JSON data from the assets folder
            val stream: InputStream? = activity?.assets?.open("BNB_Token_Data.json")

            // available() is taken as the whole asset size, and one read fills the buffer with it.
            val size: Int? = stream?.available() //Get file Size
            val buffer: ByteArray? = size?.let { ByteArray(it) }

            //Initialize the Buffer Data
            stream?.let {
                buffer?.let { buffer ->
                    it.read(buffer)
                    stream.close()

                    // The asset bytes are decoded as UTF-8 before the JSON is parsed.
                    val json = String(buffer, Charsets.UTF_8)
                    val jsonObject = JSONObject(json)

                    // The BNB row is tied to the wallet address stored now, and the !! throws if
                    // none has been saved.
                    tokenList?.let { list ->

                        list.add(
                            TokenModel(
                                jsonObject.getString("token_contract_address"),
                                tinyDB?.getString("wallet_address")!!,
                                jsonObject.getString("token_name"),
                                jsonObject.getString("token_symbol"),
                                jsonObject.getString("token_decimal"),
                                jsonObject.getString("token_icon"),
                            )
                        )

                    }

                }
            }

            //Below code is to refresh RecyclerView
            tokenListAdapter?.notifyDataSetChanged()
        } catch (e: IOException) {
            // Only I/O errors are caught here; in that case no BNB row is added and the list goes
            // on without it.
            e.printStackTrace()
        }

    }

    /**
     * The empty layout is shown only when tokenList is null or holds no rows at all; otherwise the
     * list is shown.
     */
    private fun hideShowEmptyMessage() {
        binding?.let { binding ->
            if (!tokenList.isNullOrEmpty()) {
                MethodMaster.show(binding.recToken)
                MethodMaster.hide(binding.noTransactionLayout)
            } else {
                MethodMaster.hide(binding.recToken)
                MethodMaster.show(binding.noTransactionLayout)
            }
        }
    }
}
