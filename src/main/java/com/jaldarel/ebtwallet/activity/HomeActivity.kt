/*
 * Hosts three tab fragments in frameLayout and switches between them from the bottom navigation
 * bar. Each selection builds a new fragment instance, stores it in the fragment field and swaps it
 * in through loadFragment. ProfileFragment can also call back through the interface this class
 * implements to return to the first tab with a fragment it supplies.
 */
package com.jaldarel.ebtwallet.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivityHomeBinding
import com.jaldarel.ebtwallet.fragment.HomeFragment
import com.jaldarel.ebtwallet.fragment.ProfileFragment
import com.jaldarel.ebtwallet.fragment.SearchFragment

class HomeActivity : BaseActivity(), ProfileFragment.ProfileFragmentInterface {

    private var binding : ActivityHomeBinding? = null
    /**
     * Holds the last fragment chosen from the bar; an index outside 0 to 2 leaves it unchanged, so
     * that fragment is loaded again.
     */
    private var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        preset()
    }

    private fun preset() {

        binding?.apply {
            activity?.let { activity ->

                loadFragment(HomeFragment())

                bottomNavigation.onItemSelected = {
                    when(it) {
                        0-> fragment = HomeFragment()
                        1-> fragment = SearchFragment()
                        2-> fragment = ProfileFragment()
                    }
                    loadFragment(fragment)
                }

                // Reselecting the current tab does nothing
                bottomNavigation.onItemReselected = {

                }
            }
        }
    }

    private fun loadFragment(fragment: Fragment?) {
        if (fragment != null) {
            // replace removes whatever is in frameLayout first, so only one tab fragment shows at
            // a time, and nothing is added to the back stack.
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, fragment).commit()
        }
    }

    override fun selectHomeTabFromProfileFragment(fragment: Fragment) {
        // Moves the bar's highlight to index 0 so that it matches the fragment loaded next.
        binding?.bottomNavigation?.itemActiveIndex = 0
        loadFragment(fragment)
    }
}
