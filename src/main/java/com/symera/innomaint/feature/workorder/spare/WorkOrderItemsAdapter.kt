/*
 * Shows work order items and spare parts in one RecyclerView, lets the user edit their prices and
 * quantities in place, and keeps row totals and a grand total current. Item rows take positions 0
 * until workOrderItems.size and spare rows follow, so a spare row at position p maps to
 * spareItems[p - workOrderItems.size]. Text watchers in the view holders write each edit back to
 * the model. recalculateItem or recalculateSpare then derives tax and totals, schedules a rebind
 * and calls updateTotalAmount. The shared isBinding flag is raised while onBindViewHolder fills
 * fields, so those watchers skip text set in code, and onCreateViewHolder must set context before
 * any holder or total is built.
 */
package com.symera.innomaint.feature.workorder.spare

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.symera.innomaint.R
import com.symera.innomaint.R.id as ViewIds
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.WorkOrderJsonHelper
import com.symera.innomaint.databinding.FeatureWorkOrderSpareItemBinding
import com.symera.innomaint.databinding.TextInputFormBinding2
import com.symera.innomaint.feature.adapter.TaxListAdapter
import com.symera.innomaint.feature.workorder.model.WorkOrderItemsModel
import com.symera.innomaint.feature.workorder.model.WorkOrderSpareModel
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.views.TextViewFont
import java.util.Locale

/**
 * status, permissionCode and moduleCode only feed the WorkOrderJsonHelper checks that decide
 * whether remove icons show. tvTotalAmount is the grand total view, separate from each row's own
 * total view.
 */
