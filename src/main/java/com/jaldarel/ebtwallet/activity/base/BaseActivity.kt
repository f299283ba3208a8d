/*
 * Base screen class that gives each subclass shared helpers for navigation, a progress dialog and
 * fragment swaps. Field initialisation creates the result launcher, and onCreate then fills the
 * helper fields, so the other methods should only be called after onCreate. Both start methods
 * build an Intent from a target class plus optional extras and flags. The animation choice picks
 * one of two enter/exit resource pairs, for activity transitions and for fragment transactions
 * alike.
 */
package com.jaldarel.ebtwallet.activity.base

import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.databasefiles.DatabaseHelper
import com.jaldarel.ebtwallet.utils.BetterActivityResult
import com.jaldarel.ebtwallet.utils.TinyDB
import com.jaldarel.ebtwallet.utils.custom.CustomProgress
import com.jaldarel.ebtwallet.utils.permission_util.PermissionManager

abstract class BaseActivity : AppCompatActivity() {
    lateinit var permissionManager: PermissionManager

    /**
     * Built during construction, before onCreate runs, so it is already set up by the time any
     * subclass asks for a result.
     */
    protected val activityLauncher = BetterActivityResult.registerActivityForResult(this)

    var customProgress: Dialog? = null
    var activity: FragmentActivity? = null
    var tinyDB: TinyDB? = null
    var databaseHelper: DatabaseHelper? = null

    /**
     * Each value names an enter/exit pair: SLIDE_ENTER uses slide_in/slide_out and BOTTOM_ENTER
     * uses slide_up/slide_down.
     */
    enum class AnimationType {
        SLIDE_ENTER,
        BOTTOM_ENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Other methods test or pass this field, so it stays null until onCreate has run.
        activity = this
        tinyDB = TinyDB(this)
        customProgress = CustomProgress().initDialog(this)
        databaseHelper = DatabaseHelper(this)
        permissionManager = PermissionManager.from(this)
    }

    fun startActivity(
        act: Class<*>,
        bundle: Bundle? = null,
        flags: List<Int>? = null,
        shouldAnimate: Boolean = true,
        animationType: AnimationType = AnimationType.SLIDE_ENTER
    ) {
        val intent = Intent(this, act)
        bundle?.let { intent.putExtras(it) }
        // Each flag is OR-ed into the intent one at a time, so listOf(A, B) gives the same result
        // as a single A or B flag.
        if (!flags.isNullOrEmpty()) {
            for (flag in flags) {
                intent.addFlags(flag)
            }
        }

        // Set animation
        val bundleAnimation = when (animationType) {
            // Built from the activity field, so calling this before onCreate passes a null
            // context.
            AnimationType.SLIDE_ENTER -> ActivityOptions.makeCustomAnimation(
                activity,
                R.anim.slide_in,
                R.anim.slide_out
            )
            AnimationType.BOTTOM_ENTER -> ActivityOptions.makeCustomAnimation(
                activity,
                R.anim.slide_up,
                R.anim.slide_down
            )
        }

        if (shouldAnimate) {
            startActivity(intent, bundleAnimation?.toBundle()!!)
        } else {
            startActivity(intent)
        }
    }

    /**
     * Either act or intentActivity must be given; a supplied intentActivity wins, and the extras
     * and flags are then added to that same Intent object.
     */
    fun startActivityForResult(
        act: Class<*>? = null,
        bundle: Bundle? = null,
        intentActivity: Intent? = null,
        flags: List<Int>? = null,
        shouldAnimate: Boolean = true,
        animationType: AnimationType = AnimationType.SLIDE_ENTER,
        onActivityResultListener: (result: ActivityResult, resultCode: Int, data: Intent?) -> Unit
    ) {
        val intent = if (intentActivity == null) Intent(this, act) else intentActivity
        bundle?.let { intent.putExtras(it) }
        if (!flags.isNullOrEmpty()) {
            for (flag in flags) {
                intent.addFlags(flag)
            }
        }

        if (shouldAnimate) {
            activityLauncher.launch(intent, getAnimationBundle(animationType)) { result ->
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    onActivityResultListener(result, result.resultCode, data)
                }
            }
        } else {
            activityLauncher.launch(intent) { result ->
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    onActivityResultListener(result, result.resultCode, data)
                }
            }
        }
    }

    fun showProgress() {
        // Does nothing until onCreate has set activity and built the dialog.
        if (activity != null) {
            customProgress?.show()
        }
    }

    fun hideProgress() {
        // Only dismisses a dialog that is currently showing, so calling this with nothing shown is
        // harmless.
        if (customProgress != null && customProgress!!.isShowing()) {
            customProgress!!.dismiss()
        }
    }



    fun addFrag(
        fragment: Fragment,
        container: Int,
        addToBackStack: Boolean = false,
        shouldAnimate: Boolean = true,
        animationType: AnimationType = AnimationType.SLIDE_ENTER,
        bundle: Bundle? = null
    ) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The animation must be set before add() for the transaction to use it on this fragment.
        if (shouldAnimate) {
            when (animationType) {
                AnimationType.SLIDE_ENTER -> fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                AnimationType.BOTTOM_ENTER -> fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
            }
        }
        if (addToBackStack) {
            // The entry is recorded under an empty name, so it can't be told apart from other
            // entries by name.
            fragmentTransaction.addToBackStack("")
        }
        if (bundle != null) {
            // Any arguments already on the fragment are replaced, not merged.
            fragment.arguments = bundle
        }
        fragmentTransaction.add(container, fragment).commit()
    }

    fun replaceFrag(
        fragment: Fragment,
        container: Int,
        addToBackStack: Boolean,
        bundle: Bundle? = null
    ) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Unlike addFrag, the slide animation is always applied here and can't be turned off.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
        if (addToBackStack) {
            fragmentTransaction.addToBackStack("")
        }

        if (bundle != null) {
            fragment.arguments = bundle
        }


        fragmentTransaction.replace(container, fragment).commit()
    }

    /**
     * Gives the same resource pairs as startActivity, but as ActivityOptionsCompat built from the
     * application context, the form the launcher takes.
     */
    private fun getAnimationBundle(animationType: AnimationType): ActivityOptionsCompat {
        return when (animationType) {
            AnimationType.SLIDE_ENTER -> ActivityOptionsCompat.makeCustomAnimation(
                applicationContext,
                R.anim.slide_in,
                R.anim.slide_out
            )
            AnimationType.BOTTOM_ENTER -> ActivityOptionsCompat.makeCustomAnimation(
                applicationContext,
                R.anim.slide_up,
                R.anim.slide_down
            )
        }
    }

}
