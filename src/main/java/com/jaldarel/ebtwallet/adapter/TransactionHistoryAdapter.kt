/*
 * Shows a transaction history in a RecyclerView, one row per ResultTH. Each bind derives the row
 * from the model: a send or receive icon and label based on whether the recipient is this wallet,
 * a status label from the receipt status, a formatted date, and the amount with its token unit.
 * MethodMaster supplies the address check, unit, date and amount formatting. A single
 * SetOnTransactionClick, registered through setOnTransactionClickListener, receives the tapped
 * row's position and model.
 */
package com.jaldarel.ebtwallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.databinding.AdapterTransactionHistoryItemBinding
import com.jaldarel.ebtwallet.model.ResultTH
import com.jaldarel.ebtwallet.utils.MethodMaster

import java.util.ArrayList

class TransactionHistoryAdapter(private val mContext: Context,
                                private val arrayList: ArrayList<ResultTH>
) : RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder>() {

    /**
     * Looked up at tap time. While it is null, taps on rows are ignored.
     */
    private var setOnTransactionClick: SetOnTransactionClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterTransactionHistoryItemBinding.inflate(
            LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mBinding.let {
            setUpData(holder.mBinding, arrayList[position], mContext, position)
        }
    }

    override fun getItemCount(): Int = arrayList.size

    /**
     * Binds the transaction's direction, status, date, amount and click listener to the row
     */
    private fun setUpData(mBinding: AdapterTransactionHistoryItemBinding?, model: ResultTH,
                          mContext: Context, position: Int) {
        mBinding?.let {

            // Only a recipient that MethodMaster recognises as this wallet's address counts as
            // received. Every other transaction, including one with an unrecognised recipient, is
            // shown as sent.
            if (MethodMaster.isMyAddress(model.to, mContext)) {
                mBinding.sendReceiveIcon.setImageResource(R.drawable.ic_receive)
                // Produces the label text "Received" followed by a space and the coin unit for the
                // token symbol.
                mBinding.tvSentReceive.text = String.format("%s %s",
                    "Received",
                    MethodMaster.getCoinUnit(
                        mContext,
                        model.tokenSymbol
                    )
                )

            } else {
                mBinding.sendReceiveIcon.setImageResource(R.drawable.ic_send)
                mBinding.tvSentReceive.text = String.format("%s %s",
                    "Sent",
                    MethodMaster.getCoinUnit(
                        mContext,
                        model.tokenSymbol
                    )
                )

            }

            // Every branch sets visibility, text and colour because holders are recycled. Without
            // that, a row that was once hidden or coloured red would keep that look for another
            // transaction. Only the exact strings "1" and "0" count as confirmed or failed.
            when (model.txreceipt_status) {
                "1" -> {
                    mBinding.tvStatus.visibility = View.VISIBLE
                    mBinding.tvStatus.text = mContext.getString(R.string.confirmed)
                    // Passing null as the theme resolves the colour without any theme attributes.
                    mBinding.tvStatus.setTextColor(
                        mContext.resources.getColor(
                            R.color.color_4cd964,
                            null
                        )
                    )
                }
                "0" -> {
                    mBinding.tvStatus.visibility = View.VISIBLE
                    mBinding.tvStatus.text = mContext.getString(R.string.failed)
                    mBinding.tvStatus.setTextColor(
                        mContext.resources.getColor(
                            R.color.colorRed,
                            null
                        )
                    )
                }
                else -> {
                    // Any other status, including an empty or missing one, hides the label while
                    // still giving it the pending text and colour.
                    mBinding.tvStatus.visibility = View.INVISIBLE
                    mBinding.tvStatus.text = mContext.getString(R.string.pending)

                    mBinding.tvStatus.setTextColor(
                        mContext.resources.getColor(
                            R.color.color_CDDC39,
                            null
                        )
                    )
                }
            }

            // The TextView itself is passed along with the timestamp, and the returned string
            // replaces its text.
            mBinding.tvDate.text = MethodMaster.getMeDateFromTimestamp(
                mBinding.tvDate,
                model.timeStamp
            )
            // The raw value is converted using the token's decimal count, and the result is shown
            // as the amount, a space, then the coin unit.
            mBinding.tvAmount.text = String.format("%s %s",
                MethodMaster.tokenValueFromWei(
                    model.value,
                    model.tokenDecimal
                ),
                MethodMaster.getCoinUnit(
                    mContext,
                    model.tokenSymbol
                )
            )


            mBinding.transactionRaw.setOnClickListener {
                // Both the position and the model are the ones captured at bind time, so the
                // listener gets the transaction that was shown in the row.
                setOnTransactionClick?.onTransactionClick(position, model)
            }
        }
    }

    class ViewHolder(binding: AdapterTransactionHistoryItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        var mBinding: AdapterTransactionHistoryItemBinding = binding
    }

    interface SetOnTransactionClick {
        fun onTransactionClick(position: Int, model: ResultTH)
    }

    fun setOnTransactionClickListener(setOnTransactionClick: SetOnTransactionClick) {
        this.setOnTransactionClick = setOnTransactionClick
    }


}
