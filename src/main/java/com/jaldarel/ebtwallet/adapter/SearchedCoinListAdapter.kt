/*
 * Lists Coin search results in the same row layout as CoinListAdapter, showing the symbol, the
 * name and the image at model.large. No price is bound here, so the price and change texts are set
 * to empty strings. Row taps go to a separately registered SetOnItemClick, which receives the Coin
 * and its position.
 */
package com.jaldarel.ebtwallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldarel.ebtwallet.databinding.AdapterCoinListBinding
import com.jaldarel.ebtwallet.model.Coin
import com.jaldarel.ebtwallet.utils.MethodMaster

class SearchedCoinListAdapter(
    private val mContext: FragmentActivity,
    private val coinList: ArrayList<Coin>
) : RecyclerView.Adapter<SearchedCoinListAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called, and taps before that are ignored.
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

    private fun setUpData(mBinding: AdapterCoinListBinding?, model: Coin, mContext: FragmentActivity, position: Int) {
        mBinding?.apply {
            coinSymbol.text = model.symbol
            coinName.text = model.name
            // Set to empty strings rather than left unset, so the price and change views show
            // nothing for search results.
            usdPrice.text = ""
            tvChange.text = ""

            MethodMaster.setThisGlideImage(
                mContext,
                model.large,
                imgUrl = coinIcon
            )

            coinRaw.setOnClickListener {
                // Reads the listener at tap time and sends the Coin and position from this bind.
                setOnItemClick?.onItemClick(model,position)
            }
        }

    }

    interface SetOnItemClick {
        fun onItemClick(model: Coin, position: Int)
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }
}
