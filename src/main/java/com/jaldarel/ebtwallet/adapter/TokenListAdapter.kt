/*
 * Shows a list of tokens in a RecyclerView, one row per TokenModel with its symbol and icon.
 * onCreateViewHolder inflates a view-binding row, and onBindViewHolder passes that binding, the
 * model at the position and the activity to setUpData. setUpData fills in the row and wires the
 * row tap. The caller registers one SetOnItemClick through setOnItemClickListener, which is the
 * only state shared between binding and clicks.
 */
package com.jaldarel.ebtwallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.jaldarel.ebtwallet.databinding.AdapterTokenListBinding
import com.jaldarel.ebtwallet.model.TokenModel
import com.jaldarel.ebtwallet.utils.MethodMaster

import java.util.ArrayList

/**
 * The list is held by reference, so callers who change it must notify the adapter before the rows
 * reflect the change.
 */
class TokenListAdapter(private val activity: FragmentActivity,
                       private val arrayList: ArrayList<TokenModel>) : RecyclerView.Adapter<TokenListAdapter.ViewHolder>() {

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after rows are shown
     * still receives taps. While it is null, taps do nothing.
     */
    private var setOnItemClick: SetOnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterTokenListBinding.inflate(
            LayoutInflater.from(activity), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mBinding.let {
            setUpData(holder.mBinding, arrayList[position], activity, position)
        }
    }

    override fun getItemCount(): Int = arrayList.size


    /**
     * Binds the token's symbol, icon and click listener to the row
     */
    private fun setUpData(mBinding: AdapterTokenListBinding?, model: TokenModel,
                          activity: FragmentActivity, position: Int) {
        mBinding?.let {
            mBinding.tokenSymbol.text = model.tokenSymbol

            // The image request is built and applied by MethodMaster with its shared request
            // options.
            MethodMaster.setThisGlideImage(
                activity,
                model.iconUrl,
                mBinding.icon,
                MethodMaster.requestImage
            )

            mBinding.tokenRaw.setOnClickListener {
                // The position is the one captured when this row was bound.
                setOnItemClick?.onItemClick(position)
            }
        }
    }

    class ViewHolder(binding: AdapterTokenListBinding)
        : RecyclerView.ViewHolder(binding.root) {
        var mBinding: AdapterTokenListBinding = binding
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

}
