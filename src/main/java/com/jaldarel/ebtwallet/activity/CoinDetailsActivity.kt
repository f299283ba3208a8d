/*
 * Shows one coin's details fetched from the CoinGecko coins endpoint, using the id passed in the
 * launching intent. onCreate inflates the binding and reads the id, then preset styles the screen,
 * wires the back and period buttons and starts the request. A successful response is parsed with
 * Gson into CoinDetailsModel, and setUpData fills the views with the 1h USD change first.
 * setUpData also installs the radio group listener that swaps the change text to the chosen
 * period, so period choices take effect only once data has arrived.
 */
package com.jaldarel.ebtwallet.activity

import android.os.Bundle
import android.text.Html
import androidx.core.content.ContextCompat
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivityCoinDetailsBinding
import com.jaldarel.ebtwallet.model.CoinDetailsModel
import com.jaldarel.ebtwallet.serverFiles.ResponseListener
import com.jaldarel.ebtwallet.serverFiles.masterAPI
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.google.gson.Gson
import org.json.JSONObject

class CoinDetailsActivity : BaseActivity() {

    /**
     * Stays null when the extras lack the coin_id key; the request is still made with it.
     */
    private var coinId: String? = null

    private lateinit var binding: ActivityCoinDetailsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoinDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initMetaData()
        preset()
    }


    private fun initMetaData() {
        val extras = intent.extras

        if (extras != null) {
            if (extras.containsKey("coin_id")) {
                coinId = extras.getString("coin_id")
            }
        }
    }

    private fun preset() {
        activity?.let {
            MethodMaster.changeStatusBarColor(
                it,
                ContextCompat.getColor(it, R.color.color_2C2C44), false
            )

            binding.back.setOnClickListener {
                onBackPressed()
            }

            // Clicking only marks the button checked; the displayed value changes through the
            // radio group listener set in setUpData.
            binding.rb1h.setOnClickListener {
                binding.rb1h.isChecked = true
            }
            binding.rb24h.setOnClickListener {
                binding.rb24h.isChecked = true
            }

            binding.rb7d.setOnClickListener {
                binding.rb7d.isChecked = true
            }

            binding.rb30d.setOnClickListener {
                binding.rb30d.isChecked = true
            }

            binding.rb60d.setOnClickListener {
                binding.rb60d.isChecked = true
            }
        }

        // Runs after initMetaData so coinId already holds the intent value.
        callGetCoinDetail(coinId)
    }

    /**
     * Shows progress, then hands the URL to masterAPI; both the success and failure callbacks hide
     * progress, and only success reaches setUpData.
     */
    private fun callGetCoinDetail(coinId: String?) {
        showProgress()
        if (!::binding.isInitialized) {
            return
        }

        masterAPI(
            makeCoinDetailsApi(coinId),
            listener = object : ResponseListener {
                override fun onResponse(jsonRoot: JSONObject, message: String) {
                    hideProgress()
                    // The whole JSON root is serialised back to text and mapped onto
                    // CoinDetailsModel by field name.
                    val response =
                        Gson().fromJson(jsonRoot.toString(), CoinDetailsModel::class.java)
                    setUpData(response)
                }

                override fun onFailure(message: String) {
                    hideProgress()
                }
            })
    }

    /**
     * The id goes into the path as is; a null id becomes the text null in the URL.
     */
    private fun makeCoinDetailsApi(coinId: String?): String {
        return "https://api.coingecko.com/api/v3/coins/$coinId?localization=false"
    }

    private fun setUpData(model: CoinDetailsModel?) {
        if (!::binding.isInitialized) {
            return
        }

        activity?.let { activity ->

            if (model != null) {
                binding.coinNameHeader.text = model.name
                MethodMaster.setThisGlideImage(activity, model.image.large, binding.coinIcon, null)
                binding.coinName.text = model.name
                binding.coinSymbol.text = model.symbol
                // Two decimals after a dollar sign, e.g. a usd price of 1234.5 shows as $1234.50.
                binding.usdPrice.text = String.format("%s%.2f", "$", model.market_data.current_price.usd)
                binding.tvAbout.text = String.format("%s %s", "About", model.name)
                // The English description is HTML; converting it and calling toString keeps only
                // plain text, dropping links and markup.
                binding.coinDescription.text =
                    Html.fromHtml(model.description.en, Html.FROM_HTML_MODE_LEGACY).toString()

                val marketData = model.market_data

                // Starts on the 1h change, e.g. -0.531 formats as -0.53%.
                binding.changeValue.text = String.format(

                    "%.2f%s",
                    marketData.price_change_percentage_1h_in_currency.usd,
                    "%"
                )
                // Colour and arrow are picked from the formatted text: a leading minus gives red
                // with the down arrow, while anything else, zero included, gives the green colour
                // with the up arrow.
                if (binding.changeValue.text.startsWith("-")) {
                    binding.changeValue.setTextColor(activity.resources.getColor(R.color.colorRed, null))
                    binding.changeImage.setImageResource(R.drawable.ic_arrow_drop_down)
                } else {
                    binding.changeValue.setTextColor(activity.resources.getColor(R.color.color_4cd964, null))
                    binding.changeImage.setImageResource(R.drawable.ic_arrow_drop_up)
                }

                // Each period button maps to its matching price_change_percentage field in usd
                // from the captured marketData; an id matching none leaves the text unchanged.
                binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->

                    if (checkedId == R.id.rb1h) {
                        binding.changeValue.text = String.format(
                            "%.2f%s",
                            marketData.price_change_percentage_1h_in_currency.usd,
                            "%"
                        )
                    } else if (checkedId == R.id.rb24h) {
                        binding.changeValue.text = String.format(
                            "%.2f%s",
                            marketData.price_change_percentage_24h_in_currency.usd,
                            "%"
                        )
                    } else if (checkedId == R.id.rb7d) {
                        binding.changeValue.text = String.format(
                            "%.2f%s",
                            marketData.price_change_percentage_7d_in_currency.usd,
                            "%"
                        )

                    } else if (checkedId == R.id.rb30d) {
                        binding.changeValue.text = String.format("%.2f%s",
                            marketData.price_change_percentage_30d_in_currency.usd,
                            "%"
                        )
                    } else if (checkedId == R.id.rb60d) {
                        binding.changeValue.text = String.format(
                            "%.2f%s",
                            marketData.price_change_percentage_60d_in_currency.usd,
                            "%"
                        )
                    }

                    // Re-applied after each switch since the sign can differ between periods, e.g.
                    // 1h at 0.40% but 7d at -2.10%.
                    if (binding.changeValue.text.startsWith("-")) {
                        binding.changeValue.setTextColor(activity.resources.getColor(R.color.colorRed, null))
                        binding.changeImage.setImageResource(R.drawable.ic_arrow_drop_down)
                    } else {
                        binding.changeValue.setTextColor(activity.resources.getColor(R.color.color_4cd964, null))
                        binding.changeImage.setImageResource(R.drawable.ic_arrow_drop_up)
                    }
                }
            }
        }
    }

}
