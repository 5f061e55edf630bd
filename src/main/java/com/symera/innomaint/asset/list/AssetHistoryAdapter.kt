/*
 * Binds asset history rows to a RecyclerView, with sticky headers that group rows by date. Each
 * row is either a data row or a loading placeholder, and getItemViewType tells them apart by
 * reference id. New contents arrive through updateList, which diffs them against the current list,
 * replaces it and sends item-level change notifications. Clicks on data rows are passed to the
 * listener as the model at the clicked position.
 */
package com.symera.innomaint.asset.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.databinding.AssetHistoryListItemBinding
import com.symera.innomaint.feature.asset.model.AssetHistoryModel
import com.symera.innomaint.feature.asset.history.diff.AssetHistoryDiffCallback
import com.symera.innomaint.feature.adapter.ProgressViewHolder
import com.symera.innomaint.utils.views.TextViewFont
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class AssetHistoryAdapter(private val assetHistoryList: ArrayList<AssetHistoryModel>, private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyRecyclerHeadersAdapter<AssetHistoryAdapter.HeaderViewHolder> {

    /**
     * View-type codes: 0 is the progress placeholder and 1 is a normal history row.
     */
    private var progressViewType: Int = 0
    private val itemViewType = 1

    /**
     * The header id comes from referencedate, which is read with the pattern dd/MM/yyyy HH:mm a
     * and reduced to dd-MMM-yyyy; rows whose reduced dates match share one id, so the
     * sticky-header decoration draws one header for them. Rows whose date AppHelper.defaultIfEmpty
     * turns into "--" all get -1.
     */
    override fun getHeaderId(position: Int): Long {
        return if (AppHelper.defaultIfEmpty(assetHistoryList[position].referencedate) != "--") {
            val date = AppHelper.parseDate(assetHistoryList[position].referencedate, "dd/MM/yyyy HH:mm a", "dd-MMM-yyyy")
            date!!.time
        } else {
            -1
        }
    }

    override fun onBindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.textView.text = AppHelper.convertDateFormat(assetHistoryList[position].referencedate, "dd/MM/yyyy HH:mm a", "MMM dd, EEEE")
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.listitem_schedule_header, parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * The diff is computed before the old contents are cleared, because it needs both lists. The
     * caller must pass a different list object, since clearing the adapter's own list first would
     * empty the new contents as well.
     */
    fun updateList(list: ArrayList<AssetHistoryModel>) {
        val equipmentDiffCallBack = AssetHistoryDiffCallback(assetHistoryList, list)
        val diffResult = DiffUtil.calculateDiff(equipmentDiffCallBack)
        assetHistoryList.clear()
        assetHistoryList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return assetHistoryList.size
    }

    override fun getItemViewType(position: Int): Int {
        // An empty reference id marks the loading row
        return if (assetHistoryList[position].reference_id != "") itemViewType else progressViewType
    }

    /**
     * Only data rows are bound; the progress row has no data to show.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.assetHistoryListItemBinding.txtStatus.text = assetHistoryList[position].txtStatus
            holder.assetHistoryListItemBinding.txtName.text = assetHistoryList[position].txtName
            holder.assetHistoryListItemBinding.txtId.text = assetHistoryList[position].reference_id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            itemViewType -> {
                val binding: AssetHistoryListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.asset_history_list_item, parent, false)
                ItemViewHolder(binding, onItemClickListener)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false)
                ProgressViewHolder(view)
            }
        }
    }

    inner class ItemViewHolder(val assetHistoryListItemBinding: AssetHistoryListItemBinding, private val listener: OnItemClickListener) :
        RecyclerView.ViewHolder(assetHistoryListItemBinding.root), View.OnClickListener {
        init {
            assetHistoryListItemBinding.itemContainer.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The position is NO_POSITION while the row is being removed or laid out, and indexing
            // with it would fail, so such clicks are ignored.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val assetHistoryModel = assetHistoryList[position]
            listener.onItemClick(assetHistoryModel,view)
        }

    }

    /**
     * The inflated header layout must contain item_textView as a TextViewFont, or the cast throws.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextViewFont = itemView.findViewById<View>(R.id.item_textView) as TextViewFont
    }

    interface OnItemClickListener {
        fun onItemClick(model: AssetHistoryModel,view:View)
    }
}
