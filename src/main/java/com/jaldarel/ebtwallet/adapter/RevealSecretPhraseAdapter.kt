/*
 * Shows the supplied seed words as tappable items in the reveal-phrase layout and reports each tap
 * by position to a SetOnSeedClick listener. Selection lives in each model's isSelected flag.
 * setUpData turns that flag into either a filled background with white text or a bordered
 * transparent background with black text. The adapter never changes the flag itself, so the look
 * changes only after the flag is updated and the adapter is notified.
 */
package com.jaldarel.ebtwallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.databinding.AdapterRevealSecretRecoveryPhraseBinding
import com.jaldarel.ebtwallet.model.SeedPhraseModel

class RevealSecretPhraseAdapter(private val mContext: FragmentActivity, private val arrayList: ArrayList<SeedPhraseModel>) : RecyclerView.Adapter<RevealSecretPhraseAdapter.ViewHolder>() {

    /**
     * Null until setOnSeedClickListener is called, and taps before then do nothing.
     */
    private var setOnSeedClick: SetOnSeedClick? = null

    class ViewHolder(binding: AdapterRevealSecretRecoveryPhraseBinding) : RecyclerView.ViewHolder(binding.root) {
        var mBinding: AdapterRevealSecretRecoveryPhraseBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterRevealSecretRecoveryPhraseBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val model = arrayList[position]
            setUpData(mBinding, model, mContext, position)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    private fun setUpData(mBinding: AdapterRevealSecretRecoveryPhraseBinding?, model: SeedPhraseModel, mContext: FragmentActivity, position: Int) {
        mBinding?.apply {
            tvSeed.text = model.seedWord

            tvSeed.setOnClickListener {
                // Only the position captured at this bind is sent, not the model, and the field is
                // read at tap time.
                setOnSeedClick?.onSeedClick(position)
            }

            // Each branch sets both the background and the text colour, so recycled views drop the
            // previous word's state.
            if (model.isSelected) {
                tvSeed.setBackgroundResource(R.drawable.bg_seed_word_selected)
                tvSeed.setTextColor(
                    ContextCompat.getColor(mContext,
                    R.color.white)
                )
            } else {
                tvSeed.setBackgroundResource(R.drawable.bg_border_black_transparent)
                tvSeed.setTextColor(
                    ContextCompat.getColor(mContext,
                    R.color.black)
                )
            }
        }

    }

    interface SetOnSeedClick {
        fun onSeedClick(position: Int)
    }

    fun setOnSeedClickListener(setOnSeedClick: SetOnSeedClick) {
        this.setOnSeedClick = setOnSeedClick
    }
}
