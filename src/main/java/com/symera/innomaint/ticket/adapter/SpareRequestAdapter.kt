/*
 * Lists spare-part request rows under sticky headers, grouping rows by the numeric request id of
 * their request bean. Each row shows an image or a placeholder, the name, the joined category,
 * unit and total cost with a currency label, a status label and the quantity. Right swipe is
 * enabled per row from the status code. Both action buttons send the row position and the clicked
 * view to OnSpareClickListener. context and unitCostLabel are set only in onCreateViewHolder and
 * headerTitle only in onCreateHeaderViewHolder, so binding depends on holder creation having run
 * first.
 */
package com.symera.innomaint.ticket.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.SeSpareRequestListItemBinding
import com.symera.innomaint.feature.ticket.model.TicketSpareModel
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.image_utils.ImageUtils
import com.symera.innomaint.utils.views.TextViewFont
import java.util.ArrayList

class SpareRequestAdapter(
    private var spares: ArrayList<TicketSpareModel>,
    private val itemClickListener: OnSpareClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<SpareRequestAdapter.SpareHeaderViewHolder> {

    /**
     * Localized fallback header text, filled by onCreateHeaderViewHolder; it stays empty until a
     * header holder has been created.
     */
    private var headerTitle: String = ""
    /**
     * Localized unit-cost prefix, refreshed each time a row holder is created.
     */
    private var unitCostLabel: String = ""

    // Spare-parts request id of the row at this position
    override fun getHeaderId(position: Int): Long = spares[position].ticketReqSpareBean.sparepartsRequestID.toLong()

    /**
     * Assigned in onCreateViewHolder; reading it before any row holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getItemCount(): Int {
        return spares.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SpareRowViewHolder) {
            // A null or empty image name falls back to the no-image drawable, which also clears
            // any image left on a recycled holder.
            if ((spares[position].equipment_spareparts_image != null && spares[position].equipment_spareparts_image != "")) {
                ImageUtils.loadImage(spares[position].equipment_spareparts_image,
                    viewHolder.binding.image)
            } else {
                viewHolder.binding.image.setImageResource(R.drawable.se_ic_no_img)
            }
            viewHolder.binding.spareName.text = spares[position].spare_parts_name

            // TicketRules.joinCategory builds the single category line from category and
            // sub_category.
            viewHolder.binding.spareCategory.text = TicketRules.joinCategory(spares[position].category,
                spares[position].sub_category)
            // Builds "<label> : <unit_cost> <currency>", taking the currency text from the lookup
            // table for the currency id stored in AppPreferences. For a unit_cost of 12.5 this
            // gives "<label> : 12.5 <currency>".
            viewHolder.binding.txtUnitcost.text = unitCostLabel + " : " + spares[position].unit_cost + " " + DatabaseUtils
                .getLookUpLabel(
                    context, LookupKeys.INSTANCE.getCurrencyType(), AppPreferences(context)
                        .currencyId.toString()
                )
            // The ticket id view is hidden on every row.
            viewHolder.binding.ticketId.visibility = View.GONE
            viewHolder.binding.txtCost.text = context.resources.getString(R.string.label_total_cost).toString() + " " + spares[position].total_cost + " " + DatabaseUtils
                .getLookUpLabel(
                    context, LookupKeys.INSTANCE.getCurrencyType(), AppPreferences(context)
                        .currencyId.toString()
                )
            // A status code of 0 hides the status text. Any other code is shown as its label from
            // the spare-parts request status lookup.
            if (spares[position].spareparts_request_status == 0) {
                viewHolder.binding.txtStatus.visibility = View.GONE
            } else {
                viewHolder.binding.txtStatus.visibility = View.VISIBLE
                viewHolder.binding.txtStatus.text = DatabaseUtils.getLookUpLabel(
                    context, LookupKeys.INSTANCE.getSparePartsRequestStatus(), spares[position].spareparts_request_status.toString()
                )
            }
            // The right swipe is enabled only when TicketRules.isMaintenanceType accepts this
            // row's status code.
            viewHolder.binding.swipeItem.setRightSwipeEnabled(TicketRules.isMaintenanceType(spares[position].spareparts_request_status))

            // Type-three roles lose the cost-estimation label and the unit cost. The quantity text
            // is set the same way in both branches.
            if (AssistHelper.isTypeThreeRole(context)) {
                viewHolder.binding.tvLabelCostEstimation.visibility = View.GONE
                viewHolder.binding.txtUnitcost.visibility = View.GONE
                viewHolder.binding.txtQty.text = AssistHelper.getLocalizedString(context, "ASSIST_QUANTITY")+ " : " + spares[position].qty
            }else{
                viewHolder.binding.txtQty.text = AssistHelper.getLocalizedString(context, "ASSIST_QUANTITY") + " : " + spares[position].qty
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Captures the parent's context for later binds and reloads the unit-cost label on every
        // holder creation.
        context = viewGroup.context
        unitCostLabel = AssistHelper.getLocalizedString(context, "ASSIST_UNIT_COST")
        val binding =
            DataBindingUtil.inflate<SeSpareRequestListItemBinding>(LayoutInflater.from(viewGroup.context), R.layout.se_spare_request_list_item, viewGroup, false)
        return SpareRowViewHolder(binding, itemClickListener)
    }

    inner class SpareRowViewHolder(val binding: SeSpareRequestListItemBinding, private val listener: OnSpareClickListener) :
        RecyclerView.ViewHolder(binding.getRoot()), View.OnClickListener {

        /**
         * Both buttons share one handler, and the passed view lets the listener tell which button
         * was pressed.
         */
        init {
            binding.actionButtonOne.setOnClickListener(this)
            binding.actionButtonTwo.setOnClickListener(this)
        }

        /**
         * Calls swipeItem.l() first, then reports the holder's current layout position together
         * with the clicked view.
         */
        override fun onClick(v: View) {
            binding.swipeItem.l()
            if (listener != null) {
                listener.onItemClick(getLayoutPosition(), v)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(viewHolder: SpareHeaderViewHolder, position: Int) {
        // The header text uses the string spareparts_request_id, while grouping uses the numeric
        // sparepartsRequestID. An empty id shows the localized new-request title instead, and an
        // id of "12" gives "# 12".
        val text = "# " + if (spares[position].ticketReqSpareBean.spareparts_request_id == "")
            headerTitle
        else
            spares[position].ticketReqSpareBean.spareparts_request_id
        viewHolder.textView?.text = text
    }

    override fun onCreateHeaderViewHolder(viewGroup: ViewGroup?): SpareHeaderViewHolder {
        // Throws NullPointerException if the library passes a null parent.
        headerTitle = AssistHelper.getLocalizedString(viewGroup!!.context, "ASSIST_NEW_REQUEST")
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.listitem_schedule_header, viewGroup, false)
        return SpareHeaderViewHolder(v)
    }

    /**
     * Header rows reuse the schedule header layout with its image permanently hidden.
     */
    inner class SpareHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextViewFont? = null
            private set
        private val imageView: ImageView?

        init {
            textView = itemView.findViewById<View>(R.id.item_textView) as TextViewFont
            imageView = itemView.findViewById<View>(R.id.item_imageview) as ImageView
            imageView?.visibility = View.GONE
        }
    }

    /**
     * Receives the row position and the clicked action button.
     */
    interface OnSpareClickListener {
        fun onItemClick(position: Int, view: View)
    }
}
