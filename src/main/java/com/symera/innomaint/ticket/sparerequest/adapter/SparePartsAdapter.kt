/*
 * Binds spare-part request records to list rows. Each row shows the part image, loaded from the
 * API empty path plus the stored image name. It also shows localized "label : value" lines for
 * unit cost, quantity and request id, the total cost and a status label. Both cost lines end with
 * the currency label looked up from the currency id in app preferences. setItems swaps in a whole
 * new list and redraws every row.
 */
package com.symera.innomaint.ticket.sparerequest.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.feature.ticket.spare_request.model.SparePartsRequestModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.image_utils.ImageUtils
import com.symera.innomaint.utils.views.TextViewFont

/**
 * The items list is replaced by setItems; context is used for localized strings, preferences,
 * lookups and the API path.
 */
class SparePartsAdapter(
    private var items: ArrayList<SparePartsRequestModel>,
    private val context: Context
) : RecyclerView.Adapter<SparePartsAdapter.ViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // For a null or empty image name the drawable is cleared, so a recycled row does not keep
        // the previous part's picture.
        if (items[position].spare_image != null && items[position].spare_image != "") {
            ImageUtils.loadImage(
                ApiUrls.getInstance(false, context).emptyPath + items[position].spare_image,
                holder.image
            )
        } else {
            holder.image.setImageDrawable(null)
        }
        holder.partsName.text = items[position].parts_name
        // Built as localized label + " : " + cost_per_unit + " " + currency label, for example
        // "Unit Cost : 12.5 " followed by the currency lookup text.
        holder.unitCost.text =
            AssistHelper.getLocalizedString(context, "ASSIST_UNIT_COST") + " : " + items[position].cost_per_unit + " " + DatabaseUtils.getLookUpLabel(
                context,
                LookupKeys.INSTANCE.currencyType,
                AppPreferences(context).getCurrencyId().toString()
            )
        holder.qty.text =
            AssistHelper.getLocalizedString(context, "ASSIST_QUANTITY") + " : " + items[position].qty
        holder.requestNo.text =
            AssistHelper.getLocalizedString(context, "ASSIST_SPARE_PARTS_ID") + " : " + items[position].id
        // The total cost is shown without a label, only followed by the same currency text.
        holder.estimatedCost.text =
            items[position].total_cost.toString() + " " + DatabaseUtils.getLookUpLabel(
                context,
                LookupKeys.INSTANCE.currencyType,
                AppPreferences(context).getCurrencyId().toString()
            )

        // Status 0 hides the view. Any other value is shown through the sparePartsRequestStatus
        // lookup, and VISIBLE is set again because a recycled holder may have been hidden.
        if (items[position].status == 0) {
            holder.status.visibility = View.GONE
        } else {
            holder.status.visibility = View.VISIBLE
            holder.status.text = DatabaseUtils.getLookUpLabel(
                context, LookupKeys.INSTANCE.sparePartsRequestStatus, items[position].status.toString()
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.se_requested_spares_list_item, parent, false)
        )
    }

    /**
     * Keeps the given list by reference rather than copying it; notifyDataSetChanged rebinds all
     * rows.
     */
    fun setItems(items: ArrayList<SparePartsRequestModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {

        return items.size
    }

    /**
     * All seven views are looked up once when the holder is created from
     * se_requested_spares_list_item, and are reused on every bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = itemView.findViewById(R.id.img_spare)!!
        val partsName: TextViewFont = itemView.findViewById(R.id.txt_spare_name)!!
        val requestNo: TextViewFont = itemView.findViewById(R.id.txt_request_no)!!
        val qty: TextViewFont = itemView.findViewById(R.id.txt_qty)!!
        val estimatedCost: TextViewFont = itemView.findViewById(R.id.txt_estimated_cost)!!
        val unitCost: TextViewFont = itemView.findViewById(R.id.txt_unit_cost)!!
        val status: TextViewFont = itemView.findViewById(R.id.txt_status)!!
    }
}
