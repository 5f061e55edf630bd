/*
 * Lists UserModel entries as name rows, with a progress row for placeholder entries, and forwards
 * row taps to an OnItemClickListener. getItemViewType picks the row kind from each user's id,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only name rows.
 * setUsers swaps in a new list and redraws every row, and clicks report just the tapped position
 * and view, so the caller looks the user up in its own list.
 */
package com.symera.innomaint.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.databinding.SelectionListAdapterBinding
import com.symera.innomaint.feature.visitor_management.model.UserModel

class UserSelectionAdapter(userModelList: ArrayList<UserModel>, onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val selectionViewType = 1
    private var progressViewType = 0

    private var users: ArrayList<UserModel>
    private var listener: OnItemClickListener

    init {
        users = userModelList
        listener = onItemClickListener
    }

    /**
     * Stores the caller's list reference, so later changes to that list appear only after another
     * notify call.
     */
    fun setUsers(list: ArrayList<UserModel>) {
        this.users = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return users.size
    }

    // Users with id -1 are shown as a loading row
    override fun getItemViewType(position: Int): Int {
        return if (users[position].id != -1)
            selectionViewType
        else
            progressViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows carry no data and are left unbound; the checkbox is hidden on each bind,
        // recycled rows included.
        if (holder is SelectionViewHolder) {
            holder.binding.txtFilterItem.text = users[position].name
            holder.binding.checkBox.visibility = View.GONE
        }
    }

    /**
     * Any viewType other than 1 falls through to the progress layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == selectionViewType) {
            val binding: SelectionListAdapterBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.selection_list_adapter, parent, false
            )
            return SelectionViewHolder(binding, listener)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false)
            return ProgressViewHolder(view)
        }
    }

    inner class SelectionViewHolder(val binding: SelectionListAdapterBinding, private val listener: OnItemClickListener)
        : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition counts pending adapter updates and is RecyclerView.NO_POSITION while
            // the row is being removed.
            listener.onItemClick2(adapterPosition, view)
        }
    }

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar

        init {
            progressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
        }
    }

    interface OnItemClickListener {
        fun onItemClick2(position: Int, view: View)
    }
}
