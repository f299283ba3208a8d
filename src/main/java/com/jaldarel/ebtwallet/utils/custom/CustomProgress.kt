/*
 * Builds an untitled loading dialog from layout_dialog_loading on a transparent window background,
 * which neither back press nor an outside touch can dismiss, so the caller must dismiss it.
 */
package com.jaldarel.ebtwallet.utils.custom

import android.app.Dialog
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.jaldarel.ebtwallet.R

class CustomProgress {

    private lateinit var dialog: Dialog

    /**
     * Each call builds a new dialog and replaces the stored one; the return type is nullable, yet
     * the value returned is never null.
     */
    fun initDialog(fragmentActivity: FragmentActivity): Dialog? {

        dialog = Dialog(fragmentActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.layout_dialog_loading)
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        return dialog
    }
}
