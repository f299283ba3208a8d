/*
 * Builds a password-creation screen and wires its listeners: a toggle that shows or masks both
 * password fields, a strength label that updates as the new password is typed, a tick on the
 * confirm field when it matches, and a submit button. Submit runs a nested chain of MethodMaster
 * checks in order: new password non-empty, confirm non-empty, the two match, checkbox ticked. Only
 * when every check returns true is the trimmed password handed to the host activity. The host is
 * reached through OnFragmentInteractionListener, which is captured in onAttach and cleared in
 * onDetach.
 */
package com.jaldarel.ebtwallet.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.databinding.FragmentCreatePasswordBinding
import com.jaldarel.ebtwallet.fragment.base.BaseFragment
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.jaldarel.ebtwallet.utils.PasswordStrength

class CreatePasswordFragment : BaseFragment() {
    /**
     * Set in onCreateView and read by preset, whose listeners run only if it is non-null.
     */
    private var binding: FragmentCreatePasswordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreatePasswordBinding.inflate(inflater, container, false)
        // Must follow inflate, because preset reads the binding to attach every listener.
        preset()
        return binding?.root
    }


    private fun preset() {
        // Shadows the nullable field with a non-null local, which the listeners close over
        // together with the current activity.
        binding?.let { binding ->
            activity?.let { activity ->
                MethodMaster.makeStringSomePortionClickable(
                    binding.learnMore,
                    "Learn more...",
                    true,
                    null
                ) {
                    MethodMaster.showToast(activity, "Learn More")
                }

                //Toggle password show and hide
                binding.showPassword.setOnClickListener {
                    // The mode comes from the button's current label. If it reads R.string.show,
                    // both fields are unmasked and it switches to R.string.hide. Any other label
                    // masks them again, so both fields always change together.
                    if (binding.showPassword.text.toString() == getString(R.string.show)) {
                        binding.newPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        binding.confirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        binding.showPassword.text = getString(R.string.hide)
                    } else {
                        binding.newPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                        binding.confirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                        binding.showPassword.text = getString(R.string.show)
                    }
                }

                binding.newPassword.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Visibility uses the untrimmed length, but strength uses the trimmed
                        // text. A field holding only spaces therefore shows the layout, with the
                        // strength of a blank string.
                        if (binding.newPassword.length() == 0) {
                            binding.passwordStrengthLayout.visibility = View.GONE
                        } else {
                            binding.passwordStrengthLayout.visibility = View.VISIBLE
                        }

                        val password = binding.newPassword.text.toString().trim()
                        val strength = PasswordStrength.calculateStrength(password)

                        // The label text and colour both come from the result of
                        // PasswordStrength.calculateStrength.
                        binding.tvPasswordStrength.text = strength.value
                        binding.tvPasswordStrength.setTextColor(strength.color)
                    }
                })

                binding.confirmPassword.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Both sides are trimmed before comparing, so "abc" and "abc " earn the
                        // tick, while an empty confirm field never does. This runs only when the
                        // confirm field changes, so editing the new password later does not
                        // refresh the tick.
                        if ((binding.newPassword.text.toString().trim() == binding.confirmPassword.text.toString().trim()) && binding.confirmPassword.text!!.isNotEmpty()) {
                            binding.confirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_tick, 0)
                        } else {
                            binding.confirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                })



                binding.createPassword.setOnClickListener {
                    // Each check gets the message string for its own failure. A later check runs
                    // only if the earlier ones returned true.
                    if (MethodMaster.checkEmpty(binding.newPassword, activity, getString(R.string.please_enter_new_password))) {
                        if (MethodMaster.checkEmpty(binding.confirmPassword, activity, getString(R.string.please_enter_confirm_password))) {
                            if (MethodMaster.isPasswordMatch(
                                    activity,
                                    binding.newPassword,
                                    binding.confirmPassword,
                                    getString(R.string.new_password_and_confirm_password_are_mismatch)
                                )
                            ) {
                                if (MethodMaster.Checked(
                                        binding.createPassCheckBox, activity, getString(R.string.please_check_the_checkbox)
                                    )
                                ) {
                                    // The trimmed password goes under the key "password" for the
                                    // next screen.
                                    val name = Bundle().apply {
                                        putString("password", binding.newPassword.text.toString().trim())
                                    }
                                    // The value 2 is passed through as is for the host to
                                    // interpret. The safe call makes submit do nothing when no
                                    // listener is attached.
                                    listener?.changeFragment(2, name)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private var listener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface and otherwise stays
        // null.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing it stops the fragment from holding its former host after detach.
        listener = null
    }

    companion object {
        /**
         * Lets Java callers invoke CreatePasswordFragment.newInstance directly.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) = CreatePasswordFragment().apply {
            // Copies the caller's entries into a fresh Bundle, so later changes to the caller's
            // own Bundle object do not affect these arguments.
            arguments = Bundle().apply {
                putAll(bundle)
            }
        }
    }
}
