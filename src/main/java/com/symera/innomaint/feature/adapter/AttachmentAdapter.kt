/*
 * Shows attachments in a list grouped under sticky headers, where each header names a document
 * type and each row shows a file name with either a progress bar or an icon. The row's look comes
 * from its downloading_status, its progress_count and whether it has a stored path. A tap on a row
 * sends the view and that row's model to OnAttachmentClickListener. updateList replaces the rows
 * in place and dispatches DiffUtil changes. Header labels need the Context saved when the first
 * header holder is created, so binding a header before that does nothing.
 */
package com.symera.innomaint.feature.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.AttachmentItemBinding
import com.symera.innomaint.databinding.DetailsHeaderItemBinding
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.attachment.model.diff.AttachmentDiffCallback
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import java.util.Locale

class AttachmentAdapter(
    private val assetDocList: ArrayList<AttachmentsModel>,
    private var onItemClickListener: OnAttachmentClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyRecyclerHeadersAdapter<AttachmentAdapter.DetailsHeaderViewHolder> {

    private var context: Context? = null

    override fun getItemCount(): Int {
        return assetDocList.size
    }

    /**
     * An id is the row's position, so it follows the slot and not the attachment it holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AttachmentViewHolder) {
            holder.binding.txtFileName.text =
                assetDocList[position].files_name
            // Statuses 1 and 2 both count as in progress. A progress_count of 0 is shown as 1, so
            // the bar shows a sliver rather than looking empty. For example, 0 becomes 1 and 40
            // stays 40.
            if (assetDocList[position].downloading_status == 1 || assetDocList[position].downloading_status == 2) {
                holder.binding.progressBar.visibility = View.VISIBLE
                holder.binding.imgView.visibility = View.GONE
                holder.binding.progressBar.progress =
                    if (assetDocList[position].progress_count != 0) {
                        assetDocList[position].progress_count
                    } else {
                        1
                    }
            } else {
                // Only status 3 with a stored path shows the view icon. A path that defaultIfEmpty
                // turns into "--" counts as absent, so the download icon is shown.
                if (AppHelper.utils.defaultIfEmpty(assetDocList[position].internal_storage_path) != "--" && assetDocList[position].downloading_status == 3) {
                    holder.binding.imgView.visibility = View.VISIBLE
                    holder.binding.progressBar.visibility = View.GONE
                    holder.binding.imgView.setImageResource(R.drawable.ic_manual_view)
                } else {
                    holder.binding.imgView.visibility = View.VISIBLE
                    holder.binding.progressBar.visibility = View.GONE
                    holder.binding.imgView.setImageResource(R.drawable.new_ic_download)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AttachmentItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.installation_doc_list_item,
            parent,
            false
        )
        // There is only one row view type, so viewType is ignored.
        return AttachmentViewHolder(binding, onItemClickListener)
    }

    /** Manual list view header */

    override fun getHeaderId(position: Int): Long {
        // Rows with the same document_type get the same header id, so they are labelled by one
        // header.
        return assetDocList[position].document_type.toLong()
    }

    override fun onBindHeaderViewHolder(
        holder: DetailsHeaderViewHolder,
        position: Int
    ) {
        // context is set only in onCreateHeaderViewHolder, so no label is written until it has run.
        context?.let {
            var type = assetDocList[position].files_type
            // The !! throws if files_type is null.
            type = AssistHelper.getLocalizedString(it, type!!)
            // The first letter is uppercased and the rest lowercased in the default locale, so
            // "USER MANUAL" becomes "User manual" inside asset_manuals_concat. An empty type makes
            // substring(0, 1) throw, and the catch then shows the raw localized text.
            try {
                holder.binding.txtLabel.text = String.format(
                    it.getString(R.string.asset_manuals_concat),
                    type.substring(0, 1).uppercase(Locale.getDefault()) + type.substring(1)
                        .lowercase(Locale.getDefault())
                )
            } catch (e: Exception) {
                holder.binding.txtLabel.text = type
            }
        }
    }


    override fun onCreateHeaderViewHolder(parent: ViewGroup?): DetailsHeaderViewHolder {
        // Kept for onBindHeaderViewHolder, which needs a Context to resolve strings.
        context = parent?.context
        return DetailsHeaderViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent!!.context),
                R.layout.details_header_item, parent, false
            )
        )
    }

    inner class DetailsHeaderViewHolder(val binding: DetailsHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun updateList(list: ArrayList<AttachmentsModel>) {
        /**
         * The diff must be computed before the old contents are cleared, because clearing first
         * would compare the new list against itself.
         */
        val diffResult = DiffUtil.calculateDiff(AttachmentDiffCallback(assetDocList, list))
        assetDocList.clear()
        assetDocList.addAll(list)
        /**
         * Updates are dispatched only after the list holds the new data, so rows rebound by the
         * adapter read the new items.
         */
        diffResult.dispatchUpdatesTo(this)
    }

    inner class AttachmentViewHolder(
        val binding: AttachmentItemBinding, private val listener: OnAttachmentClickListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.container.setOnClickListener(this)
        }

        override fun onClick(p0: View) {
            // layoutPosition is read at click time, so the model is the one currently shown in
            // that slot.
            listener.onAttachmentClick(
                p0,
                assetDocList[layoutPosition]
            )
        }
    }

    interface OnAttachmentClickListener {
        fun onAttachmentClick(view: View, model: AttachmentsModel)
    }
}