class WorkOrderItemsAdapter(
    workOrderItemList: ArrayList<WorkOrderItemsModel>,
    spareModel: ArrayList<WorkOrderSpareModel>,
    private var status: Int,
    private var editable: Boolean,
    private var tvTotalAmount: TextViewFont,
    private var permissionCode: Int,
    private val moduleCode: Int

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both fields hold the caller's list objects, so edits and removals made here change those
     * lists too.
     */
    private var workOrderItems = workOrderItemList
    private var spareItems = spareModel


    /**
     * True only while onBindViewHolder runs. The watchers read it through isBinding() to ignore
     * the setText calls made during binding.
     */
    private var isBinding = false
    /**
     * Assigned in onCreateViewHolder. Holder init blocks, updateTotalAmount and the recalculate
     * methods all read it, so calling any of them before the first holder is created throws.
     */
    private lateinit var context: Context
    private val ITEM_VIEW_TYPE = 1
    private val SPARE_VIEW_TYPE = 2
    /**
     * Both labels stay empty until onCreateViewHolder fills them with localized text followed by
     * ": ".
     */
    private var totalLabel: String = ""
    private var taxLabel: String = ""

    /**
     * Recomputes the grand total from the stored total_price of every item and spare row, counting
     * null as zero. It writes the localized label, the currency label and the amount to the grand
     * total view. Example: rows holding 41.25, 10.0 and null give 51.25.
     */
    private fun updateTotalAmount() {
        var totalAmount = 0.00
        workOrderItems.forEach {
            totalAmount += it.total_price ?: 0.00
        }
        spareItems.forEach {
            totalAmount += it.total_price ?: 0.00
        }
        // The amount is formatted without a locale, so its decimal separator follows the device
        // default, unlike the Locale.US rounding in the recalculate methods.
        tvTotalAmount.setText(
            String.format(
                context.resources.getString(R.string.details_concat),
                AssistHelper.getLocalizedString(context,"ASSIST_TOTAL_AMOUNT"),
                DatabaseUtils.getLookUpLabel(context,LookupKeys.INSTANCE.getCurrencyType(),"" + AppPreferences(context).getCurrency()) + " " + String.format(
                    "%.2f",
                    totalAmount
                )
            )
        )
    }

    /**
     * Holder for a spare row. Everything set up here is independent of position; per-row values
     * come from onBindViewHolder.
     */
    inner class WorkOrderSpareViewHolder(val featureWorkOrderSpareItemBinding: FeatureWorkOrderSpareItemBinding) :
        RecyclerView.ViewHolder(featureWorkOrderSpareItemBinding.root) {
        var spareItemView: View = itemView
            private set

        /**
         * Runs once per created holder, after onCreateViewHolder has assigned context, so hints,
         * the tax list layout manager and listeners are attached once and reused across rebinds.
         */
        init {

            itemView.findViewById<TextInputLayout>(ViewIds.ti_unit_price)!!.hint =AssistHelper.getLocalizedString(context,"ASSIST_PRICE")
            itemView.findViewById<TextInputLayout>(ViewIds.ti_quantity)!!.hint =AssistHelper.getLocalizedString(context,"ASSIST_QUANTITY")
            itemView.findViewById<TextInputLayout>(ViewIds.ti_total_price)!!.hint =AssistHelper.getLocalizedString(context,"ASSIST_TOTAL_PRICE")
            itemView.findViewById<TextInputLayout>(ViewIds.ti_spare_item)!!.hint =AssistHelper.getLocalizedString(context,"ASSIST_SPARE_PARTS_ITEM")
            itemView.findViewById<TextViewFont>(ViewIds.tv_tax)!!.text =AssistHelper.getLocalizedString(context,"ASSIST_TAX")

            itemView.findViewById<RecyclerView>(ViewIds.rv_tax_view)!!.layoutManager =
                LinearLayoutManager(context)
            itemView.findViewById<TextInputEditText>(ViewIds.edt_price)!!.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Text set in code during binding is skipped, so only user edits reach the
                        // model. layoutPosition is offset by the item count: with 3 items, the
                        // spare at layoutPosition 4 is spareItems[1].
                        if (isBinding().not()) {
                            // spare rows follow the work order rows
                            spareItems[layoutPosition - workOrderItems.size].spareparts_price =
                                s!!.toString()
                            // Passes this row's own total price field and total view, not the
                            // adapter's grand total view.
                            recalculateSpare(
                                layoutPosition - workOrderItems.size,
                                itemView.findViewById(ViewIds.edt_total_price)!!,
                                itemView.findViewById(ViewIds.tv_total_amount)!!
                            )
                        }
                    }
                })
            itemView.findViewById<TextInputEditText>(ViewIds.edt_qty)!!.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (isBinding().not()) {
                            // Quantity is stored as the raw text, so an empty field is saved as an
                            // empty string and parsed later by AppHelper.parseDoubleOrZero.
                            spareItems[layoutPosition - workOrderItems.size].spare_qty =
                                s!!.toString()
                            recalculateSpare(
                                layoutPosition - workOrderItems.size,
                                itemView.findViewById(ViewIds.edt_total_price)!!,
                                itemView.findViewById(ViewIds.tv_total_amount)!!
                            )
                        }
                    }
                })

            // Passes the raw layoutPosition; confirmRemove subtracts the item count itself for
            // spare rows.
            itemView.findViewById<ImageView>(ViewIds.iv_spare_remove)!!.setOnClickListener {
                confirmRemove(layoutPosition, SPARE_VIEW_TYPE)
            }

        }
    }

    /**
     * Holder for a work order item row, whose layout onCreateViewHolder inflates as
     * TextInputFormBinding2.
     */
    inner class WorkOrderItemViewHolder(val workOrderListItemBinding: TextInputFormBinding2) :
        RecyclerView.ViewHolder(workOrderListItemBinding.root) {
        var workOrderItemView: View = itemView
            private set

        init {
            itemView.findViewById<TextInputLayout>(ViewIds.ti_price)!!.hint =AssistHelper.getLocalizedString(context,"ASSIST_PRICE")
            itemView.findViewById<TextInputLayout>(ViewIds.ti_work_order_item)!!.hint =AssistHelper.getLocalizedString(context,"ASSIST_WORK_ORDER")
            itemView.findViewById<TextViewFont>(ViewIds.tv_tax)!!.text =AssistHelper.getLocalizedString(context,"ASSIST_TAX")
            itemView.findViewById<RecyclerView>(ViewIds.rv_tax_view)!!.layoutManager =
                LinearLayoutManager(context)
            itemView.findViewById<TextInputEditText>(ViewIds.edt_price)!!.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (isBinding().not()) {
                            // Item rows index workOrderItems directly because they occupy the
                            // first positions.
                            workOrderItems[layoutPosition].price = s!!.toString()
                            recalculateItem(
                                layoutPosition,
                                itemView.findViewById(ViewIds.tv_total_amount)!!
                            )
                        }
                    }
                })
            itemView.findViewById<TextInputEditText>(ViewIds.edt_work_order_item)!!.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The description does not affect totals, so it is stored without
                        // recalculation and without an isBinding check. During binding it receives
                        // the value just read from the same model.
                        workOrderItems[layoutPosition].work_order_details = s!!.toString()
                    }
                })
            itemView.findViewById<ImageView>(ViewIds.iv_work_order_remove)!!.setOnClickListener {
                confirmRemove(layoutPosition, ITEM_VIEW_TYPE)
            }
        }
    }


    /**
     * Quantity and price follow the adapter's editable flag, while the part name and the computed
     * total are never editable by the user.
     */
    private fun updateSpareEditState(holder: WorkOrderSpareViewHolder) {
        holder.featureWorkOrderSpareItemBinding.edtQty.isEnabled = editable
        holder.featureWorkOrderSpareItemBinding.edtPrice.isEnabled = editable

        holder.featureWorkOrderSpareItemBinding.edtSpareItem.isEnabled = false
        holder.featureWorkOrderSpareItemBinding.edtTotalPrice.isEnabled = false
    }

    private fun updateSpareRemoveIcon(holder: WorkOrderSpareViewHolder) {
        // The spare remove icon shows when any of the three helper checks passes. Item rows use
        // canComplete where this uses canReopen.
        holder.featureWorkOrderSpareItemBinding.ivSpareRemove.visibility = if (WorkOrderJsonHelper.canReopen(context,status) || WorkOrderJsonHelper.isInProgressStatus(context,permissionCode) || WorkOrderJsonHelper.isActiveStatus(moduleCode)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Decides whether price and description can be edited. It runs after updateItemRemoveIcon in
     * onBindViewHolder, so its result overrides the enable state that method sets.
     */
    private fun updateItemEditState(holder: WorkOrderItemViewHolder, position: Int) {
        val isMandatory = workOrderItems[position].is_mandatory

        // is_mandatory may be a Boolean or a Double. true or 1.0 locks the row; false, 0.0, null
        // or any other type leaves it editable when editable is true.
        val enableEdit = when {
            !editable -> false
            isMandatory is Boolean && isMandatory -> false
            isMandatory is Double && isMandatory == 1.0 -> false
            else -> true
        }
        holder.workOrderListItemBinding.edtPrice.isEnabled = enableEdit
        holder.workOrderListItemBinding.edtWorkOrderItem.isEnabled = enableEdit
    }

    private fun updateItemRemoveIcon(holder: WorkOrderItemViewHolder, position: Int) {
        // When none of the status checks pass, the icon is hidden and the method returns before
        // touching the edit fields.
        if (!WorkOrderJsonHelper.canComplete(context,status) && !WorkOrderJsonHelper.isInProgressStatus(context,permissionCode) && !WorkOrderJsonHelper.isActiveStatus(moduleCode)) {
            holder.workOrderListItemBinding.ivWorkOrderRemove.visibility = View.GONE
            return
        }

        // Mandatory rows (true or 1.0) hide the icon and disable editing. Other rows show it and
        // enable editing, though updateItemEditState may then disable it again.
        val isMandatory = workOrderItems[position].is_mandatory

        when {
            // Hide remove icon if mandatory
            isMandatory is Boolean && isMandatory -> {
                holder.workOrderListItemBinding.ivWorkOrderRemove.visibility = View.GONE
                holder.workOrderListItemBinding.edtPrice.isEnabled = false
                holder.workOrderListItemBinding.edtWorkOrderItem.isEnabled = false
            }

            // Hide remove icon if value is 1
            isMandatory is Double && isMandatory == 1.0 -> {
                holder.workOrderListItemBinding.ivWorkOrderRemove.visibility = View.GONE
                holder.workOrderListItemBinding.edtPrice.isEnabled = false
                holder.workOrderListItemBinding.edtWorkOrderItem.isEnabled = false
            }

            // Show remove icon otherwise
            else -> {
                holder.workOrderListItemBinding.ivWorkOrderRemove.visibility = View.VISIBLE
                holder.workOrderListItemBinding.edtPrice.isEnabled = true
                holder.workOrderListItemBinding.edtWorkOrderItem.isEnabled = true
            }
        }
    }

    /**
     * Asks for confirmation before deleting a row. position is the adapter position captured at
     * click time, and a spare row's position becomes a spareItems index only when the user
     * confirms.
     */
    private fun confirmRemove(position: Int, viewType: Int) {
        val alertBox = AlertDialog.Builder(context).apply {
            val msg = if (viewType == ITEM_VIEW_TYPE) {
                "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_WORK_ORDER_ITEM"
            } else{
                "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_SPARE_PARTS_ITEM"

            }
            setMessage(AssistHelper.getLocalizedString(context,msg))
            setPositiveButton(AssistHelper.getLocalizedString(context,"ASSIST_YES")) { dialog, _ ->
                dialog.cancel()
                if (viewType == ITEM_VIEW_TYPE) {
                    workOrderItems.removeAt(position)
                } else {
                    // Uses the item count at the moment of confirmation: with 2 items, position 3
                    // removes spareItems[1].
                    spareItems.removeAt(position - workOrderItems.size)
                }
                // Every later row shifts after a removal, so the whole list is rebound rather than
                // a single row.
                notifyDataSetChanged()
                updateTotalAmount()
            }
            // The shared listener only cancels the dialog, leaving both lists unchanged.
            setNegativeButton(AssistHelper.getLocalizedString(context,"ASSIST_NO"), CancelClickListener)
        }

        alertBox.show()
    }

    /**
     * Items come first, then spares, matching getItemViewType and the offset used throughout.
     */
    override fun getItemCount(): Int = workOrderItems.size + spareItems.size
    /**
     * The id is the position itself, so a row's id changes when an earlier row is removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Example: with 2 items, positions 0 and 1 are items and positions from 2 onwards are spares.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < workOrderItems.size) ITEM_VIEW_TYPE else SPARE_VIEW_TYPE
    }

    /**
     * Recomputes one spare row from its price and quantity. position is a spareItems index that is
     * already offset. edtTotalPrice and tvTotalAmount are that row's views; the parameter hides
     * the grand total field of the same name. Any exception is logged through AssistHelper.
     */
    fun recalculateSpare(
        position: Int,
        edtTotalPrice: TextInputEditText,
        tvTotalAmount: TextViewFont
    ) {
        try {

            // The line total is price times quantity, so "12.5" and "3" give 37.5. The result is
            // stored back as text in price, which onBindViewHolder shows in the total price field.
            val total =
                AppHelper.parseDoubleOrZero(spareItems[position].spareparts_price) * AppHelper.parseDoubleOrZero(spareItems[position].spare_qty)
            spareItems[position].price = "" + total

            var taxAmount = 0.00
            if (spareItems[position].tax_list?.isNotEmpty() == true) {
                // Each tax is a percentage of the pre-tax total, and its amount is written back
                // into the tax model that the tax list adapter displays. Example: 10% of 37.5
                // gives 3.75.
                for (tax in spareItems[position].tax_list!!) {
                    val calculatedTax =
                        (AppHelper.parseDoubleOrZero(tax.tax_percentage) * total) / 100.00
                    tax.tax_amount = calculatedTax
                    taxAmount += tax.tax_amount as Double
                }
            }
            edtTotalPrice.setText(
                String.format(
                    context.resources.getString(R.string.single_text),
                    total
                )
            )
            spareItems[position].total_tax_amount = String.format(Locale.US, "%.2f", taxAmount).toDouble()
            spareItems[position].total_price =
                String.format(Locale.US, "%.2f", taxAmount + total).toDouble()
            tvTotalAmount.setText(
                String.format(
                    context.resources.getString(R.string.single_text),
                    totalLabel + total
                )
            )
            // The scheduled rebind sets field text while isBinding is true, so the watchers do not
            // call back into this method.
            notifyItemChanged(position + workOrderItems.size)
            updateTotalAmount()
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Follows the same flow as recalculateSpare for an item row, except that the entered price is
     * already the pre-tax total and there is no separate total price field. position indexes
     * workOrderItems directly.
     */
    fun recalculateItem(position: Int, tvTotalAmount: TextViewFont) {
        try {
            val total = AppHelper.parseDoubleOrZero(workOrderItems[position].price)
            var taxAmount = 0.00
            if (workOrderItems[position].tax_list?.isNotEmpty() == true) {
                for (tax in workOrderItems[position].tax_list!!) {
                    val calculatedTax =
                        (AppHelper.parseDoubleOrZero(tax.tax_percentage) * total) / 100.00
                    tax.tax_amount = calculatedTax
                    taxAmount += tax.tax_amount as Double
                }
            }
            workOrderItems[position].total_tax_amount = String.format(Locale.US, "%.2f", taxAmount).toDouble()
            workOrderItems[position].total_price =
                String.format(Locale.US, "%.2f", total + taxAmount).toDouble()
            // The row shows total_price including tax: a price of 100 with one 5% tax shows 105.0
            // after the label.
            tvTotalAmount.setText(
                String.format(
                    context.resources.getString(R.string.single_text),
                    totalLabel + workOrderItems[position].total_price
                )
            )
            notifyItemChanged(position)
            updateTotalAmount()
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Fills a recycled holder from its model. The holder type decides which list is read, matching
     * getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        isBinding = true
        if (holder is WorkOrderItemViewHolder) {
            // Order matters here: the remove icon logic sets an edit state first, then
            // updateItemEditState applies the final one.
            updateItemRemoveIcon(holder, position)
            updateItemEditState(holder, position)
            holder.workOrderListItemBinding.edtWorkOrderItem.setText(workOrderItems[position].work_order_details)
            holder.workOrderListItemBinding.edtPrice.setText(workOrderItems[position].price)
            // Moves the cursor to the end so typing continues after a rebind. This requires a
            // non-null price because of the !!.
            holder.workOrderListItemBinding.edtPrice.setSelection(workOrderItems[position].price?.length!!)
            holder.workOrderListItemBinding.tvTotalAmount.setText(
                String.format(
                    context.resources.getString(R.string.single_text),
                    totalLabel + workOrderItems[position].total_price
                )
            )
            // Rows without taxes hide the tax section. Otherwise a new TaxListAdapter is attached
            // on every bind, so the list shows the latest tax amounts.
            if (workOrderItems[position].tax_list.isNullOrEmpty()) {
                holder.workOrderListItemBinding.clTaxLayout.visibility = View.GONE
            } else {
                holder.workOrderListItemBinding.clTaxLayout.visibility = View.VISIBLE
                holder.workOrderListItemBinding.tvTaxAmount.setText(
                    String.format(
                        context.resources.getString(R.string.single_text),
                        taxLabel + workOrderItems[position].total_tax_amount
                    )
                )
                val adapter = workOrderItems[position].tax_list?.let { TaxListAdapter(it) }
                holder.workOrderListItemBinding.rvTaxView.adapter = adapter
            }
        } else if (holder is WorkOrderSpareViewHolder) {
            // Reads the spare model once through the offset index; later lines in this branch use
            // both this value and a fresh lookup.
            val spareModel = spareItems[position - workOrderItems.size]
            holder.featureWorkOrderSpareItemBinding.edtSpareItem.setText(spareModel.spareparts_name)
            holder.featureWorkOrderSpareItemBinding.edtPrice.setText(spareModel.spareparts_price)
            spareModel.spareparts_price?.length?.let {
                holder.featureWorkOrderSpareItemBinding.edtPrice.setSelection(it)
            }
            // A quantity that defaultIfEmpty reports as "--" is shown as 0 through integer_concat,
            // with the cursor at the start. Any other value is shown as stored and must be
            // non-null.
            if (AppHelper.defaultIfEmpty(spareModel.spare_qty) == "--") {
                holder.featureWorkOrderSpareItemBinding.edtQty.setText(
                    String.format(
                        context.resources.getString(
                            R.string.integer_concat
                        ), 0
                    )
                )

                holder.featureWorkOrderSpareItemBinding.edtQty.setSelection(0)
            } else {
                holder.featureWorkOrderSpareItemBinding.edtQty.setText(spareModel.spare_qty)
                holder.featureWorkOrderSpareItemBinding.edtQty.setSelection(spareModel.spare_qty!!.length)
            }
            // The total price field shows the computed line total kept in price, or 0 when
            // defaultIfEmpty gives "--".
            val price = if (AppHelper.defaultIfEmpty(spareModel.price) == "--") {
                String.format(
                    context.resources.getString(
                        R.string.integer_concat
                    ), 0
                )
            } else {
                String.format(
                    context.resources.getString(R.string.single_text),
                    spareModel.price
                )
            }
            holder.featureWorkOrderSpareItemBinding.edtTotalPrice.setText(price)
            holder.featureWorkOrderSpareItemBinding.tvTotalAmount.setText(
                String.format(
                    context.resources.getString(R.string.single_text),
                    totalLabel + spareModel.total_price
                )
            )
            // Spare rows set their texts before the icon and the edit state; the two spare helpers
            // do not depend on each other, unlike the item row order.
            updateSpareRemoveIcon(holder)
            updateSpareEditState(holder)
            if (spareItems[position - workOrderItems.size].tax_list.isNullOrEmpty()) {
                holder.featureWorkOrderSpareItemBinding.clTaxLayout.visibility = View.GONE
            } else {
                holder.featureWorkOrderSpareItemBinding.clTaxLayout.visibility = View.VISIBLE
                holder.featureWorkOrderSpareItemBinding.tvTaxAmount.setText(
                    String.format(
                        context.resources.getString(R.string.single_text),
                        taxLabel + spareModel.total_tax_amount
                    )
                )
                val adapter =
                    spareItems[position - workOrderItems.size].tax_list?.let {
                        TaxListAdapter(
                            it
                        )
                    }
                holder.featureWorkOrderSpareItemBinding.rvTaxView.adapter = adapter
            }

        }
        // Cleared at the end so later user edits reach the watchers again.
        isBinding = false
    }


    /**
     * Refreshes context and both labels on every call, because binding and recalculation read
     * them. context has to be assigned before a holder is constructed, since each holder's init
     * block uses it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        taxLabel = AssistHelper.getLocalizedString(context,"ASSIST_TAX_AMOUNT") + ": "
        totalLabel = AssistHelper.getLocalizedString(context,"ASSIST_TOTAL_AMOUNT") + ": "
        // ITEM_VIEW_TYPE inflates feature_work_order_list_item; any other type inflates the spare
        // layout.
        return if (viewType == ITEM_VIEW_TYPE) {
            val binding = DataBindingUtil.inflate<TextInputFormBinding2>(
                LayoutInflater.from(parent.context),
                R.layout.feature_work_order_list_item,
                parent, false
            )
            WorkOrderItemViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<FeatureWorkOrderSpareItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.feature_work_order_spare_item,
                parent, false
            )
            WorkOrderSpareViewHolder(binding)
        }
    }

    /**
     * Read by the holders' watchers to tell binding apart from user edits.
     */
    fun isBinding(): Boolean {
        return isBinding
    }


    /**
     * Rebinds every row so the new flag is applied through updateItemEditState and
     * updateSpareEditState.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

}
