package com.symera.innomaint.feature.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R

/**
 * itemView must contain a ProgressBar with id progressBar1, or construction throws.
 */
open class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // create as view holder for the row item
    val progressBar: ProgressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
}
