/*
 * Lists filters by name and shows under each one how many values are selected, using
 * integer_filter_concat with the count and the filter name. The kind of selected_values decides
 * the count. A JSONArray counts its length, an Int counts one unless it is -1, and a String counts
 * one unless it is empty. Any other value, null included, hides the count line. A tap reports only
 * the row position to OnFilterClickListener.
 */
package com.symera.innomaint.feature.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.databinding.FilterItemBinding
import com.symera.innomaint.feature.common.model.FilterBean
import org.json.JSONArray

class FilterAdapter(
    private var context: Context, private var filters: ArrayList<FilterBean>, var onItemClickListener: OnFilterClickListener
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding: FilterItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.filter_list_item, parent, false)
        return FilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filters.size
    }


    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]
        holder.binding.title.text = filter.name
        // The when matches on the runtime type. A null value matches no is branch, so it falls
        // through to else.
        when (filter.selected_values) {
            is JSONArray -> {
                // An array holding three entries shows a count of 3, and an empty array hides the
                // line.
                if (filter.selected_values != null && (filter.selected_values as JSONArray).length() > 0) {
                    holder.binding.tvSelectedCount.visibility = View.VISIBLE
                    holder.binding.tvSelectedCount.text = String.format(
                        context.resources.getString(R.string.integer_filter_concat),
                        (filter.selected_values as JSONArray).length(),
                        filter.name
                    )
                } else {
                    holder.binding.tvSelectedCount.visibility = View.GONE
                }
            }
            is Int -> {
                // -1 means nothing is selected. Any other Int, such as 5, shows a count of 1.
                if (filter.selected_values != null && filter.selected_values != -1) {
                    holder.binding.tvSelectedCount.visibility = View.VISIBLE
                    holder.binding.tvSelectedCount.text =
                        String.format(context.resources.getString(R.string.integer_filter_concat), 1, filter.name)

                } else {
                    holder.binding.tvSelectedCount.visibility = View.GONE
                }
            }
            is String -> {
                // Only a non-empty string counts as a selection, shown as 1.
                if (filter.selected_values != null && filter.selected_values != "") {
                    holder.binding.tvSelectedCount.visibility = View.VISIBLE
                    holder.binding.tvSelectedCount.text =
                        String.format(context.resources.getString(R.string.integer_filter_concat), 1, filter.name)
                } else {
                    holder.binding.tvSelectedCount.visibility = View.GONE
                }
            }
            else -> {
                holder.binding.tvSelectedCount.visibility = View.GONE
            }
        }

    }

    inner class FilterViewHolder(
        val binding: FilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.itemContainer.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Only the position is passed on, so the listener looks up the filter in its own copy
            // of the list.
            onItemClickListener.onFilterClick(layoutPosition)
        }
    }

    interface OnFilterClickListener {
        fun onFilterClick(position: Int)
    }
}
