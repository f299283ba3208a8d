/*
 * Gives the app's fragments shared helpers: storage, database and progress-dialog objects built
 * from the host activity in onCreate, activity launching with extras, intent flags and enter
 * animations, and fragment add or replace transactions on the host's supportFragmentManager. The
 * result launcher is created when the fragment object is constructed. The other helpers exist only
 * after super.onCreate has run with an attached activity. Both launch methods build the intent the
 * same way and differ only in how the new activity is started and how its result comes back.
 */
package com.jaldarel.ebtwallet.fragment.base

import android.app.Activity
import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databasefiles.DatabaseHelper
import com.jaldarel.ebtwallet.utils.BetterActivityResult
import com.jaldarel.ebtwallet.utils.TinyDB
import com.jaldarel.ebtwallet.utils.custom.CustomProgress

abstract class BaseFragment : Fragment() {
    // Enum class to specify animation types
    enum class AnimationType {
        /**
         * Selects the slide_in and slide_out pair in addFrag and getAnimationBundle.
         */
        SLIDE_ENTER,
        /**
         * Selects the slide_up and slide_down pair; startActivity takes BaseActivity.AnimationType
         * rather than this enum.
         */
        BOTTOM_ENTER
    }

    var customProgress: Dialog? = null
    var tinyDB: TinyDB? = null
    var databaseHelper: DatabaseHelper? = null
    /**
     * Built as a property initializer, so registration happens during construction, before any
     * lifecycle callback.
     */
    val activityLauncher: BetterActivityResult<Intent, ActivityResult> =
        BetterActivityResult.registerActivityForResult(this)// Initialize ActivityResultLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize TinyDB, CustomProgress, and DatabaseHelper instances
        tinyDB = activity?.let { TinyDB(it) }
        customProgress = activity?.let { CustomProgress().initDialog(it) }
        databaseHelper = activity?.let { DatabaseHelper(it) }
    }

    // Function to start an activity with configurable flags, animations, and options
    fun startActivity(
        act: Class<*>,
        bundle: Bundle? = null,
        flags: List<Int>? = null,
        shouldAnimate: Boolean = true,
        animationType: BaseActivity.AnimationType = BaseActivity.AnimationType.SLIDE_ENTER
    ) {
        val intent = Intent(activity, act)
        bundle?.let { intent.putExtras(it) }

        // Each flag is ORed into the intent, so a list of two flags has the same effect as one
        // addFlags call with both combined; a null or empty list adds nothing.
        flags?.takeIf { it.isNotEmpty() }?.forEach { flag ->
            intent.addFlags(flag)
        }

        var bundleAnimation: ActivityOptions? = null

        when (animationType) {
            BaseActivity.AnimationType.SLIDE_ENTER -> {
                bundleAnimation = ActivityOptions.makeCustomAnimation(
                    activity,
                    R.anim.slide_in, R.anim.slide_out
                )
            }

            BaseActivity.AnimationType.BOTTOM_ENTER -> {
                bundleAnimation = ActivityOptions.makeCustomAnimation(
                    activity,
                    R.anim.slide_up, R.anim.slide_down
                )
            }

            else -> {}
        }

        // With shouldAnimate false, the chosen animation is ignored and the activity starts with
        // the default transition.
        if (shouldAnimate) {
            startActivity(intent, bundleAnimation?.toBundle()!!)
        } else {
            startActivity(intent)
        }
    }

    // Function to start an activity for result with configurable flags, animations, and options
    fun startActivityForResult(
        act: Class<*>,
        bundle: Bundle? = null,
        flags: List<Int>? = null,
        shouldAnimate: Boolean = true,
        animationType: AnimationType = AnimationType.SLIDE_ENTER,
        onActivityResultListener: (ActivityResult, resultCode: Int, data: Intent?) -> Unit
    ) {
        val intent = Intent(activity, act)
        bundle?.let { intent.putExtras(it) }

        flags?.takeIf { it.isNotEmpty() }?.forEach { flag ->
            intent.addFlags(flag)
        }

        if (shouldAnimate) {
            // The options come from getAnimationBundle and are null when the fragment has no
            // context.
            activityLauncher.launch(intent, getAnimationBundle(animationType)) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    onActivityResultListener.invoke(result, result.resultCode, data)
                }
            }
        } else {
            activityLauncher.launch(intent) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    onActivityResultListener.invoke(result, result.resultCode, data)
                }
            }
        }
    }

    // Function to show custom progress dialog

    fun showProgress() {
        customProgress?.show()
    }

    // Function to hide custom progress dialog

    fun hideProgress() {
        // Checking isShowing first means dismiss is never called on a dialog that was not shown or
        // is already gone.
        customProgress?.takeIf { it.isShowing }?.dismiss()
    }

    // Function to add a fragment to the specified container with optional animation and back stack

    fun addFrag(
        fragment: Fragment,
        container: Int,
        addToBackStack: Boolean = false,
        shouldAnimate: Boolean = true,
        animationType: AnimationType = AnimationType.SLIDE_ENTER,
        bundle: Bundle? = null
    ) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while attached.
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()

        // Custom animations must be set before add, because they apply only to operations added
        // after them.
        if (shouldAnimate) {
            when (animationType) {
                AnimationType.SLIDE_ENTER -> fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                AnimationType.BOTTOM_ENTER -> fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
            }
        }

        if (addToBackStack) {
            // Records the add under an empty name, so pressing back removes the added fragment.
            fragmentTransaction.addToBackStack("")
        }
        // A given bundle replaces the fragment's whole arguments; with null, the existing
        // arguments stay.
        bundle?.let { fragment.arguments = it }
        // commit only schedules the transaction, so the fragment is not in the container until the
        // manager runs it.
        fragmentTransaction.add(container, fragment).commit()
    }

    // Function to replace the fragment in the specified container with optional animation and back stack
    fun replaceFrag(
        fragment: Fragment,
        container: Int,
        addToBackStack: Boolean,
        bundle: Bundle? = null
    ) {
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()

        // Unlike in addFrag, the slide pair is always applied here and cannot be turned off.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out)

        if (addToBackStack) {
            fragmentTransaction.addToBackStack("")
        }
        bundle?.let { fragment.arguments = it }
        fragmentTransaction.replace(container, fragment).commit()
    }

    /**
     * Returns null when context is null, and launch then gets no animation options.
     */
    private fun getAnimationBundle(animationType: AnimationType): ActivityOptionsCompat? {
        return when (animationType) {
            AnimationType.SLIDE_ENTER -> context?.let {
                ActivityOptionsCompat.makeCustomAnimation(
                    it,
                    R.anim.slide_in, R.anim.slide_out
                )
            }

            AnimationType.BOTTOM_ENTER -> context?.let {
                ActivityOptionsCompat.makeCustomAnimation(
                    it,
                    R.anim.slide_up, R.anim.slide_down
                )
            }
        }
    }

}
