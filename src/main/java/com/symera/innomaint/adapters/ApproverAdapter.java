/*
 * Shows a numbered list of approvers, where each row has a position number, a user-name field and
 * an editable comments field. onCreateViewHolder stores the parent's Context, and onBindViewHolder
 * uses it to load the number format, so binding depends on a holder having been created first.
 * Edits to the comments field are written straight back into the matching ApproverUserModel, so
 * the list passed to the constructor is shared state that callers read back through
 * getApproverList. Taps on the user-name field go to the supplied ApproverClickListener with the
 * row's layout position.
 */
package com.symera.innomaint.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.databinding.ScheduleAssignApproverListItemBinding;
import com.symera.innomaint.feature.schedule.model.ApproverUserModel;

import java.util.ArrayList;

public final class ApproverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ApproverUserModel> approverList;
    private ApproverClickListener onItemClickListener;
    public Context context;
    /**
     * Picks the row style in onBindViewHolder: 1 gives an undecorated row numbered with
     * integer_dot_concat, and any other value keeps the default look numbered with integer_concat.
     */
    private int viewMode;

    public final ApproverClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public final ArrayList<ApproverUserModel> getApproverList() {
        return approverList;
    }

    /**
     * The list is kept by reference, not copied, so comment edits made in the rows land in the
     * caller's list.
     */
    public ApproverAdapter(ArrayList<ApproverUserModel> taskUserModel, int recTaskListViewMode, int viewMode, ApproverClickListener onItemClickListener) {
        this.approverList = taskUserModel;
        this.viewMode = viewMode;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return approverList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, final int position) {
        if (recyclerViewHolder instanceof ApproverViewHolder) {
            ApproverViewHolder holder = (ApproverViewHolder) recyclerViewHolder;

            // Mode 1 hides the connecting line and clears tvPos's background. The position is
            // zero-based, so the first row is numbered 1.
            if (viewMode == 1) {
                holder.getBinding().verticalLine.setVisibility(View.GONE);
                holder.getBinding().tvPos.setBackgroundResource(0);

                // the margins are computed here but these params are not applied to any view
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.setMargins(kotlin.math.MathKt.roundToInt(context.getResources().getDimension(R.dimen.size_5)), 0, kotlin.math.MathKt.roundToInt(context.getResources().getDimension(R.dimen.size_5)), kotlin.math.MathKt.roundToInt(context.getResources().getDimension(R.dimen.size_5)));

                holder.getBinding().tvPos.setText(String.format(context.getResources().getString(R.string.integer_dot_concat), position + 1));

            } else {
                holder.getBinding().tvPos.setText(String.format(context.getResources().getString(R.string.integer_concat), position + 1));
            }

            // A user name for which defaultIfEmpty returns "--" is shown as an empty field rather
            // than as the placeholder; any other value is shown as is.
            holder.getBinding().etUserName.setText("--".equals(AppHelper.utils.defaultIfEmpty(approverList.get(position).getUserName())) ? "" : approverList.get(position).getUserName());
            // The old watcher must come off before the setText below. Otherwise setting this row's
            // text would fire it and overwrite the comments of whichever item this holder showed
            // before.
            if (holder.commentsWatcher != null) {
                holder.getBinding().etComments.removeTextChangedListener(holder.commentsWatcher);
            }
            holder.getBinding().etComments.setText("--".equals(AppHelper.utils.defaultIfEmpty(approverList.get(position).getComments())) ? "" : approverList.get(position).getComments());
            // A fresh watcher is made on each bind and captures this position, so every later
            // keystroke stores the whole field text as the comments of the item at that index.
            holder.commentsWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    approverList.get(position).setComments(String.valueOf(editable));
                }
            };
            holder.getBinding().etComments.addTextChangedListener(holder.commentsWatcher);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ScheduleAssignApproverListItemBinding scheduleAssignApproverListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.schedule_assign_approver_list_item, parent, false);
        return new ApproverViewHolder(scheduleAssignApproverListItemBinding);
    }

    public interface ApproverClickListener {
        void onItemClick(int position, View v);
    }

    public final class ApproverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ScheduleAssignApproverListItemBinding binding;
        private TextWatcher commentsWatcher;

        public ApproverViewHolder(ScheduleAssignApproverListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the user-name field reports clicks to the listener.
            binding.etUserName.setOnClickListener(this);
        }

        public final ScheduleAssignApproverListItemBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            // The listener receives the row's position as currently laid out, together with the
            // tapped view.
            getOnItemClickListener().onItemClick(getLayoutPosition(), view);
        }

    }
}
