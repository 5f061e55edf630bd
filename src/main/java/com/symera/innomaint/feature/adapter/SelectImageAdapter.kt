/*
 * Shows rows that pair a name with a drawable taken from SelectImageModel, inflated from
 * customer_support_list_item. Tapping a row's container passes that row's model and the tapped
 * view to OnSelectImageClickListener.
 */
package com.symera.innomaint.feature.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.databinding.SelectImageItemBinding
import com.symera.innomaint.feature.common.model.SelectImageModel

class SelectImageAdapter(
    private var arrayList: ArrayList<SelectImageModel>,
    private var onItemClickListener: OnSelectImageClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectImageViewHolder) {
            holder.binding.txtValue.text = arrayList[position].name
            // The image is cast to Drawable, so a value of any other type, or null, throws when
            // the row is bound.
            holder.binding.imageView.setImageDrawable(arrayList[position].image as Drawable)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: SelectImageItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.customer_support_list_item,
            parent,
            false
        )
        return SelectImageViewHolder(binding, onItemClickListener)
    }


    inner class SelectImageViewHolder(
        val binding: SelectImageItemBinding, private val listener: OnSelectImageClickListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.itemContainer.setOnClickListener(this)
        }

        override fun onClick(p0: View) {
            // layoutPosition is read when the tap happens, so the model reported is the one
            // currently shown at that spot.
            listener.onImageClick(arrayList[layoutPosition], p0)
        }
    }

    interface OnSelectImageClickListener {
        fun onImageClick(model: SelectImageModel, view: View)
    }
}
