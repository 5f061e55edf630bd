/*
 * Supplies one month label per MonthModel to an AdapterView. Status "1" shows the selected label
 * in larger black text, and any other status shows the unselected label in smaller,
 * half-transparent text.
 */
package com.symera.innomaint.feature.utils.calendar.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.symera.innomaint.R
import com.symera.innomaint.feature.utils.calendar.model.MonthModel

class MonthAdapter(
    private val context: Context,
    private val monthList: ArrayList<MonthModel>
) : BaseAdapter() {
    override fun getCount(): Int {
        return monthList.size
    }

    /**
     * Returns the index itself, not the MonthModel at that index.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val layoutInflater = LayoutInflater.from(context)
        // A new row is inflated on every call and convertView is ignored, which the ViewHolder
        // lint suppression above covers.
        val convertView = layoutInflater.inflate(R.layout.month_adapter, parent, false)
        val textView = convertView.findViewById<View>(R.id.textView) as TextView

        val value: String
        if (monthList[position].status.equals("1", ignoreCase = true)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.size_14))
            textView.setTextColor(Color.parseColor("#000000"))
            // Each space becomes a space and an apostrophe, so a label "Mar 24" shows as "Mar
            // '24".
            value = monthList[position].selectedValue
                .replace(" ", " '")
        } else{
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.size_10))
            // #80000000 is black at alpha 0x80, about 50% opacity.
            textView.setTextColor(Color.parseColor("#80000000"))
            value = monthList[position].unSelectedValue
        }

        textView.text = value

        return convertView
    }
}
