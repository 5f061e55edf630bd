/*
 * Shows the users assigned to a task as numbered rows, each with a username and a task status
 * label, plus an edit control when the adapter is editable. viewMode 1 hides the vertical line,
 * clears the position background and uses dotted numbering; other modes use plain numbering. The
 * status text comes from a lookup of the user's task status, except for the approved case. The
 * context is captured in onCreateViewHolder and used while binding. Clicks on the edit control
 * pass the user at the clicked row to the listener.
 */
package com.symera.innomaint.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.LinearRowBinding;
import com.symera.innomaint.feature.schedule.model.TaskUserModel;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.database.DatabaseUtils;

import java.util.ArrayList;

/**
 * adapter class for Task User
 */
public final class TaskUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TaskUserModel> taskUsers;
    private TaskUserAdapter.OnUserClickListener onUserClickListener;
    /**
     * Fixed at construction; it decides whether every row shows the edit control.
     */
    private final boolean editable;
    /**
     * A value of 1 selects the compact numbering style in onBindViewHolder; any other value
     * selects the default style.
     */
    private int viewMode;
    /**
     * Compared only with 4, to show user status 5 as approved.
     */
    private int scheduleStatus;
    public Context context;

    public TaskUserAdapter(ArrayList<TaskUserModel> taskUserModel, int scheduleStatus, int viewMode,
                           boolean editable, TaskUserAdapter.OnUserClickListener onItemClickListener) {
        this.taskUsers = taskUserModel;
        this.scheduleStatus = scheduleStatus;
        this.viewMode = viewMode;
        this.editable = editable;
        this.onUserClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached here because onBindViewHolder needs it to read resources and lookups.
        context = parent.getContext();
        LinearRowBinding scheduleViewUserListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.schedule_view_user_list_item, parent, false);
        return new TaskUserAdapter.UserViewHolder(scheduleViewUserListItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates UserViewHolder, so this check passes for every holder
        // made by this adapter.
        if (holder instanceof UserViewHolder) {
            TextView centerTextView;
            // Row numbers start at 1, so position 0 shows 1. Mode 1 formats the number with
            // integer_dot_concat, after removing the vertical line and setting background resource
            // 0; other modes use integer_concat.
            if (viewMode == 1) {
                ((UserViewHolder) holder).getBinding().verticalLine.setVisibility(View.GONE);
                ((UserViewHolder) holder).getBinding().tvPos.setBackgroundResource(0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(Math.round(context.getResources().getDimension(R.dimen.size_5)),
                        0,
                        Math.round(context.getResources().getDimension(R.dimen.size_5)),
                        Math.round(context.getResources().getDimension(R.dimen.size_5)));
                centerTextView = ((UserViewHolder) holder).getBinding().tvPos;
                centerTextView.setText(String.format(context.getResources().getString(R.string.integer_dot_concat), position + 1));
            } else {
                centerTextView = ((UserViewHolder) holder).getBinding().tvPos;
                centerTextView.setText(String.format(context.getResources().getString(R.string.integer_concat), position + 1));
            }

            ((UserViewHolder) holder).getBinding().tvAssignedUser.setText(taskUsers.get(position).getUsername());

            // Any other status is looked up using its number as a string key.
            int task_status = taskUsers.get(position).getTask_status();
            TextView taskStatusTextView = ((UserViewHolder) holder).getBinding().txtStatus;
            // schedule status 4 with user task status 5 is shown as approved
            taskStatusTextView.setText(((scheduleStatus == 4)
                    && task_status == 5)
                    ? AssistHelper.Companion.getLocalizedString(context, "ASSIST_APPROVED")
                    : DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.getTaskStatusLabel(), String.valueOf(task_status)));

            // Both branches are set so that a recycled row does not keep the previous row's edit
            // visibility.
            if (editable) {
                ((UserViewHolder) holder).getBinding().llEdit.setVisibility(View.VISIBLE);
            } else {
                ((UserViewHolder) holder).getBinding().llEdit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return taskUsers.size();
    }

    /**
     * Registers itself as the click handler for the edit control only.
     */
    public final class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final LinearRowBinding binding;

        public UserViewHolder(LinearRowBinding scheduleViewUserListItemBinding) {
            super(scheduleViewUserListItemBinding.getRoot());
            this.binding = scheduleViewUserListItemBinding;
            scheduleViewUserListItemBinding.llEdit.setOnClickListener(this);
        }

        public LinearRowBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            // The id check means only the edit control reaches onEditClick, even if more views
            // register this handler.
            if (view != null) {
                int id = view.getId();
                if (id == R.id.ll_edit) {
                    // The user is read by layout position when the click happens, so it matches
                    // what the row shows now.
                    onUserClickListener.onEditClick(view, taskUsers.get(getLayoutPosition()));
                }
            }
        }
    }


    public interface OnUserClickListener {
        void onEditClick(View view, TaskUserModel taskUserModel);
    }

    public OnUserClickListener getOnUserClickListener() {
        return onUserClickListener;
    }

}
