/*
 * Shows a list of schedule comments in a RecyclerView, one row per ScheduleCommentsModel with its
 * username, reformatted creation date and comment text. onCreateViewHolder inflates
 * comments_list_item through data binding and wraps it in a CommentViewHolder, then
 * onBindViewHolder fills the three text views from the model at that position. setComments swaps
 * in a new list and redraws every row. The adapter keeps the list reference it is given, so edits
 * made to that list elsewhere only appear after a notify call.
 */
package com.symera.innomaint.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.databinding.CommentsListItemBinding;
import com.symera.innomaint.feature.schedule.model.ScheduleCommentsModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {

    private ArrayList<ScheduleCommentsModel> comments;


    public CommentsAdapter( ArrayList<ScheduleCommentsModel> commentsList,@NotNull Context ctx) {
        Intrinsics.checkParameterIsNotNull(commentsList, "commentsList");
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        this.comments= commentsList;
    }
    @Override
    public void onBindViewHolder(@NotNull CommentViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");


        // The position comes from RecyclerView and stays below getItemCount, which is the size of
        // this same list.
        ScheduleCommentsModel model = comments.get(position);

        TextView textViewresult1= holder.getBinding().tvName;
        Intrinsics.checkExpressionValueIsNotNull(textViewresult1, "holder.commentsListItemBinding.tvName");
        textViewresult1.setText(model.getUsername());
        TextView textViewdate = holder.getBinding().tvDate;
        Intrinsics.checkExpressionValueIsNotNull(textViewdate, "holder.commentsListItemBinding.tvDate");
        // The stored date is parsed with the pattern dd/MM/yyyy HH:mm:ss and shown as dd-MMM-yyyy
        // HH:mm:ss, which keeps the time but spells out the month.
        textViewdate.setText( AppHelper.Companion
                .convertDateFormat(model.getCreated_date(),"dd/MM/yyyy"
                        + " HH:mm:ss","dd-MMM-yyyy HH:mm:ss"));
        TextView textViewComments = holder.getBinding().tvComment;
        Intrinsics.checkExpressionValueIsNotNull(textViewComments, "holder.commentsListItemBinding.tvComment");
        textViewComments.setText(model.getComments());
    }

    @NotNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        Intrinsics.checkParameterIsNotNull(parent, "parent");
        CommentsListItemBinding commentsListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.comments_list_item, parent, false);

        Intrinsics.checkExpressionValueIsNotNull(commentsListItemBinding, "view");
        return new CommentViewHolder(commentsListItemBinding);
    }

   /**
    * Replaces the list reference rather than copying into the old one, then redraws all rows
    * because no diff is computed.
    */
   public final void setComments(@NotNull ArrayList<ScheduleCommentsModel> commentsList) {
        Intrinsics.checkParameterIsNotNull(commentsList, "commentsList");
        this.comments = commentsList;
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Inner (non-static) holder that only keeps the binding, so onBindViewHolder can reach the
     * row's text views without repeated view lookups.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        private CommentsListItemBinding binding;


        @NotNull
        public final CommentsListItemBinding getBinding() {
            return this.binding;
        }

        public CommentViewHolder(@NotNull CommentsListItemBinding commentsListItemBinding) {
            super(commentsListItemBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(commentsListItemBinding, "commentsListItemBinding");
            binding = commentsListItemBinding;
        }
    }
}
