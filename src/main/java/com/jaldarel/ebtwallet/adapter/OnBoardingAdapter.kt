/*
 * Binds each OnBoardingModel of the supplied list to the onboarding item layout, filling in one
 * image, one heading and one body text per item. It holds no listeners or selection state, so what
 * is shown changes only through the list passed to the constructor.
 */
package com.jaldarel.ebtwallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldarel.ebtwallet.databinding.AdapterOnBoardingBinding
import com.jaldarel.ebtwallet.model.OnBoardingModel

class OnBoardingAdapter(
    private val mContext: FragmentActivity, private val arrayList: ArrayList<OnBoardingModel>
) : RecyclerView.Adapter<OnBoardingAdapter.ViewHolder>() {

    class ViewHolder(binding: AdapterOnBoardingBinding) : RecyclerView.ViewHolder(binding.root) {
        var mBinding: AdapterOnBoardingBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        val binding = AdapterOnBoardingBinding.inflate(LayoutInflater.from(mContext), parent, false)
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

    private fun setUpData(
        mBinding: AdapterOnBoardingBinding?,
        onBoardingModel: OnBoardingModel,
        mContext: FragmentActivity,
        position: Int
    ) {
        mBinding?.apply {
            // The drawable is taken from the model as it is, with no loading or scaling done here.
            onBoardingImage.setImageDrawable(onBoardingModel.image)
            onBoardingHeading.text = onBoardingModel.heading
            onBoardingContent.text = onBoardingModel.content

        }
    }
}
