/*
 * Shows a list of FilterBean entries as titled rows and reports taps to an OnFilterClickListener.
 * onCreateViewHolder inflates a data-bound row whose holder registers its click handler once, and
 * onBindViewHolder fills the title from the bean at that position. The adapter keeps the list
 * reference it was given, so getItemCount, binding and clicks all read the caller's list.
 */
package com.symera.innomaint.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.databinding.FilterListItemBinding
import com.symera.innomaint.feature.common.model.FilterBean

class FilterListAdapter(var context: Context,
                        private var filters: ArrayList<FilterBean>,
                        var listener: OnFilterClickListener
) : RecyclerView.Adapter<FilterListAdapter.FilterViewHolder>() {

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = filters[position]
        // A selection is shown only when selected_values is an Int other than -1; an Int of 3
        // formats name and 3 through the dashboard_string_concat resource, while -1 or any non-Int
        // value shows the bare name.
        holder.binding.title.text = if (item.selected_values is Int && item.selected_values != -1) {
            String.format(context.resources.getString(R.string.dashboard_string_concat), item.name, item.selected_values)
        } else {
            item.name
        }
        // Hidden on every bind, so recycled rows never show the count view.
        holder.binding.tvSelectedCount.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding: FilterListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.filter_list_item, parent, false)
        return FilterViewHolder(binding)
    }

    inner class FilterViewHolder(val binding: FilterListItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // layoutPosition indexes the same list used for binding; the text passed on always
            // goes through the format, whatever selected_values holds.
            listener.onFilterClick(layoutPosition,
                String.format(context.resources.getString(R.string.dashboard_string_concat), filters[layoutPosition].name, filters[layoutPosition].selected_values))
        }
    }

    interface OnFilterClickListener {
        fun onFilterClick(position: Int, text: String)
    }
}
