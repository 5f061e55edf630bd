/*
 * Shows a list of GroupItem entries in a RecyclerView, one icon and one title per row, and reports
 * taps back by position. onCreateViewHolder inflates one row layout for each holder.
 * onBindViewHolder copies the icon and title of the item at that position. A tap on the row's
 * layout goes to the OnItemClickListener passed to the constructor.
 */
package com.symera.innomaint.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.bean.GroupItem
import com.symera.innomaint.utils.views.TextViewFont

class BottomSheetAdapter(
    private val menuArrayList: ArrayList<GroupItem>,
    val mOnClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<BottomSheetAdapter.MenuViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Each holder registers itself once, at creation, as the click listener on its row container,
     * so rebinding it to another position needs no new listener. The position is read from
     * layoutPosition when the click happens, so the reported index follows the current layout and
     * not the position at bind time.
     */
    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val icon: ImageView = itemView.findViewById(R.id.img_icn)!!
        val title: TextViewFont = itemView.findViewById(R.id.menu_title)!!
        private val layout: LinearLayout = itemView.findViewById(R.id.layout_)!!

        init {
            layout.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.layout_ -> {
                    mOnClickListener.onItemClick(layoutPosition!!)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: MenuViewHolder,
        position: Int
    ) {
        holder.icon.setImageDrawable(menuArrayList[position].icon)
        holder.title.setText(menuArrayList[position].title)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuViewHolder {
        return MenuViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.bottomsheet_item_list, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return menuArrayList.size
    }
}
