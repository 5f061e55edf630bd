/*
 * Shows a log of spare-part stock transactions in a RecyclerView. Each entry becomes a detail
 * card, or a spinning progress row when its id is empty. onCreateViewHolder stores the Context and
 * two AssistHelper flags. onBindViewHolder uses those flags to show or hide the location and
 * department rows. updateItems refills the backing list in place and lets DiffUtil dispatch the
 * changes. A tap anywhere on a card reaches the OnItemClickListener with the card's current
 * position; taps while the position is unknown are dropped.
 */
package com.symera.innomaint.spare_parts_stock.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.SpareStockLogAdapterBinding
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockLogModel
import com.symera.innomaint.feature.spare_parts_stock.model.diff.SpareStockLogDiffCallback

/**
 * The given list is the backing store that updateItems clears and refills, so the caller's list
 * object is the one the adapter displays.
 */
class SpareStockLogAdapter(
    private var spareArrayList: ArrayList<SpareStockLogModel>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    private val itemViewType = 1
    private val progressViewType = 0
    /**
     * Both flags stay false until the first onCreateViewHolder call reads them from AssistHelper.
     */
    private var showLocation: Boolean = false
    private var showDepartment: Boolean = false

    /**
     * Called with the adapter position and the card's root view.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
    }

    /**
     * The diff is computed while the backing list still holds the old entries. The list is then
     * refilled in place, and the result is dispatched so that only changed rows are rebound.
     */
    fun updateItems(list: ArrayList<SpareStockLogModel>) {
        val diffUtilCallback = SpareStockLogDiffCallback(this.spareArrayList, list)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        this.spareArrayList.clear()
        this.spareArrayList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class LogViewHolder(
        val spareStockLogAdapterBinding: SpareStockLogAdapterBinding,
        private val listener: OnItemClickListener
    ) : RecyclerView.ViewHolder(spareStockLogAdapterBinding.root), View.OnClickListener {

        init {
            // Only the root is clickable, so the view passed to the listener is always the card's
            // root.
            spareStockLogAdapterBinding.root.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // adapterPosition is NO_POSITION (-1) when the row has been removed, or when the data
            // changed and layout has not run yet. Such clicks are ignored.
            if (position == RecyclerView.NO_POSITION) return
            listener.onItemClick(position, view)
        }
    }

    override fun getItemCount(): Int {
        return spareArrayList.size
    }

    override fun getItemViewType(position: Int): Int {
        // An entry with an empty id stands for the loading row
        return if (spareArrayList[position].id != "")
            itemViewType
        else
            progressViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The flags are read again for each new holder, so a change in AssistHelper's answer
        // affects every card bound after the next creation. Holders are created before binding, so
        // the context is set before onBindViewHolder uses it.
        context = parent.context
        showLocation = AssistHelper.isTypeThreeOnly(context)
        showDepartment = AssistHelper.isTypeThree(context)
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == itemViewType) {
            val spareStockItemBinding = DataBindingUtil.inflate<SpareStockLogAdapterBinding>(
                inflater,
                R.layout.spare_stock_log_adapter,
                parent,
                false
            )
            LogViewHolder(spareStockItemBinding, onItemClickListener)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false)
            ProgressViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not LogViewHolder are loading rows, and their spinner is simply set to
        // indeterminate.
        if (holder is LogViewHolder) {
            val viewHolder = holder as LogViewHolder
            // User, store and description pass through defaultIfEmpty before display.
            viewHolder.spareStockLogAdapterBinding.txtUser.text = AppHelper.utils.defaultIfEmpty(spareArrayList[position].fk_user_name)
            viewHolder.spareStockLogAdapterBinding.txtStore.text = AppHelper.utils.defaultIfEmpty(spareArrayList[position].store_name)
            viewHolder.spareStockLogAdapterBinding.txtDescription.text = AppHelper.utils.defaultIfEmpty(spareArrayList[position].trans_description)
            // The transaction quantity and closing balance use the integer_concat format, while
            // the unit price below uses single_text.
            viewHolder.spareStockLogAdapterBinding.txtTransQty.text = String.format(
                context.resources.getString(R.string.integer_concat),
                spareArrayList[position].trans_stock
            )
            viewHolder.spareStockLogAdapterBinding.txtClosingStock.text = String.format(
                context.resources.getString(R.string.integer_concat),
                spareArrayList[position].balance
            )
            viewHolder.spareStockLogAdapterBinding.txtUnitPrice.text = String.format(
                context.resources.getString(R.string.single_text),
                spareArrayList[position].trans_price
            )
            // A date that defaultIfEmpty turns into "--" is shown as "--". Any other date is
            // reformatted from 24-hour to 12-hour form, so a stored time of 14:30:00 appears as
            // 02:30 PM after the day-month-year part.
            if (AppHelper.utils.defaultIfEmpty(spareArrayList[position].trans_date) != "--") {
                viewHolder.spareStockLogAdapterBinding.txtTime.text = AppHelper.utils.convertDateFormat(
                    spareArrayList[position].trans_date,
                    "yyyy-MM-dd HH:mm:ss",
                    "dd-MMM-yyyy hh:mm a"
                )
            } else {
                viewHolder.spareStockLogAdapterBinding.txtTime.text = "--"
            }
            // The location and department rows are set to visible or gone on every bind, so a
            // recycled card never keeps the state from a previous entry.
            if (showLocation) {
                viewHolder.spareStockLogAdapterBinding.rlLocation.visibility = View.VISIBLE
                viewHolder.spareStockLogAdapterBinding.txtLocation.text = AppHelper.utils.defaultIfEmpty(spareArrayList[position].location_name)
            } else {
                viewHolder.spareStockLogAdapterBinding.rlLocation.visibility = View.GONE
            }
            if (showDepartment) {
                viewHolder.spareStockLogAdapterBinding.rlDepartment.visibility = View.VISIBLE
                viewHolder.spareStockLogAdapterBinding.txtDepartment.text = AppHelper.utils.defaultIfEmpty(spareArrayList[position].department_name)
            } else {
                viewHolder.spareStockLogAdapterBinding.rlDepartment.visibility = View.GONE
            }

            // The store label and value are hidden on every card, even though txtStore was filled
            // above.
            viewHolder.spareStockLogAdapterBinding.lblStore.visibility = View.GONE
            viewHolder.spareStockLogAdapterBinding.txtStore.visibility = View.GONE
        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }
}
