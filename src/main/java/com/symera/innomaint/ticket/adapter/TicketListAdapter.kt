/*
 * Binds a list of service engineer tickets to RecyclerView rows and routes every tap to a single
 * listener. The caller owns the tickets list, and updateTickets replaces its contents in place
 * while dispatching a DiffUtil result. onBindViewHolder sets the row texts and the status colour,
 * and shows or hides the action labels by ticket state. Each ViewHolder sends clicks on the card
 * and on its five labels through one onClick, which looks the ticket up by its current position.
 */
package com.symera.innomaint.ticket.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.feature.ticket.model.SETicketsModel
import com.symera.innomaint.feature.ticket.model.diff.SETicketsDiffCallback

/**
 * The engineer's assigned tickets: one row per ticket with its status, and accept/reject while the
 * assignment is still new. Every tap goes to the listener with the row's view.
 */
class TicketListAdapter(
    val tickets: ArrayList<SETicketsModel>,
    private val listener: TicketClickListener
) : RecyclerView.Adapter<TicketListAdapter.ViewHolder>() {

    interface TicketClickListener {
        /**
         * The listener tells actions apart by the view's id, such as the card, accept or track.
         */
        fun onItemClick(position: Int, view: View, model: SETicketsModel)
    }

    /** Replaces the rows, dispatching only the changes. */
    fun updateTickets(list: ArrayList<SETicketsModel>) {
        // The old rows are copied before the list is cleared, because the callback would otherwise
        // compare against an empty list.
        val diff = DiffUtil.calculateDiff(SETicketsDiffCallback(ArrayList(tickets), list))
        tickets.clear()
        tickets.addAll(list)
        // Dispatch follows the swap so that rebinding reads the new tickets.
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tech_ticket_list_item, parent, false))

    override fun getItemCount(): Int = tickets.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ticket = tickets[position]
        val context = holder.itemView.context
        holder.ticketId.text = ticket.ticket_id
        holder.title.text = ticket.ticket_title_text
        holder.defectType.text = ticket.defect_type_text
        holder.status.text = ticket.ticket_status_text
        try {
            // A colour string that Color.parseColor cannot read throws, and the status text then
            // falls back to black instead of failing the bind.
            holder.status.setTextColor(Color.parseColor(ticket.ticket_status_color))
        } catch (e: Exception) {
            holder.status.setTextColor(Color.BLACK)
        }
        holder.assignedDate.text = "${ticket.assigned_date_text} ${ticket.assigned_time_text}"
        holder.accept.text = AssistHelper.getLocalizedString(context, "ASSIST_ACCEPT")
        holder.reject.text = AssistHelper.getLocalizedString(context, "ASSIST_REJECT")
        holder.call.text = AssistHelper.getLocalizedString(context, "ASSIST_CALL")
        holder.track.text = AssistHelper.getLocalizedString(context, "ASSIST_TRACK")
        holder.solutionBank.text = AssistHelper.getLocalizedString(context, "ASSIST_SOLUTION_BANK")
        // A new assignment (not yet accepted, rejected or worked on) is accepted or rejected first.
        val isNew = ticket.service_engineer_ticket_status < 3
        holder.accept.visibility = if (isNew) View.VISIBLE else View.GONE
        holder.reject.visibility = if (isNew) View.VISIBLE else View.GONE
        // A null latitude is turned into an empty string, so it hides the track label just as a
        // blank one does.
        holder.track.visibility =
            if (AssistHelper.isEmptyValue(ticket.current_equipment_location_latitude ?: "")) View.GONE else View.VISIBLE
        holder.solutionBank.visibility =
            if (AssistHelper.isEmptyValue(ticket.defect ?: "")) View.GONE else View.VISIBLE
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Every lookup fails at once with a NullPointerException if the inflated layout lacks the
         * id.
         */
        val ticketId: TextView = view.findViewById(R.id.txt_ticket_id)!!
        val title: TextView = view.findViewById(R.id.txt_ticket_title)!!
        val defectType: TextView = view.findViewById(R.id.txt_defect_type)!!
        val status: TextView = view.findViewById(R.id.txt_ticket_status)!!
        val assignedDate: TextView = view.findViewById(R.id.txt_assigned_date)!!
        val accept: TextView = view.findViewById(R.id.tv_label_accept)!!
        val reject: TextView = view.findViewById(R.id.tv_label_reject)!!
        val call: TextView = view.findViewById(R.id.tv_label_call)!!
        val track: TextView = view.findViewById(R.id.tv_label_track)!!
        val solutionBank: TextView = view.findViewById(R.id.tv_label_solution_bank)!!

        init {
            // The whole card and each label share this holder as their click listener.
            view.findViewById<View>(R.id.cv_parent)!!.setOnClickListener(this)
            accept.setOnClickListener(this)
            reject.setOnClickListener(this)
            call.setOnClickListener(this)
            track.setOnClickListener(this)
            solutionBank.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The position is NO_POSITION while the holder is being removed or an update is still
            // pending; taps in that window are ignored.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position, view, tickets[position])
            }
        }
    }
}
