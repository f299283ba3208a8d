/*
 * Shows each CoinListModelItem of the supplied list as a row of the coin-list layout.
 * onCreateViewHolder inflates a binding, then onBindViewHolder takes the item at the position and
 * setUpData fills in the symbol, name, price, 24h change, change colour and icon. Row taps go to
 * the one listener registered with setOnItemClickListener. That field is read at tap time, so a
 * listener registered after rows were bound still receives their taps.
 */
package com.jaldarel.ebtwallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.databinding.AdapterCoinListBinding
import com.jaldarel.ebtwallet.model.CoinListModelItem
import com.jaldarel.ebtwallet.utils.MethodMaster

class CoinListAdapter(private val mContext: FragmentActivity, private val coinList: ArrayList<CoinListModelItem>) : RecyclerView.Adapter<CoinListAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called, and while it is null row taps do nothing.
     */
    private var setOnItemClick: SetOnItemClick? = null

    class ViewHolder(binding: AdapterCoinListBinding) : RecyclerView.ViewHolder(binding.root) {
        var mBinding: AdapterCoinListBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterCoinListBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val model = coinList[position]
            setUpData(mBinding, model, mContext, position)
        }
    }

    override fun getItemCount(): Int {
        return coinList.size
    }

    private fun setUpData(mBinding: AdapterCoinListBinding?, model: CoinListModelItem, mContext: FragmentActivity, position: Int) {
        mBinding?.apply {
            coinSymbol.text = model.symbol
            coinName.text = model.name
            // The ${'$'} template puts a literal dollar sign before the number, so 1234.5 shows as
            // $1234.50. String.format uses the default locale, so the decimal separator can differ
            // by device.
            usdPrice.text = String.format("${'$'}%.2f", model.current_price.toFloat())
            // Rounded to four decimals, so 0.56789 shows as 0.5679.
            tvChange.text = String.format("%.4f", model.price_change_24h.toFloat())

            // Negative 24h change is shown in red, anything else in green
            if (model.price_change_24h.toString().startsWith("-")) {
                tvChange.setTextColor(mContext.resources.getColor(R.color.colorRed, null))
            } else {
                tvChange.setTextColor(mContext.resources.getColor(R.color.color_4cd964, null))
            }

            MethodMaster.setThisGlideImage(
                mContext,
                model.image,
                imgUrl = coinIcon
            )

            // The lambda reads setOnItemClick only when tapped and passes the model and position
            // captured at this bind.
            coinRaw.setOnClickListener {
                setOnItemClick?.onItemClick(model,position)
            }
        }

    }

    interface SetOnItemClick {
        fun onItemClick(model: CoinListModelItem, position: Int)
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }
}
