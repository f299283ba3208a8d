/*
 * Shows the seed words of the supplied SeedPhraseModel list in the confirm-phrase layout, one word
 * per item, with no click handling. Each bind sets the word text and picks one of two backgrounds
 * from the model's isAdded flag. A caller changes an item's look by updating that flag and
 * notifying the adapter.
 */
package com.jaldarel.ebtwallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.databinding.AdapterConfirmSecretRecoveryPhraseBinding
import com.jaldarel.ebtwallet.model.SeedPhraseModel

class ConfirmSecretPhraseAdapter(private val mContext: FragmentActivity, private val arrayList: ArrayList<SeedPhraseModel>) : RecyclerView.Adapter<ConfirmSecretPhraseAdapter.ViewHolder>() {

    class ViewHolder(binding: AdapterConfirmSecretRecoveryPhraseBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the inflated binding, and setUpData binds nothing when it is null.
         */
        var mBinding: AdapterConfirmSecretRecoveryPhraseBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterConfirmSecretRecoveryPhraseBinding.inflate(LayoutInflater.from(mContext), parent, false)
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

    private fun setUpData(mBinding: AdapterConfirmSecretRecoveryPhraseBinding?, model: SeedPhraseModel, mContext: FragmentActivity, position: Int) {
        mBinding?.apply {
            tvSeed.text = model.seedWord
            // Both branches set a background, so a recycled view never keeps the previous word's
            // style.
            if (model.isAdded) {
                tvSeed.setBackgroundResource(R.drawable.bg_seed_add)
            } else {
                tvSeed.setBackgroundResource(R.drawable.bg_seed_remove)
            }
        }
    }
}
