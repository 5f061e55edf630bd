/*
 * Shows each TaxModel in the given list as a data-bound tax row, with a label built from its name
 * and percentage and an amount formatted to two decimals. onCreateViewHolder inflates the row and
 * records the parent's context, and onBindViewHolder later reads that context to load the label
 * format string. The list is read by position on every bind, so its size and order must match what
 * the adapter has been told.
 */
package com.symera.innomaint.feature.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.FeatureTaxListItemBinding
import com.symera.innomaint.feature.common.model.TaxModel

class TaxListAdapter(private val taxList : ArrayList<TaxModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which always runs for a holder before that holder is bound,
     * so onBindViewHolder never reads it uninitialized.
     */
    lateinit var context : Context

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is TaxViewHolder -> {

                // The tax_string_concat resource receives two arguments in this order: the tax
                // name, then the percentage.
                holder.featureTaxListItemBinding.tvTaxType.text = String.format(context.resources.getString(R.string.tax_string_concat),taxList[position].tax_name,taxList[position].tax_percentage)

                // The amount is either a number or its text form
                try {
                    // A Double such as 12.5 shows as "12.50", and text is parsed with
                    // parseDoubleOrZero first. Any other type fails the String cast; the exception
                    // is logged and the row keeps whatever text it had. Both format calls use the
                    // default locale, so the decimal separator can be a comma.
                    holder.featureTaxListItemBinding.tvTaxAmount.text = if(taxList[position].tax_amount is Double) "%.2f".format((taxList[position].tax_amount as Double)) else "%.2f".format(AppHelper.utils.parseDoubleOrZero(taxList[position].tax_amount as String))
                }
                catch (e: Exception){
                    AssistHelper.logException(e)
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context is overwritten on every holder creation; all holders share the same parent,
        // so it stays the same context.
        context = parent.context
        val featureTaxListItemBinding = DataBindingUtil.inflate<FeatureTaxListItemBinding>(LayoutInflater.from(parent.context),
            R.layout.feature_tax_list_item,parent,false)

        return TaxViewHolder(featureTaxListItemBinding)
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so RecyclerView never reuses a holder for a
        // different position and creates one holder per row.
        return position
    }

    override fun getItemCount() = taxList.size

    inner class TaxViewHolder(val featureTaxListItemBinding: FeatureTaxListItemBinding) : RecyclerView.ViewHolder(featureTaxListItemBinding.root)
}
