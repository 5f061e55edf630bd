/*
 * Shows a list of comments in a RecyclerView, one row per CommentsModel, with the user name, a
 * reformatted creation date, the comment text and a profile picture. The picture is loaded through
 * Universal Image Loader's shared instance from a base path plus the model's image name.
 * updateComments swaps in a new list and redraws every row.
 */
package com.symera.innomaint.ticket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.feature.ticket.model.CommentsModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.views.TextViewFont
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

class CommentsAdapter(
    private var comments: ArrayList<CommentsModel>,
    private val context: Context
) : RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {


    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val commentsModel = comments[position]

        holder.nameText.text = commentsModel.username
        // Parses created_date with the pattern "yyyy-MM-dd HH:mm:ss" and writes it back as
        // "dd-MMM-yyyy HH:mm:ss", which spells the month as a short name.
        holder.dateText.text = AppHelper.utils.convertDateFormat(commentsModel.created_date,"yyyy-MM-dd HH:mm:ss","dd-MMM-yyyy HH:mm:ss")
        holder.commentText.text=commentsModel.comments

        // The image address is plain string concatenation of the emptyPath base and profile_image,
        // with no separator added between them.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
            ApiUrls.getApiUrls(false,context).emptyPath + commentsModel.profile_image,
            holder.profileImage
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.comments_list_item, parent, false)
        return CommentViewHolder(itemView)
    }

    fun updateComments(feedBacks: ArrayList<CommentsModel>) {
        // The adapter holds the caller's list itself rather than a copy, and notifyDataSetChanged
        // rebinds every visible row.
        this.comments = feedBacks
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    /**
     * The casts run once per inflated row and throw ClassCastException if the layout's views are
     * not of these types.
     */
    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextViewFont = itemView.findViewById<View>(R.id.tv_name) as TextViewFont
        val dateText: TextViewFont = itemView.findViewById<View>(R.id.tv_date) as TextViewFont
        val commentText: TextViewFont = itemView.findViewById<View>(R.id.tv_comment) as TextViewFont
        val profileImage: CircleImageView = itemView.findViewById<View>(R.id.iv_image) as CircleImageView
    }
}
