/*
 * Shows spare-part stock entries in a RecyclerView. Each entry becomes a detail row, or a spinning
 * progress row when its id is empty. onCreateViewHolder stores the Context and builds the
 * localized field labels. onBindViewHolder puts those labels in front of each value, so binding
 * depends on a holder having been created first. updateItems replaces the backing list in place
 * and lets DiffUtil send the row changes. A tap on a row's image or its layout goes to the
 * OnItemClickListener given at construction, with the row position and the tapped view.
 */
package com.symera.innomaint.spare_parts_stock.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.MyApplication
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.SpareStockListAdapterBinding
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockModel
import com.symera.innomaint.feature.spare_parts_stock.model.diff.SpareStockDiffCallback
import com.symera.innomaint.utils.views.TextViewFont
import com.nostra13.universalimageloader.core.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The list passed in is the adapter's backing store. updateItems clears and refills that same
 * object, so the caller's reference always sees the adapter's current contents.
 */
class SpareStockAdapter(private var spareArrayList: ArrayList<SpareStockModel>, onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType returns these codes and onCreateViewHolder matches them. Any code other than
     * itemViewType produces a progress row.
     */
    private val itemViewType = 1
    private val progressViewType = 0
    private lateinit var context: Context
    private val listener: OnItemClickListener
    /**
     * These label prefixes stay empty until the first onCreateViewHolder call fills them. Each one
     * then ends with ": ".
     */
    private var categoryLabel = ""
    private var subCategoryLabel = ""
    private var stockLabel = ""
    private var reorderLabel = ""
    private var manufacturerLabel = ""
    private var priceLabel = ""
    /**
     * Receives the adapter position and the clicked view, which is either the row's image or its
     * whole layout.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    /**
     * Holds the spinner of a loading row. The progress_list_item layout must contain progressBar1,
     * or the non-null cast throws when the holder is built.
     */
    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
    }

    /**
     * DiffUtil compares the current contents with the new list before the backing list is cleared,
     * so the old entries are still there to compare. The list is then refilled in place and the
     * computed inserts, removals and moves are dispatched to the RecyclerView.
     */
    fun updateItems(list: ArrayList<SpareStockModel>) {
        val diffUtilCallback = SpareStockDiffCallback(this.spareArrayList, list)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        this.spareArrayList.clear()
        this.spareArrayList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class SpareStockViewHolder(
        spareStockListAdapterBinding: SpareStockListAdapterBinding,
        private val listener: OnItemClickListener
    ) : RecyclerView.ViewHolder(spareStockListAdapterBinding.root), View.OnClickListener {
        val spareStockView: View = itemView

        init {
            // Both the image and the whole layout send clicks here. Because of the !!, the layout
            // must contain both ids or creating the holder throws.
            spareStockView.findViewById<CircleImageView>(R.id.img_employee)!!.setOnClickListener(this)
            spareStockView.findViewById<ConstraintLayout>(R.id.constraint)!!.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition follows the list right after updateItems; it is -1 while the row
            // has no place in it.
            listener.onItemClick(adapterPosition, view)
        }
    }

    override fun getItemCount(): Int {
        return spareArrayList.size
    }

    override fun getItemViewType(position: Int): Int {
        // An entry with an empty id stands for the loading row
        return if (spareArrayList[position].spareparts_id != "")
            itemViewType
        else
            progressViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context and labels are refreshed on every holder creation. RecyclerView creates a
        // holder before binding it, so onBindViewHolder can read them. Each label is the localized
        // text plus ": ", so a category value "Pumps" reads "<category text>: Pumps".
        context = parent.context
        categoryLabel = AssistHelper.getLocalizedString(context, "ASSIST_CATEGORY") + ": "
        subCategoryLabel = AssistHelper.getLocalizedString(context, "ASSIST_SUB_CATEGORY") + ": "
        manufacturerLabel = AssistHelper.getLocalizedString(context, "ASSIST_MANUFACTURER") + ": "
        stockLabel = AssistHelper.getLocalizedString(context, "ASSIST_CURRENT_QUANTITY") + ": "
        reorderLabel = AssistHelper.getLocalizedString(context, "ASSIST_RE_ORDER_LEVEL") + ": "
        priceLabel = AssistHelper.getLocalizedString(context, "ASSIST_UNIT_RATE") + ": "
        val inflater = LayoutInflater.from(parent.context)
        // Only itemViewType gets the data-bound detail layout. Every other code gets the loading
        // layout.
        return if (viewType == itemViewType) {
            val spareStockItemBinding = DataBindingUtil.inflate<SpareStockListAdapterBinding>(
                inflater,
                R.layout.spare_stock_list_adapter,
                parent,
                false
            )
            SpareStockViewHolder(spareStockItemBinding, listener)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false)
            ProgressViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not SpareStockViewHolder are loading rows. Their spinner is set to
        // indeterminate because no progress amount is ever supplied.
        if (holder is SpareStockViewHolder) {
            // The part image is loaded into the circular view through the shared ImageLoader,
            // using the display options held by MyApplication.
            ImageLoader.getInstance().displayImage(
                spareArrayList[position].spareparts_image,
                holder.spareStockView.findViewById<CircleImageView>(R.id.img_employee),
                MyApplication.options
            )
            // The title joins id and name with " - ": id "SP01" and name "Bearing" give "SP01 -
            // Bearing". Like every field below, it is then passed through the single_text format.
            holder.spareStockView.rootView.findViewById<TextViewFont>(R.id.txt_spare_name)!!.text =
                String.format(context.resources.getString(R.string.single_text), spareArrayList[position].spareparts_id + " - " + spareArrayList[position].spareparts_name)
            holder.spareStockView.rootView.findViewById<TextViewFont>(R.id.txt_spare_category)!!.text =
                String.format(context.resources.getString(R.string.single_text), categoryLabel + spareArrayList[position].sparecategory_name)
            holder.spareStockView.rootView.findViewById<TextViewFont>(R.id.txt_spare_sub_category)!!.text =
                String.format(context.resources.getString(R.string.single_text), subCategoryLabel + spareArrayList[position].sub_sparecategory_name)
            holder.spareStockView.rootView.findViewById<TextViewFont>(R.id.txt_manufacturer)!!.text =
                String.format(context.resources.getString(R.string.single_text), manufacturerLabel + spareArrayList[position].manufacturer)
            holder.spareStockView.rootView.findViewById<TextViewFont>(R.id.txt_unit_rate)!!.text =
                String.format(context.resources.getString(R.string.single_text), priceLabel + spareArrayList[position].spareparts_price)
            holder.spareStockView.rootView.findViewById<TextViewFont>(R.id.txt_current_qty)!!.text =
                String.format(context.resources.getString(R.string.single_text), stockLabel + spareArrayList[position].stock)
            holder.spareStockView.rootView.findViewById<TextViewFont>(R.id.txt_reorder_level)!!.text =
                String.format(context.resources.getString(R.string.single_text), reorderLabel + spareArrayList[position].reorderstock)

            // Max quantity and the status icon are hidden on every bind, so a recycled holder
            // never shows them.
            holder.spareStockView.rootView.findViewById<TextViewFont>(R.id.txt_max_qty)!!.visibility = View.GONE
            holder.spareStockView.rootView.findViewById<ImageView>(R.id.iv_qty_status)!!.visibility = View.GONE
        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }

    /**
     * Keeps the constructor's listener so that every SpareStockViewHolder created later receives
     * it.
     */
    init {
        this.listener = onItemClickListener
    }
}
