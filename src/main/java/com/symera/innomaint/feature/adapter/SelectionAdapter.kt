/*
 * Lists SelectModel entries as text rows. An entry with an empty id is drawn instead as a
 * progress-bar row that has no binding and no click handling. The showCheckBox flag, fixed at
 * construction, decides whether text rows show a checkbox that mirrors selected_status. Taps on a
 * text row report the adapter position to OnSelectionClickListener. updateItems diffs the old and
 * new lists, then refills this list in place.
 */
package com.symera.innomaint.feature.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.databinding.SelectionItemBinding
import com.symera.innomaint.feature.common.model.SelectModel
import com.symera.innomaint.feature.selection.diff.SelectionDiffCallback

class SelectionAdapter(
    private var filterBean: ArrayList<SelectModel>,
    private var onItemClickListener: OnSelectionClickListener,
    private val showCheckBox: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type 0 is used for entries whose id is empty, which get the progress layout, and 1 is
     * used for normal text rows.
     */
    private var headerViewType = 0
    private val itemViewType = 1

    override fun getItemCount(): Int {
        return filterBean.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an entry with id "" maps to type 0 and is inflated as progress_list_item.
        return if (filterBean[position].id != "") {
            itemViewType
        } else {
            headerViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows are skipped here because there is nothing to bind.
        if (holder is SelectionViewHolder) {
            holder.binding.txtFilterItem.text = filterBean[position].name
            if (showCheckBox) {
                holder.binding.checkBox.visibility = View.VISIBLE
                // The checkbox does not take taps itself, so taps reach itemLayout's listener. The
                // tick only changes when selected_status changes and the row is rebound.
                holder.binding.checkBox.isClickable = false
                holder.binding.checkBox.isChecked = filterBean[position].selected_status
            } else {
                holder.binding.checkBox.visibility = View.GONE
            }
        }
    }

    fun updateItems(list: ArrayList<SelectModel>) {
        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(SelectionDiffCallback(filterBean, list))
        filterBean.clear()
        filterBean.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View
        // Any viewType other than 1 gets the progress row.
        return if (viewType == itemViewType) {
            val binding: SelectionItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.selection_list_adapter,
                parent,
                false
            )
            SelectionViewHolder(binding, onItemClickListener)
        } else {
            v = LayoutInflater.from(parent.context)
                .inflate(R.layout.progress_list_item, parent, false)
            ProgressItemViewHolder(v)
        }
    }

    inner class ProgressItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val progressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
        }
    }

    inner class SelectionViewHolder(
        val binding: SelectionItemBinding, private val listener: OnSelectionClickListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.itemLayout.setOnClickListener(this)
        }

        override fun onClick(p0: View) {
            val position = adapterPosition
            // adapterPosition is NO_POSITION while the holder is pending an update or has been
            // removed, so the click is dropped instead of passing -1.
            if (position == RecyclerView.NO_POSITION) return
            listener.onItemClick2(position, p0)
        }
    }

    interface OnSelectionClickListener {
        fun onItemClick2(position: Int, view: View)
    }
}
