/*
 * Shows paged asset models in a RecyclerView, each with a nested list of its serial numbers. The
 * view type comes from the model id, so a row with id 0 gets the progress layout and binds
 * nothing. updateAssets swaps in a new list and dispatches a computed diff. Every bound item row
 * installs a new AssetSerialListAdapter whose click listener is the row's holder. That holder adds
 * the asset's own position before calling the outer listener.
 */
package com.symera.innomaint.asset.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.feature.adapter.ProgressViewHolder
import com.symera.innomaint.feature.asset.model.AssetModel
import com.symera.innomaint.feature.asset.model.diff.AssetModelDiffCallback
import com.symera.innomaint.utils.image_utils.ImageUtils

/**
 * The asset list: one row per asset model with its image and labels, and under it the model's
 * serial numbers (AssetSerialListAdapter). A blank AssetModel (id 0) is the loading row of the next
 * page. Taps report the row position, the serial index (0 for the image) and the tapped view.
 */
class AssetListAdapter(private val assetList: ArrayList<AssetModel>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val progressViewType = 0
    private val itemViewType = 1

    interface OnItemClickListener {
        fun onItemClick(position: Int, subPosition: Int, view: View)
    }

    /** Replaces the rows, dispatching only the changes. */
    fun updateAssets(list: ArrayList<AssetModel>) {
        // The diff compares a snapshot of the current rows with the new ones. clear and addAll
        // then change, in place, the very list given to the constructor, so the caller's list
        // changes too.
        val diffResult = DiffUtil.calculateDiff(AssetModelDiffCallback(ArrayList(assetList), list))
        assetList.clear()
        assetList.addAll(list)
        // Dispatched after the list is replaced, so the item count matches the changes
        // RecyclerView applies.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = assetList.size

    /**
     * Any non-zero id, negative ones included, gives an item row.
     */
    override fun getItemViewType(position: Int): Int =
        if (assetList[position].id != 0) itemViewType else progressViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == itemViewType) {
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.asset_list_item, parent, false))
        } else {
            ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val asset = assetList[position]
            holder.equipmentName.text = asset.equipments_name
            holder.manufacture.text = asset.txtManufacture
            // Visibility is set on every bind because holders are reused across assets.
            holder.manufacture.visibility = if (asset.showManufactureView) View.VISIBLE else View.GONE
            holder.category.text = asset.txtCategory
            holder.category.visibility = if (asset.showCategoryView) View.VISIBLE else View.GONE
            holder.model.text = asset.txtModel
            holder.model.visibility = if (asset.showModelView) View.VISIBLE else View.GONE
            ImageUtils.loadImage(asset.equipment_model_image, holder.equipImage)
            // A new nested adapter is created per bind. The holder looks up its position at tap
            // time, so a reused holder does not report a stale asset.
            holder.serialList.adapter = AssetSerialListAdapter(asset.equip_traceablities, holder)
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        AssetSerialListAdapter.AssetClickListener {
        /**
         * The !! calls make a layout lacking any of these ids fail when the holder is created.
         */
        val equipImage: ImageView = view.findViewById(R.id.equip_image)!!
        val equipmentName: TextView = view.findViewById(R.id.txt_equipment_name)!!
        val manufacture: TextView = view.findViewById(R.id.txt_manufacture)!!
        val category: TextView = view.findViewById(R.id.txt_category)!!
        val model: TextView = view.findViewById(R.id.txt_model)!!
        val serialContainer: View = view.findViewById(R.id.cl_serial_no)!!
        val serialList: RecyclerView = view.findViewById(R.id.rv_serial_no)!!

        init {
            serialList.layoutManager = LinearLayoutManager(view.context)
            equipImage.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // NO_POSITION appears while the row is being removed or is waiting for an update; such
            // taps are dropped.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // The serial at index 0 is also reported with 0. Listeners tell the two apart by
                // the view: the image here, cl_serial_no for serials.
                listener.onItemClick(position, 0, view)
            }
        }

        /** A serial number row: reported as a tap on cl_serial_no with the serial's index. */
        override fun onItemClick(position: Int, v: View) {
            val assetPosition = bindingAdapterPosition
            if (assetPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(assetPosition, position, serialContainer)
            }
        }
    }
}
