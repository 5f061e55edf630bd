/*
 * Adapter for a RecyclerView that shows task cards grouped under sticky date headers, with rows
 * whose id is "0" drawn as progress rows. Every callback reads the same taskList: getHeaderId and
 * onBindHeaderViewHolder group rows by schedule_date, getItemViewType chooses between a task card
 * and a progress row, and onBindViewHolder fills the card and decides which action buttons appear.
 * onCreateViewHolder stores the context and the localized name format that the binding code reads
 * later. Taps on a card or its buttons go back to OnItemClickListener along with the task and the
 * view that was pressed. updateTasks swaps the list contents in place and sends DiffUtil changes
 * to the view.
 */
package com.symera.innomaint.task.list.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TaskActions
import com.symera.innomaint.databinding.TaskListItemBinding
import com.symera.innomaint.feature.task.model.TaskModel
import com.symera.innomaint.feature.task.model.diff.TaskDiffCallback
import com.symera.innomaint.feature.adapter.ProgressViewHolder
import com.symera.innomaint.utils.views.TextViewFont
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class TaskListAdapter(
    var taskList: ArrayList<TaskModel>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyRecyclerHeadersAdapter<TaskListAdapter.HeaderViewHolder> {

    /**
     * Rows of this view type are inflated as progress rows, not as sticky headers.
     */
    private var headerViewType = 0
    private val taskViewType = 1
    /**
     * Set in onCreateViewHolder as the localized label plus ": %s". For example, a label "Task"
     * and checklist "Pump" give the text "Task: Pump".
     */
    private var format = ""
    /**
     * Assigned in onCreateViewHolder. RecyclerView creates a holder before it binds one, so the
     * bind code can use it.
     */
    private lateinit var context: Context

    /**
     * The header id is the epoch millis of the parsed schedule date, so adjacent rows with the
     * same parsed date share one header. Progress rows and rows whose date is empty (shown as
     * "--") return -1. The !! throws if parseDate returns null.
     */
    override fun getHeaderId(position: Int): Long {
        return if (taskList[position].id != "0" && AppHelper.utils.defaultIfEmpty(taskList[position].schedule_date) != "--") AppHelper.utils
            .parseDate(
                taskList[position].schedule_date,
                "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"
            )!!.time else -1
    }

    fun getTasks(): ArrayList<TaskModel> {
        return taskList
    }

    override fun onBindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {

        // Built from the same schedule_date that getHeaderId() uses to group, so the header text matches its
        // group.
        holder.textView.text = AppHelper.utils
            .convertDateFormat(
                taskList[position].schedule_date,
                "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE"
            )
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextViewFont

        init {
            textView = itemView.findViewById<View>(R.id.item_textView) as TextViewFont
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
        val v: View = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.listitem_schedule_header, parent, false)
        return HeaderViewHolder(v)
    }

    interface OnItemClickListener {
        fun onItemClick(task: TaskModel, taskItem: View)
    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (taskList[position].id != "0") taskViewType else headerViewType
    }

    /**
     * oldList is the same object as taskList, not a copy. The diff therefore has to be computed
     * before clear(), or it would compare an empty list with the new one. The list is then
     * refilled in place and the changes are dispatched to the view.
     */
    fun updateTasks(list: ArrayList<TaskModel>) {
        val oldList: ArrayList<TaskModel> = taskList
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(TaskDiffCallback(oldList, list))
        taskList.clear()
        taskList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TaskViewHolder) {
            val itemRow = taskList[position]
            holder.binding.txtTicketEquipTitle.text = itemRow.equip_title_text
            holder.binding.txtScheduleName.text = itemRow.maintenance_name
            holder.binding.txtScheduleId.text = itemRow.schedule_id_text
            // format is filled in onCreateViewHolder, which runs before the first bind.
            holder.binding.txtTaskName.text = String.format(format, itemRow.checklist_name)
            holder.binding.txtTaskStatus.text = itemRow.task_status_text
            // defaultIfEmpty returns "--" for empty text, so a color is parsed only when one is
            // present. Color.parseColor throws IllegalArgumentException for strings it cannot
            // read, such as one lacking the "#RRGGBB" form.
            if (AppHelper.utils.defaultIfEmpty(itemRow.task_color_text) != "--") holder.binding.txtTaskStatus.setTextColor(
                Color.parseColor(itemRow.task_color_text)
            )
            holder.binding.txtTime.text = itemRow.task_time_text

            // Attachment icon
            bindAttachmentIcon(itemRow, holder)

            // Overdue icon
            bindOverdueIcon(itemRow, holder)

            // Warranty icon
            bindWarrantyIcon(itemRow, holder)

            // Asset location
            bindAssetLocation(itemRow, holder)

            holder.binding.txtCompanyName.text = itemRow.company_name_text
            holder.binding.txtTaskSequence.text = itemRow.task_sequence.toString()


            // There are three cases. Pending rows with task_type 4 use the approval rules. Other
            // pending rows show Accept and Reject, and show Start only when canConfirm allows it.
            // Non-pending rows that canConfirm show only Start. All remaining rows hide the whole
            // options bar.
            if (TaskActions.companion.isPendingTab(itemRow.task_status)) {
                holder.binding.llOptions.visibility = View.VISIBLE
                if (itemRow.task_type == 4) bindApprovalOptions(itemRow, holder) else {
                    // The label is reset on every bind because a recycled holder may still carry
                    // the approve text set in bindApprovalOptions.
                    holder.binding.txtAccept.text = AssistHelper.getLocalizedString(context, "ASSIST_ACCEPT")
                    holder.binding.txtAccept.visibility = View.VISIBLE
                    holder.binding.txtReject.visibility = View.VISIBLE
                    holder.binding.llOptions.visibility = View.VISIBLE
                    if (TaskActions.companion.canConfirm(
                            itemRow.task_type, itemRow.isupcomming == 1, itemRow.task_status, itemRow.task_sequence, itemRow.current_sequence)
                    ) holder.binding.txtStartTask.visibility = View.VISIBLE else holder.binding.txtStartTask.visibility = View.GONE
                }
            } else if (TaskActions.companion.canConfirm(
                    itemRow.task_type, itemRow.isupcomming == 1, itemRow.task_status, itemRow.task_sequence, itemRow.current_sequence)
            ) {
                holder.binding.llOptions.visibility = View.VISIBLE
                holder.binding.txtAccept.visibility = View.GONE
                holder.binding.txtReject.visibility = View.GONE
                holder.binding.txtStartTask.visibility = View.VISIBLE
            } else holder.binding.llOptions.visibility = View.GONE
        } else (holder as ProgressViewHolder).progressBar.setIndeterminate(true)
    }

    private fun bindAttachmentIcon(item: TaskModel, holder: TaskViewHolder) {
        // Visibility is set in both branches because holders are reused across rows.
        if (item.has_attachment == 1) holder.binding.ivAttachment.visibility = View.VISIBLE else holder.binding.ivAttachment.visibility = View.GONE
    }

    private fun bindOverdueIcon(item: TaskModel, holder: TaskViewHolder) {
        if (TaskActions.companion.isFirstTab(item.schedule_overdue)) holder.binding.ivOverdue.visibility = View.VISIBLE else holder.binding.ivOverdue.visibility = View.GONE
    }

    private fun bindWarrantyIcon(item: TaskModel, holder: TaskViewHolder) {
        // The checks run in order, so a value that passes isStatusEight gets the warranty icon
        // even if isCompletedStatus would also match.
        if (TaskActions.companion.isStatusEight(item.maintenance_based_on)) {
            holder.binding.ivWarranty.setImageResource(R.drawable.ic_warranty)
            holder.binding.ivWarranty.visibility = View.VISIBLE
        } else if (TaskActions.companion.isCompletedStatus(item.maintenance_based_on)) {
            holder.binding.ivWarranty.setImageResource(R.drawable.ic_amc)
            holder.binding.ivWarranty.visibility = View.VISIBLE
        } else holder.binding.ivWarranty.visibility = View.GONE
    }

    private fun bindAssetLocation(item: TaskModel, holder: TaskViewHolder) {
        // "--" is the same empty marker used for the date and color checks.
        if (AppHelper.utils.defaultIfEmpty(item.asset_location_text) != "--") {
            holder.binding.txtAssetLocation.text = item.asset_location_text
            holder.binding.txtAssetLocation.visibility = View.VISIBLE
        } else {
            holder.binding.txtAssetLocation.visibility = View.GONE
        }
    }

    /**
     * Approval rows show the bar only when matchesTabAndFlag passes for the sequence values, the
     * parallel flag and approvalnow. Start is always hidden here, and Accept is relabeled with the
     * approve text.
     */
    private fun bindApprovalOptions(itemRow: TaskModel, holder: TaskViewHolder) {
        if (TaskActions.companion.matchesTabAndFlag(itemRow.task_sequence, itemRow.current_sequence, itemRow.is_parallel_approval, itemRow.approvalnow == 1)) {
            holder.binding.llOptions.visibility = View.VISIBLE
            holder.binding.txtStartTask.visibility = View.GONE
            holder.binding.txtAccept.visibility = View.VISIBLE
            holder.binding.txtReject.visibility = View.VISIBLE
            holder.binding.txtAccept.text = AssistHelper.getLocalizedString(context, "ASSIST_APPROVE")
        } else holder.binding.llOptions.visibility = View.GONE
    }

    /**
     * This runs for every new holder and refreshes context and format. Both are read later by the
     * bind methods.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        format = AssistHelper.getLocalizedString(context, "ASSIST_TASK_NAME") + ": %s"
        val holder: RecyclerView.ViewHolder
        // The view type comes from getItemViewType. Any value other than taskViewType gets the
        // progress layout.
        if (viewType == taskViewType) {
            val binding: TaskListItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.task_list_item, parent, false
            )
            holder = TaskViewHolder(binding, onItemClickListener)
        } else {
            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false)
            holder = ProgressViewHolder(v)
        }
        return holder
    }

    /**
     * It is an inner class so that onClick reads the adapter's current taskList at the moment of
     * the tap, not the list as it was when the holder was created.
     */
    inner class TaskViewHolder(
        val binding: TaskListItemBinding, private val listener: OnItemClickListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(view: View) {
            try {
                // adapterPosition can be -1 while the list is changing. The resulting
                // index error is logged instead of crashing. The listener receives the clicked
                // view, which tells it which button was pressed.
                listener.onItemClick(taskList[adapterPosition], view)
            } catch (e: Exception) {
                AssistHelper.logException(e)
            }
        }

        init {
            // All four targets share one handler. The listener tells them apart by the view it
            // receives.
            binding.cardTask.setOnClickListener(this)
            binding.txtAccept.setOnClickListener(this)
            binding.txtReject.setOnClickListener(this)
            binding.txtStartTask.setOnClickListener(this)
        }
    }
}
