/*
 * Shows one service from a SiteInsDetailModel as a single editable row and writes every edit
 * straight back into that model. Each bind first detaches the previous text watchers, then fills
 * the fields from the model and attaches new watchers. On every keystroke those watchers recompute
 * the total price with calculateAssetTotal or calculateServiceTotal, depending on
 * is_service_based_on. The service's tasks are shown in a nested RecyclerView through
 * ServiceTaskListAdapter, and a view/hide toggle flips the adapter-level expanded flag.
 * setEditable re-binds the row so each input's enabled state follows the new flag.
 */
package com.symera.innomaint.siteinspection.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.AssistStatus
import com.symera.innomaint.databinding.ServiceListItemBinding
import com.symera.innomaint.feature.siteinspection.model.SiteInsDetailModel
import java.util.LinkedList

/**
 * Passes itself as the listener to each nested ServiceTaskListAdapter it creates.
 */
class ServiceTaskAdapter(
    private var amcList: SiteInsDetailModel,
    private var editable: Boolean,
    private val onItemClickListener: ServiceItemClickListener
) :
    RecyclerView.Adapter<ServiceTaskAdapter.ServiceViewHolder>(), ServiceTaskListAdapter.OnItemClickListener {
    /**
     * Set in onCreateViewHolder and used by onBindViewHolder for localized strings, so a holder
     * must be created before any bind.
     */
    private lateinit var context: Context
    /**
     * Index handed to the nested task adapter; it is 0 here because this adapter shows a single
     * row.
     */
    private var servicePosition = 0
    /**
     * Kept on the adapter rather than the holder, so the view/hide choice survives the rebinds
     * that setEditable triggers.
     */
    private var expanded = true//visibility

    /**
     * One row, always for the single amcList model.
     */
    override fun getItemCount(): Int = 1

    // Total price for asset based services: price per service * number of services * number of assets
    private fun calculateAssetTotal(
        listData: SiteInsDetailModel,
        noOfAsset: String,
        noOfService: String,
        holder: ServiceViewHolder
    ) {
        val servicePrice: String
        // Reaches the multiplication only when both strings are non-empty. The product itself
        // re-reads the EditTexts, which hold the same text the watchers passed in.
        if (noOfAsset.length > 0 && noOfService.length > 0) {
            val servicePriceConv = listData.price_per_service.toDouble()
            // Blank or whitespace-only service count falls back to "0". Example: price_per_service
            // "150", count "2", assets "3" gives 150.0 * 2 * 3 = "900.0".
            val serviceCount = holder.taskListItemBinding.edtNooffreq.text.toString()
                .takeUnless { it.trim() == "" }?.trim() ?: "0"
            servicePrice =
                (servicePriceConv * serviceCount.toInt() * holder.taskListItemBinding.edtNoofasset.text.toString().trim().toInt()).toString()
            // Writing the price field does not retrigger a recalculation, because no watcher is
            // attached to edtServiceprice.
            holder.taskListItemBinding.edtServiceprice.setText(servicePrice)
            listData.no_of_asset = holder.taskListItemBinding.edtNoofasset.text.toString().trim().toInt()
            listData.no_of_service = serviceCount.toInt()
        } else {
            // With either count empty the total resets to "0.0", and blank counts are stored as 0.
            servicePrice = "0.0"
            holder.taskListItemBinding.edtServiceprice.setText(servicePrice)
            listData.no_of_asset =
                holder.taskListItemBinding.edtNoofasset.text.toString().takeUnless { it.trim() == "" }?.trim()
                    ?.toInt() ?: 0
            listData.no_of_service =
                holder.taskListItemBinding.edtNooffreq.text.toString().takeUnless { it.trim() == "" }?.trim()
                    ?.toInt() ?: 0
        }
        // Stored as a string, so the next bind can show it back with setText unchanged.
        listData.service_total_price = servicePrice
    }

    // Total price for services not based on assets: price per service * number of services
    private fun calculateServiceTotal(listData: SiteInsDetailModel, holder: ServiceViewHolder) {
        val servicePrice: String
        // Example: price_per_service "150" with count "4" gives 150.0 * 4 = "600.0". An empty
        // count gives "0.0".
        if (holder.taskListItemBinding.edtNooffreq.text.toString().length > 0) {
            val servicePriceConv = listData.price_per_service.toDouble()
            val noOfService = holder.taskListItemBinding.edtNooffreq.text.toString()
            servicePrice = (servicePriceConv * noOfService.trim().toInt()).toString()
            holder.taskListItemBinding.edtServiceprice.setText(servicePrice)
            listData.no_of_service = holder.taskListItemBinding.edtNooffreq.text.toString().trim().toInt()
        } else {
            servicePrice = "0.0"
            holder.taskListItemBinding.edtServiceprice.setText(servicePrice)
            listData.no_of_service =
                holder.taskListItemBinding.edtNooffreq.text.toString().takeUnless { it.trim() == "" }?.trim()
                    ?.toInt() ?: 0

        }
        listData.service_total_price = servicePrice
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val listData = amcList
        // Old watchers must come off before the setText calls below. Otherwise those calls would
        // fire recalculations through watchers holding the previous bind's model and holder, and
        // watchers would pile up on the same EditText.
        holder.serviceWatcher?.let { holder.taskListItemBinding.edtNooffreq.removeTextChangedListener(it) }
        holder.assetWatcher?.let { holder.taskListItemBinding.edtNoofasset.removeTextChangedListener(it) }

        holder.taskListItemBinding.tvServicename.text = String.format(
            context.resources.getString(R.string.details_concat),
            AssistHelper.getLocalizedString(context, "ASSIST_SERVICE_NAME"),
            listData.service_name
        )
        holder.taskListItemBinding.tvNooffreq.text =
            AssistHelper.getLocalizedString(context, "ASSIST_NO_OF_SERVICE")
        // Set while no watcher is attached, so filling the field does not overwrite
        // service_total_price.
        holder.taskListItemBinding.edtNooffreq.setText(listData.no_of_service.toString())

        // 1 means the price also scales with the number of assets, so the asset count and model
        // inputs are shown.
        if (listData.is_service_based_on == 1) {
            holder.taskListItemBinding.clNoofasset.visibility = View.VISIBLE
            holder.taskListItemBinding.clAssetmodel.visibility = View.VISIBLE
            holder.taskListItemBinding.tvNoofasset.text =
                AssistHelper.getLocalizedString(context, "ASSIST_NO_OF_ASSET")
            holder.taskListItemBinding.edtNoofasset.setText(listData.no_of_asset.toString())
            holder.taskListItemBinding.tvAssetmodel.text =
                AssistHelper.getLocalizedString(context, "ASSIST_ASSET_MODEL")

            // Used by ModelSpinnerListener, which indexes this list by spinner position to get the
            // model id.
            val assetModelMap = AssistStatus.instance.collectModelIds(listData.model)
            AssistStatus.instance.setupModelSpinner(
                context, holder.taskListItemBinding.sprAssetmodel, listData.model_id, listData.model
            )

            // Each spinner selection writes the chosen model id back into listData.
            holder.taskListItemBinding.sprAssetmodel.onItemSelectedListener =
                ModelSpinnerListener(listData, holder, assetModelMap)


            // The service-count and asset-count watchers both recompute the same asset-based
            // total, so editing either field updates the price.
            val freqWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    calculateAssetTotal(
                        listData,
                        holder.taskListItemBinding.edtNoofasset.text.toString(),
                        holder.taskListItemBinding.edtNooffreq.text.toString(),
                        holder
                    )
                }
            }
            // Kept on the holder so the next bind can remove it.
            holder.serviceWatcher = freqWatcher
            holder.taskListItemBinding.edtNooffreq.addTextChangedListener(freqWatcher)

            val assetCountWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    calculateAssetTotal(
                        listData,
                        holder.taskListItemBinding.edtNoofasset.text.toString(),
                        holder.taskListItemBinding.edtNooffreq.text.toString(),
                        holder
                    )
                }
            }
            holder.assetWatcher = assetCountWatcher
            holder.taskListItemBinding.edtNoofasset.addTextChangedListener(assetCountWatcher)
        } else {
            // Only a service-count watcher is added here. The asset views are hidden and play no
            // part in the total.
            holder.taskListItemBinding.clNoofasset.visibility = View.GONE
            holder.taskListItemBinding.clAssetmodel.visibility = View.GONE

            val freqWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    calculateServiceTotal(listData, holder)
                }
            }
            holder.serviceWatcher = freqWatcher
            holder.taskListItemBinding.edtNooffreq.addTextChangedListener(freqWatcher)
        }

        holder.taskListItemBinding.tvServiceprice.text =
            AssistHelper.getLocalizedString(context, "ASSIST_SERVICE_PRICE")
        // Shows the stored total rather than recomputing it; recalculation happens only after a
        // count is edited.
        holder.taskListItemBinding.edtServiceprice.setText(listData.service_total_price)
        // The price is derived from the counts, so the user cannot edit it directly.
        holder.taskListItemBinding.edtServiceprice.isEnabled = false

        holder.taskListItemBinding.rvServicetask.setHasFixedSize(true)
        holder.taskListItemBinding.rvServicetask.layoutManager = LinearLayoutManager(context)
        // A new nested adapter is built on every bind, so it receives the current editable flag.
        holder.taskListItemBinding.rvServicetask.adapter = ServiceTaskListAdapter(listData, editable, servicePosition, this)
        holder.taskListItemBinding.rvServicetask.visibility = if (expanded) View.VISIBLE else View.GONE

        holder.taskListItemBinding.tvView.text =
            AssistHelper.getLocalizedString(context, if (expanded) "ASSIST_HIDE" else "ASSIST_VIEW")
        holder.taskListItemBinding.tvView.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (expanded) R.drawable.ic_arrow_upp else R.drawable.ic_arrow_down, 0
        )

        // Updates the flag and the views in place without notifying the adapter, so the nested
        // list is not rebuilt on toggle.
        holder.taskListItemBinding.tvView.setOnClickListener {
            if (expanded) {
                expanded = false
                holder.taskListItemBinding.rvServicetask.visibility = View.GONE
                holder.taskListItemBinding.tvView.text = AssistHelper.getLocalizedString(context, "ASSIST_VIEW")
                holder.taskListItemBinding.tvView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_down, 0
                )
            } else {
                expanded = true
                holder.taskListItemBinding.rvServicetask.visibility = View.VISIBLE
                holder.taskListItemBinding.tvView.text = AssistHelper.getLocalizedString(context, "ASSIST_HIDE")
                holder.taskListItemBinding.tvView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_upp, 0
                )
            }
        }

        // Applied last, so a setEditable rebind enables or disables all three inputs together.
        holder.taskListItemBinding.edtNooffreq.isEnabled = editable
        holder.taskListItemBinding.edtNoofasset.isEnabled = editable
        holder.taskListItemBinding.sprAssetmodel.isEnabled = editable

    }

    /**
     * Maps a spinner position to a model id, using the list from the bind that created it.
     */
    private class ModelSpinnerListener(
        private val model: SiteInsDetailModel,
        private val holder: ServiceViewHolder,
        private val list: LinkedList<Int>,
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            // The "select" entry clears model_id. Otherwise, position 2 stores list[2] as a
            // string.
            model.model_id =
                if (holder.taskListItemBinding.sprAssetmodel.selectedItem.toString() != "select") list[position].toString() else ""
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    /**
     * Captures the parent's context, which later binds use for resources and localized strings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ServiceViewHolder {
        context = parent.context
        val binding: ServiceListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.siteins_service_listitem,
            parent,
            false
        )
        return ServiceViewHolder(binding, onItemClickListener)
    }

    /**
     * Besides the binding, holds the watchers currently attached to its EditTexts so a rebind can
     * detach them.
     */
    inner class ServiceViewHolder(
        val taskListItemBinding: ServiceListItemBinding,
        private val listener: ServiceItemClickListener
    ) : RecyclerView.ViewHolder(taskListItemBinding.root) {
        var serviceWatcher: TextWatcher? = null
        var assetWatcher: TextWatcher? = null
    }

    /**
     * Declares no members; the adapter only stores and passes this listener on to its holders.
     */
    interface ServiceItemClickListener

    /**
     * The new flag reaches the inputs and the nested adapter only through the full rebind that
     * notifyDataSetChanged triggers.
     */
    fun setEditable(date : Boolean) {
        editable = date
        notifyDataSetChanged()
    }
}
