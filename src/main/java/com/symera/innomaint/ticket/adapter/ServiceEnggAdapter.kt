/*
 * Renders each ServiceEnggModel row as a ticket list item with avatar, full name, a coloured
 * status label and a set of optional action and info views whose visibility follows the row's
 * status codes. onCreateViewHolder inflates the item layout and stores the parent's context in a
 * shared field; onBindViewHolder and every private update helper read that field for strings and
 * resources, so no row can be bound before a holder has been created. Binding branches on
 * replaced_status: rows that pass TicketRules.isNotNew run each helper to set its views, and other
 * rows get a fixed label with all optional views hidden. Taps on the six action views reach the
 * caller's OnItemClickListener as a position plus the tapped view.
 */
package com.symera.innomaint.ticket.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.TicketSeListItemBinding
import com.symera.innomaint.feature.ticket.model.ServiceEnggModel
import com.symera.innomaint.utils.image_utils.ImageUtils

class ServiceEnggAdapter(assignServiceEnggList: ArrayList<ServiceEnggModel>, userType: Int, private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<ServiceEnggAdapter.ViewHolder>() {

    /**
     * Set only in onCreateViewHolder; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Holds the caller's ArrayList instance itself, so getItemCount and binding always read the
     * caller's current contents.
     */
    private var serviceEnggList = assignServiceEnggList
    /**
     * Read only by the canAccessSubmodule check that gates the three approval and spare action
     * views.
     */
    private var userType = userType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        context = parent.context

        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout params resolve.
        val binding: TicketSeListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.ticket_se_list_item, parent, false
        );

        return ViewHolder(
            binding, onItemClickListener
        );
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ImageUtils.loadImage(serviceEnggList[position].profile_image,holder.ticketListItemBinding.avatarImage)
        holder.ticketListItemBinding.tvName.text = String.format(context.resources.getString(R.string.dashboard_username_concat), serviceEnggList[position].user_firstname, serviceEnggList[position].user_lastname)

        // Every view that one branch sets is reset in the other, because holders are recycled and
        // would otherwise keep the previous row's visibility.
        if(TicketRules.isNotNew(serviceEnggList[position].replaced_status)) {
            holder.ticketListItemBinding.tvStatus.text = TicketRules.getTicketStatusLabel(context, serviceEnggList[position].service_engineer_ticket_status)


            if (TicketRules.canAccessSubmodule(userType, context)) {
                // Pending approval is tested first and wins. It shows issue-fixed and reopen. A
                // pending work order shows only spare-received. Any other status hides all three.
                if (TicketRules.isPendingApproval(serviceEnggList[position].service_engineer_ticket_status)) {
                    holder.ticketListItemBinding.txtIssueFixed.visibility = View.VISIBLE
                    holder.ticketListItemBinding.txtReopen.visibility = View.VISIBLE
                    holder.ticketListItemBinding.txtSpareReceived.visibility = View.GONE
                } else if (TicketRules.isWorkOrderPending(
                        serviceEnggList[position].service_engineer_ticket_status,
                        serviceEnggList[position].dispatched_through
                    )
                ) {
                    holder.ticketListItemBinding.txtIssueFixed.visibility = View.GONE
                    holder.ticketListItemBinding.txtReopen.visibility = View.GONE
                    holder.ticketListItemBinding.txtSpareReceived.visibility = View.VISIBLE
                } else {
                    holder.ticketListItemBinding.txtIssueFixed.visibility = View.GONE
                    holder.ticketListItemBinding.txtReopen.visibility = View.GONE
                    holder.ticketListItemBinding.txtSpareReceived.visibility = View.GONE
                }
            }


            updateTrackLocation(
                context,
                serviceEnggList[position].service_engineer_ticket_status,
                holder
            )
            updateReassignVisibility(
                context,
                serviceEnggList[position].service_engineer_ticket_status,
                holder
            )
            updateCallIconVisibility(serviceEnggList[position].service_engineer_ticket_status, holder)
            updateArrivalTime(position, holder)
            updateDurationToFix(position, holder)
            // A null trial period date becomes an empty string, so updateTrailPeriod never
            // receives null.
            updateTrailPeriod(serviceEnggList[position].service_engineer_ticket_status,serviceEnggList[position].trialperiod_date ?: "", holder)
        }
        else{
            // Replaced rows show a single localized label and hide all ten optional views.
            holder.ticketListItemBinding.tvStatus.text = AssistHelper.getLocalizedString(context, "ASSIST_REPLACED")
            holder.ticketListItemBinding.txtIssueFixed.visibility = View.GONE
            holder.ticketListItemBinding.txtReopen.visibility = View.GONE
            holder.ticketListItemBinding.txtSpareReceived.visibility = View.GONE
            holder.ticketListItemBinding.txtTrackLoc.visibility = View.GONE
            holder.ticketListItemBinding.txtReassign.visibility = View.GONE
            holder.ticketListItemBinding.tvTrailPeriod.visibility = View.GONE
            holder.ticketListItemBinding.tvTimeArrival.visibility = View.GONE
            holder.ticketListItemBinding.ivCall.visibility = View.GONE
            holder.ticketListItemBinding.tvDurationToFix.visibility = View.GONE
        }
        // Runs for both branches. Color.parseColor throws IllegalArgumentException on an
        // unrecognised colour string, and the catch falls back to black text.
        try {
            holder.ticketListItemBinding.tvStatus.setTextColor(Color.parseColor(TicketRules.getLookupHashValue(context, serviceEnggList[position].service_engineer_ticket_status)))
        } catch (e: Exception) {
            holder.ticketListItemBinding.tvStatus.setTextColor(Color.BLACK);
            e.printStackTrace();
        }
    }

    /**
     * Shows the track-location action when TicketRules.isHighRiskRole accepts the status, and
     * hides it otherwise.
     */
    private fun updateTrackLocation(context: Context, serviceEnggStatus: Int, holder: ViewHolder) {
        if (TicketRules.isHighRiskRole(context, serviceEnggStatus)) {
            holder.ticketListItemBinding.txtTrackLoc.visibility = View.VISIBLE
        } else {
            holder.ticketListItemBinding.txtTrackLoc.visibility = View.GONE
        }
    }

    /**
     * Shows the reassign action only when TicketRules.canApproveTicket accepts the status.
     */
    private fun updateReassignVisibility(
        context: Context,
        serviceEnggStatus: Int,
        holder: ViewHolder
    ) {
        if (TicketRules.canApproveTicket(context, serviceEnggStatus)) {
            holder.ticketListItemBinding.txtReassign.visibility = View.VISIBLE
        } else {
            holder.ticketListItemBinding.txtReassign.visibility = View.GONE
        }
    }


    private fun updateCallIconVisibility(serviceEnggStatus: Int, holder: ViewHolder) {
        if (TicketRules.isCallable(serviceEnggStatus)) {
            holder.ticketListItemBinding.ivCall.visibility = View.VISIBLE
        } else {
            holder.ticketListItemBinding.ivCall.visibility = View.GONE
        }
    }

    /**
     * Converts tentative_time from the server pattern yyyy-MM-dd HH:mm:ss to a 12-hour display
     * with AM/PM, prefixed by the localized label.
     */
    private fun updateArrivalTime(position: Int, holder: ViewHolder) {
        if (TicketRules.hasTentativeTime(
                serviceEnggList[position].service_engineer_ticket_status,
               serviceEnggList[position].tentative_time

            )
        ) {
            holder.ticketListItemBinding.tvTimeArrival.text = String.format(context.resources.getString(R.string.details_concat), AssistHelper.getLocalizedString(context, "ASSIST_TENTATIVE_TIME"),
                AppHelper.utils.convertDateFormat(serviceEnggList[position].tentative_time,"yyyy-MM-dd HH:mm:ss","dd-MMM-yyyy hh:mm a"));
            holder.ticketListItemBinding.tvTimeArrival.visibility = View.VISIBLE
        } else {
            holder.ticketListItemBinding.tvTimeArrival.visibility = View.GONE
        }
    }

    private fun updateDurationToFix(position: Int, holder: ViewHolder){

        // Uses only the first tentativetime entry. expected_finish_time must be non-null (the !!
        // throws otherwise) and contain at least one colon.
        if(!serviceEnggList[position].tentativetime.isEmpty()) {
            val arrival_time = serviceEnggList[position].tentativetime[0].expected_finish_time!!
            val time=arrival_time.split(":")
            // With "02:30:00" the split gives ["02", "30", "00"], so the text shows 02 and 30.
            // With "00:00:00", hours and minutes are both "00" and the view is hidden. Seconds are
            // ignored.
            if(time[0] != "00" || time[1] != "00") {
                holder.ticketListItemBinding.tvDurationToFix.visibility=View.VISIBLE
                holder.ticketListItemBinding.tvDurationToFix.text =
                    String.format(context.resources.getString(R.string.estimate_time_string_concat),
                        AssistHelper.getLocalizedString(context, "ASSIST_TENTATIVE_DURATION_TO_FIX"), time[0], time[1]);
            }
            else{
                holder.ticketListItemBinding.tvDurationToFix.visibility=View.GONE
            }
        } else{
            holder.ticketListItemBinding.tvDurationToFix.visibility=View.GONE
        }
    }

    /**
     * The end date is reformatted with 24-hour time (HH:mm:ss), unlike the 12-hour format used for
     * arrival time.
     */
    private fun updateTrailPeriod(serviceEnggStatus: Int, endDate: String, holder:ViewHolder){
        if(TicketRules.isStatusEleven(serviceEnggStatus)){
            holder.ticketListItemBinding.tvTrailPeriod.visibility=View.VISIBLE
            holder.ticketListItemBinding.tvTrailPeriod.text = String.format(context.resources.getString(R.string.details_concat), AssistHelper.getLocalizedString(context, "ASSIST_TRAIL_PERIOD_ENDS_ON"), AppHelper.utils.convertDateFormat(endDate,"yyyy-MM-dd HH:mm:ss","dd-MMM-yyyy HH:mm:ss"));

        }
        else{
            holder.ticketListItemBinding.tvTrailPeriod.visibility=View.GONE
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The listener is handed to
     * it when it is created.
     */
    inner class ViewHolder(val ticketListItemBinding: TicketSeListItemBinding, private val listener: OnItemClickListener) :
        RecyclerView.ViewHolder(ticketListItemBinding.root), View.OnClickListener {

        /**
         * Click handlers are set once per holder rather than on every bind, and all six views
         * share the same onClick.
         */
        init {
            ticketListItemBinding.txtReassign.setOnClickListener(this)
            ticketListItemBinding.ivCall.setOnClickListener(this)
            ticketListItemBinding.txtTrackLoc.setOnClickListener(this)
            ticketListItemBinding.txtIssueFixed.setOnClickListener(this)
            ticketListItemBinding.txtReopen.setOnClickListener(this)
            ticketListItemBinding.txtSpareReceived.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // layoutPosition is read at tap time, so it refers to the row the holder is showing at
            // that moment. The caller tells the actions apart by the view passed in.
            listener.onItemClick(layoutPosition, view)
        }
    }

    /**
     * Matches the current size of the shared list, so the caller must notify the adapter after
     * changing it.
     */
    override fun getItemCount(): Int {
        return serviceEnggList.size;
    }

    /**
     * Implemented by the screen that owns the list. It gets one call per tap on any of the six
     * action views.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }
}
