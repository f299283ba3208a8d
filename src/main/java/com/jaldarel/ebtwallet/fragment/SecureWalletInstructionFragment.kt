/*
 * Shows an instruction screen that reads an optional password argument, opens two information
 * dialogs from tapped text, and passes the password to the host activity when start is tapped. The
 * host is reached through OnFragmentInteractionListener, which is captured in onAttach and cleared
 * in onDetach. The click listeners are wired by preset onto the binding inflated in onCreateView,
 * so they exist only once the view is created.
 */
package com.jaldarel.ebtwallet.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.databinding.FragmentSecureWalletInstructionBinding
import com.jaldarel.ebtwallet.fragment.base.BaseFragment
import kotlin.jvm.JvmStatic

class SecureWalletInstructionFragment : BaseFragment() {

    private var binding: FragmentSecureWalletInstructionBinding? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Stays null when the arguments have no password key, and that null is passed on unchanged
     * when start is tapped.
     */
    private var password: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            it.takeIf { args -> args.containsKey("password") }?.let { args ->
                password = args.getString("password")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSecureWalletInstructionBinding.inflate(inflater, container, false)
        // Runs after inflation because preset works through binding; called earlier, binding would
        // be null and no listeners would be wired.
        preset()
        return binding?.root
    }

    private fun preset() {
        binding?.run {
            tvImportant.setOnClickListener { openProtectYourWalletDialog() }
            tvVeryStrong.setOnClickListener { openWhatIsSRPDialog() }
            start.setOnClickListener {
                val bundle = Bundle().apply {
                    putString("password", password)
                }

                // Does nothing when no listener is attached; otherwise the host receives the
                // number 3 and a bundle holding the password under the same key it was read from.
                listener?.changeFragment(3, bundle)
            }
        }
    }

    private fun openProtectYourWalletDialog() {
        // Shows nothing when the fragment has no activity.
        activity?.let {
            val dialog = Dialog(it)
            // The title feature has to be requested before setContentView, which is why this call
            // comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.dialog_protect_your_wallet)
            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
            // Sizing is applied after setContentView so the dialog spans the screen width and its
            // height fits the content.
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            val close = dialog.findViewById<ImageButton>(R.id.close)
            val viewMore = dialog.findViewById<TextView>(R.id.tvViewMore)
            // View more and close both only dismiss the dialog; tapping outside or pressing back
            // also closes it because both cancel flags are set.
            viewMore.setOnClickListener { dialog.dismiss() }
            close.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    private fun openWhatIsSRPDialog() {
        activity?.let {
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.dialog_what_is_secret_recovery_phrase)
            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            val close = dialog.findViewById<ImageButton>(R.id.close)
            close.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, which turns start
        // taps into no-ops.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        /**
         * Copies the caller's entries into a new bundle, so later puts or removals on the caller's
         * bundle do not change these arguments.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            SecureWalletInstructionFragment().apply { arguments = Bundle().apply { putAll(bundle) } }
    }
}
