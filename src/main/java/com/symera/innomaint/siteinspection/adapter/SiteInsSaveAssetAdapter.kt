/*
 * Shows an editable list of site-inspection assets, one row per model, where each row's text field
 * writes its trimmed value back into that model's asset id. Each row has a scan button and a
 * delete button. The scan button starts a QR search activity for a result and passes the row
 * position. The delete button removes the row, asking for confirmation only when the field has
 * text. The adapter mutates the list it was given, so adds and removes change the caller's list
 * and then redraw all rows. onCreateViewHolder must run before any bind, because it sets the
 * context used for the localized labels.
 */
package com.symera.innomaint.siteinspection.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.SiteInsSaveAssetListItemBinding
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity
import com.symera.innomaint.feature.siteinspection.model.SiteInsAssetModel

class SiteInsSaveAssetAdapter(val assets: ArrayList<SiteInsAssetModel>, val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared negative-button listener; it only dismisses the dialog and leaves the list unchanged.
     */
    object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }
    }

    class AssetViewHolder(val binding: SiteInsSaveAssetListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Assigned from the parent in onCreateViewHolder, so reading it before any holder exists
     * throws.
     */
    lateinit var context: Context

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AssetViewHolder) {
            val model = assets[position]
            holder.binding.tvAssetId.text = AssistHelper.getLocalizedString(context, "ASSIST_ENTER_OR_SCAN_ASSET_ID")
            holder.binding.edtAssetId.hint = AssistHelper.getLocalizedString(context, "ASSIST_ENTER_ASSET_ID")
            (holder.binding.edtAssetId.tag as? TextWatcher)?.let { holder.binding.edtAssetId.removeTextChangedListener(it) }
            // The text is set only after the previous bind's watcher, held in the tag, has been
            // detached, so a recycled field does not write this row's id into another model.
            holder.binding.edtAssetId.setText(model.asset_id)
            val assetIdWatcher = AssetIdTextWatcher(model, holder)
            holder.binding.edtAssetId.addTextChangedListener(assetIdWatcher)
            // Keeping the watcher in the tag lets the next bind of this view find and detach it.
            holder.binding.edtAssetId.tag = assetIdWatcher
            holder.binding.btnScan.setOnClickListener {
                // The position extra tells the result handler which row to fill; search type 12
                // and request code 8 are passed as they stand.
                activity.startActivityForResult(Intent(activity, QRCodeSearchActivity::class.java).putExtra("search_type", 12).putExtra("position", position), 8)
            }
            holder.binding.btnDelete.setOnClickListener {
                // Only a non-blank field needs confirmation; a blank row is removed at once.
                if (holder.binding.edtAssetId.text!!.toString().trim() != "") {
                    val alertDialog = AlertDialog.Builder(activity)
                    // The stored id is appended after a colon, for example "A12" gives the message
                    // followed by ": A12". An empty id appends " ?" instead.
                    alertDialog.setMessage(AssistHelper.getLocalizedString(activity, "ASSIST_DO_YOU_WANT_TO_REMOVE_THAT_ASSET") + if (assets[position].asset_id != "") ": " + assets[position].asset_id else " ?")
                    alertDialog.setPositiveButton(AssistHelper.getLocalizedString(activity, "ASSIST_OK"), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // The position was captured at bind time, and the full
                        // notifyDataSetChanged rebinds every row so later rows pick up their
                        // shifted positions.
                        assets.removeAt(position)
                        dialog!!.dismiss()
                        notifyDataSetChanged()
                    }
                    })
                    alertDialog.setNegativeButton(AssistHelper.getLocalizedString(activity, "ASSIST_CANCEL"), DismissDialogListener)
                    val dialog = alertDialog.create()
                    // Not cancelable, so only OK or Cancel closes it.
                    dialog.setCancelable(false)
                    dialog.show()
                } else {
                    assets.removeAt(position)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val itemBinding: SiteInsSaveAssetListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.siteins_save_asset_list_item, parent, false)
        return AssetViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return assets.size
    }

    // Keeps the model's asset id in sync with the trimmed text of the edit field
    class AssetIdTextWatcher(private val model: SiteInsAssetModel, private val holder: RecyclerView.ViewHolder) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Reads the field rather than s and trims it, so "  A1 " stores "A1". The cast holds
            // because only AssetViewHolder instances are passed in.
            model.asset_id = (holder as AssetViewHolder).binding.edtAssetId.text.toString().trim()
        }
    }

    /**
     * Appends to the shared list and redraws every row.
     */
    fun addAssets(list: ArrayList<SiteInsAssetModel>) {
        assets.addAll(list)
        notifyDataSetChanged()
    }

}
