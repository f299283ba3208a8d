/*
 * Supplies the rows for a spinner from a list of strings, showing each string in one text view.
 * The collapsed selection and the open drop-down list are both built by one private method, so
 * they always share the same row layout and reuse recycled rows.
 */
package com.jaldarel.ebtwallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import com.jaldarel.ebtwallet.R

import java.util.ArrayList

/**
 * The resource id 0 passed to ArrayAdapter is never used for inflating, because both view methods
 * are overridden.
 */
class SpinnerAdapter(private val mContext: FragmentActivity, private val arrayList: ArrayList<String>) : ArrayAdapter<String>(mContext, 0, arrayList) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    private fun createItemView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        // A recycled row is reused as is. Otherwise the row layout is inflated with the parent
        // only for layout parameters, since RecyclerView-style attachment is left to the spinner.
        val view = recycledView ?: LayoutInflater.from(mContext).inflate(R.layout.spinner_item_raw, parent, false)

        val tvSpinner: AppCompatTextView = view.findViewById(R.id.spinnerItem)
        tvSpinner.text = item

        return view
    }
}
