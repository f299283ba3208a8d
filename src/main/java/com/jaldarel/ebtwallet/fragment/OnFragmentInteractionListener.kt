/*
 * Lets a fragment ask its host to change fragments, passing an optional Bundle.
 */
package com.jaldarel.ebtwallet.fragment

import android.os.Bundle

interface OnFragmentInteractionListener {
    fun changeFragment(id: Int, bundle: Bundle? = null)
}
