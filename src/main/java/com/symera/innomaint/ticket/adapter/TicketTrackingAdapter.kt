/*
 * Draws a vertical timeline of ticket status steps from a list of TicketTrackingModel. Completed
 * steps are coloured green and show their recorded date and 12-hour time. The first pending step
 * right after a completed one gets an orange icon, and the other pending steps are grey. The
 * connecting line is hidden on the last row, and updateTickets replaces the list and redraws every
 * row.
 */
package com.symera.innomaint.ticket.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.feature.ticket.model.TicketTrackingModel
import com.symera.innomaint.utils.views.TextViewFont
import java.util.ArrayList

class TicketTrackingAdapter(private val activity: Activity, private var tickets: ArrayList<TicketTrackingModel>) :
    RecyclerView.Adapter<TicketTrackingAdapter.TrackingViewHolder>() {


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TrackingViewHolder, position: Int) {
        val ticketTrackingModel = tickets[position]

        // Completed step: the line and icon are green and the status text is black. The ETA text
        // joins two conversions of recordDateTime, "dd-MMM-yyyy" and "hh:mm a", with a space.
        if (ticketTrackingModel.isCompleted) {
            holder.verticalLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGreen))
            holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack))
            holder.indicatorIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorGreen))
            holder.etaText.text =
                AppHelper.utils.convertDateFormat(
                    ticketTrackingModel.recordDateTime,
                    "yyyy-MM-dd HH:mm:ss",
                    "dd-MMM-yyyy"
                ) + " " + AppHelper.utils.convertDateFormat(
                    ticketTrackingModel.recordDateTime,
                    "yyyy-MM-dd HH:mm:ss",
                    "hh:mm a"
                )
        } else {
            // Pending icons start grey. The position > 0 check keeps index -1 from being read, and
            // a completed previous row turns this icon orange.
            holder.indicatorIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorDarkerGrey))
            if (position > 0 && tickets[position - 1].isCompleted) {
                holder.indicatorIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorOrange))
            }
            holder.verticalLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorDarkerGrey))
            holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.colorDarkerGrey))
        }

        // With four items only position 3 hides the line. The else branch restores the line
        // because holders are recycled between positions.
        if (position == tickets.size - 1) {
            holder.verticalLine.visibility = View.GONE
        } else {
            holder.verticalLine.visibility = View.VISIBLE
        }
        holder.statusText.text = ticketTrackingModel.status
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ticket_tracker_list_item, parent, false)
        return TrackingViewHolder(itemView)
    }

    fun updateTickets(tickets: ArrayList<TicketTrackingModel>) {
        // The caller's list is kept by reference, so later changes made through the caller's list
        // also reach this adapter.
        this.tickets = tickets
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    inner class TrackingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indicatorIcon: ImageView = itemView.findViewById<View>(R.id.iv_indicator) as ImageView
        /**
         * The !! throws NullPointerException if the layout has no vertical_line view.
         */
        val verticalLine: View = itemView.findViewById(R.id.vertical_line)!!
        val statusText: TextViewFont = itemView.findViewById<View>(R.id.txt_status) as TextViewFont
        val etaText: TextViewFont = itemView.findViewById<View>(R.id.eta) as TextViewFont

    }
}
