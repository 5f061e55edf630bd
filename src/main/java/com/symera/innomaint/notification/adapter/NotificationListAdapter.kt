/*
 * Feeds a RecyclerView from a list of NotificationModel items, showing each item as either a
 * notification row or a loading row. updateList diffs the held list against a new one, replaces
 * its contents in place, then dispatches the diff so the RecyclerView updates only the rows that
 * changed. getItemViewType picks the layout, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills in only the notification rows. Row clicks go through
 * NotificationViewHolder to the listener given at construction.
 */
package com.symera.innomaint.notification.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.databinding.NotificationsListItemBinding
import com.symera.innomaint.feature.notification.model.NotificationModel
import com.symera.innomaint.feature.notification.model.diff.NotificationDiffCallback

class NotificationListAdapter(
    val notificationList: ArrayList<NotificationModel>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(notificationModel: NotificationModel, position: Int, view:View)
    }

    private var progressViewType = 0
    private val notificationViewType = 1
    /**
     * calculateDiff runs before clear() and addAll(), while notificationList, which the callback
     * was given, still holds the old items; dispatching after the swap tells the RecyclerView
     * which rows were inserted, removed, moved or changed.
     */
    fun updateList(list: ArrayList<NotificationModel>) {
        val diffCallback = NotificationDiffCallback(this.notificationList, list)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.notificationList.clear()
        this.notificationList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }
    override fun getItemCount(): Int {
        return notificationList.size
    }

    // An item with an empty id stands for the loading row.
    override fun getItemViewType(position: Int): Int {
        return if (notificationList[position].id != "") notificationViewType else progressViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
      // View type 1 gets the data-bound notification layout; any other value, including 0 from a
      // loading item, gets the progress layout.
      return if(viewType==notificationViewType){
            val binding =
                DataBindingUtil.inflate<NotificationsListItemBinding>(
                    inflater,
                    R.layout.notifications_list_item,
                    parent,
                    false
                ) as NotificationsListItemBinding
            NotificationViewHolder(binding,onItemClickListener)
        }else{
          val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false)
          ProgressViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress holders match no branch and are left unbound, since their layout carries no
        // per-item data.
        when(holder) {
            is NotificationViewHolder -> {
                val model = notificationList[position]
                holder.binding.txtNotificationTitle.text=model.notification_title
             holder.binding.txtNotifMessage.text=model.notification_message
               // createddatetime is parsed as a 24-hour timestamp and shown with an abbreviated
               // month and a 12-hour clock with an AM/PM marker.
               holder.binding.txtDate.text=AppHelper.utils.convertDateFormat(model.createddatetime,"yyyy-MM-dd HH:mm:ss","dd-MMM-yyyy hh:mm a")

            }

          }
    }

    inner class NotificationViewHolder(
        val binding: NotificationsListItemBinding,
        private val listener: OnItemClickListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // Only layoutNotification is wired for clicks, with the holder itself as the handler.
            binding.layoutNotification.setOnClickListener(this)
        }

        /**
         * The row is read by its current adapterPosition at click time, so a row that has moved
         * after an update still reports its own model.
         */
        override fun onClick(v: View) {
            val position = adapterPosition
            // NO_POSITION comes back while a row is being removed or before a data change has been
            // laid out, and indexing the list with it would throw.
            if (position == RecyclerView.NO_POSITION) return
            val notificationModel = notificationList[position]
            listener.onItemClick(notificationModel, position, v)
        }
    }
    /**
     * Holds the loading row's view; onBindViewHolder never writes to it.
     */
    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val progressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
        }
    }

}
