/*
 * Runs a four-page onboarding pager whose one button either moves to the next page or ends
 * onboarding. The adapter is built on the empty list and attached to the pager first. The pages
 * are added to that list afterwards, and then the adapter is told its data changed. A page-change
 * callback and the button's click listener share a local position counter, which the button reads
 * to decide between advancing and finishing. Finishing stores a flag under "seen_on_boarding",
 * opens WalletSetupActivity and closes this screen.
 */
package com.jaldarel.ebtwallet.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.adapter.OnBoardingAdapter
import com.jaldarel.ebtwallet.databinding.ActivityOnBoardingBinding
import com.jaldarel.ebtwallet.model.OnBoardingModel
import com.google.android.material.tabs.TabLayoutMediator

class OnBoardingActivity : BaseActivity() {

    private var binding: ActivityOnBoardingBinding? = null
    /**
     * Backs the adapter and gives the last index that the page callback and the button compare
     * against.
     */
    var arrayList: ArrayList<OnBoardingModel>? = null
    private var onBoardingAdapter: OnBoardingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        preset()
    }

    private fun preset() {
        arrayList = ArrayList()

        // Captured by both the page callback and the click listener, so either one's update is
        // seen by the other.
        var currentPosition = 0

        binding?.let {
            // If activity is null, no adapter or listeners are set up, although the page data is
            // still filled in at the end.
            activity?.let { activity ->
                arrayList?.let { onBoardingList ->
                    onBoardingAdapter =   OnBoardingAdapter(activity, onBoardingList)
                }
                it.viewPager.adapter = onBoardingAdapter

                currentPosition = it.viewPager.currentItem
                // The tab configuration block is empty, so the tabs only mirror the current page
                // as dots.
                TabLayoutMediator(it.dotsIndicator, it.viewPager) { tab, position ->
                }.attach()
                it.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        currentPosition = position
                        // With four pages the last index is 3, so only page 3 shows the done label
                        // in the highlight color; pages 0 to 2 show next.
                        if (position == arrayList?.size!! - 1) {
                            it.onBoardingNext.text = it.onBoardingNext.context.getString(R.string.done)
                            it.onBoardingNext.setTextColor(it.onBoardingNext.resources.getColor(R.color.color_FCB817, null))
                        } else {
                            it.onBoardingNext.text = it.onBoardingNext.context.getString(R.string.next)
                            it.onBoardingNext.setTextColor(it.onBoardingNext.resources.getColor(R.color.color_2C2C44, null))

                        }
                    }
                })

                it.onBoardingNext.setOnClickListener {

                    // From positions 0 to 2 a tap moves one page forward; at 3 it ends onboarding
                    // instead.
                    if (currentPosition < arrayList?.size!! - 1) {
                        currentPosition++
                        binding!!.viewPager.currentItem = currentPosition
                    } else {
                        // The flag is written before the next screen starts, and finish() keeps
                        // onboarding from being reached again with Back.
                        tinyDB?.putBoolean("seen_on_boarding", true)
                        Intent(activity, WalletSetupActivity::class.java).also {
                            startActivity(it)
                        }
                        finish()
                    }
                }
            }
            setOnBoardingScreenData()
        }
    }

    private fun setOnBoardingScreenData() {
        activity?.let {

            arrayList?.add(
                OnBoardingModel(
                    ContextCompat.getDrawable(it, R.drawable.ic_private_and_secure),
                    "Private & Secure",
                    "This is a private and secure crypto wallet build on block-chain technology by expert coders."
                )
            )
            arrayList?.add(
                OnBoardingModel(
                    ContextCompat.getDrawable(it, R.drawable.ic_assest_place),
                    "All assest in one place",
                    "Find your all crypto currency assets and NFTs as a one ver secured place, track it easily."
                )
            )
            arrayList?.add(
                OnBoardingModel(
                    ContextCompat.getDrawable(it, R.drawable.ic_trade_assests),
                    "Trade Assests",
                    "Buy and sell cryto currency from single platform. Go and grab the best prices for your assets. "
                )
            )
            arrayList?.add(
                OnBoardingModel(
                    ContextCompat.getDrawable(it, R.drawable.ic_explore_apps),
                    "Explore decentraized Apps",
                    "This is a decentralised app build on block-chain technology thus very much secure wallet."
                )
            )
            // The adapter was created while the list was empty, so it is told the data changed
            // once the four pages are added.
            onBoardingAdapter?.notifyDataSetChanged()
        }
    }

}
