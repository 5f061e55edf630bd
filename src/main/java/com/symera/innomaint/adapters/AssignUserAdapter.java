/*
 * Lists users who can be assigned, in one of two modes fixed at construction: ordinary users from
 * AssignUserModel rows, or approvers from RolesUserModel rows. isApproverMode decides the view
 * type returned for every position, which list getItemCount measures, which layout
 * onCreateViewHolder inflates and which branch onBindViewHolder takes, so only one list is shown
 * at a time. updateUsers and updateApproverUsers replace a list's contents in place and pass the
 * change on through DiffUtil. Row taps are forwarded to UserClickListener with the model of the
 * tapped row.
 */
package com.symera.innomaint.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.databinding.ScheduleAssignApproverUserListItemBinding;
import com.symera.innomaint.databinding.ScheduleAssignUserListItemBinding;
import com.symera.innomaint.feature.schedule.model.AssignUserModel;
import com.symera.innomaint.feature.schedule.model.RolesUserModel;
import com.symera.innomaint.feature.schedule.model.diff.ApproverUserDiffCallback;
import com.symera.innomaint.feature.schedule.model.diff.AssignUserDiffCallback;

import java.util.ArrayList;
import java.util.Arrays;

public final class AssignUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists are held by reference and changed in place by the update methods, so the lists
     * the caller passed to the constructor change too.
     */
    private ArrayList<AssignUserModel> userList;
    private ArrayList<RolesUserModel> approverUserList;
    private UserClickListener onItemClickListener;
    private Context context;
    /**
     * View type codes; onCreateViewHolder treats any value other than viewTypeUser as the approver
     * layout.
     */
    private final int viewTypeUser = 1;
    private final int viewTypeApprover = 2;
    private final boolean isApproverMode;

    public final UserClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public AssignUserAdapter(ArrayList<AssignUserModel> userList, ArrayList<RolesUserModel> approverUserList, UserClickListener onItemClickListener, boolean isApproverMode) {
        this.userList = userList;
        this.approverUserList = approverUserList;
        this.onItemClickListener = onItemClickListener;
        this.isApproverMode = isApproverMode;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the mode and never on the position, so every row in one adapter
        // uses the same layout.
        return isApproverMode ? viewTypeApprover : viewTypeUser;
    }

    public final void updateUsers(ArrayList<AssignUserModel> list) {
        // The diff is computed while userList still holds the old rows, so it must run before
        // clear. list must be a different instance from userList, because clear would otherwise
        // empty both and leave no rows.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AssignUserDiffCallback(this.userList, list));
        this.userList.clear();
        this.userList.addAll(list);
        // Dispatching after the contents are replaced lets RecyclerView rebind only the inserted,
        // removed, moved or changed rows against the new data, rather than refreshing everything.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Runs the same diff-then-replace sequence as updateUsers, on the approver list with its own
     * diff callback.
     */
    public final void updateApproverUsers(ArrayList<RolesUserModel> list) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ApproverUserDiffCallback(this.approverUserList, list));
        this.approverUserList.clear();
        this.approverUserList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        // Counts only the list the current mode shows; the other list can hold any number of items
        // without adding rows.
        return (isApproverMode ? approverUserList : userList).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        if (recyclerViewHolder instanceof UserViewHolder) {
            UserViewHolder holder = (UserViewHolder) recyclerViewHolder;

            // The skillset view is hidden when defaultIfEmpty returns "--" and shown otherwise.
            // Both branches set visibility because a recycled holder keeps whatever state an
            // earlier row left.
            if ("--".equals(AppHelper.utils.defaultIfEmpty(userList.get(position).getSkillset()))) {
                holder.getBinding().txtSkillset.setVisibility(View.GONE);
            } else {
                holder.getBinding().txtSkillset.setText(userList.get(position).getSkillset());
                holder.getBinding().txtSkillset.setVisibility(View.VISIBLE);
            }
            holder.getBinding().txtRole.setText(userList.get(position).getRole_name());
            // The full name is the first name, a space and the last name, put into single_text.
            // Arrays.copyOf with length 1 just yields a one-element argument array for
            // String.format.
            String userNameText = String.format(context.getResources().getString(R.string.single_text), Arrays.copyOf(new Object[]{userList.get(position).getFname() + " " + userList.get(position).getLname()}, 1));
            holder.getBinding().txtUsername.setText(userNameText);
            // Task and ticket counts are boxed and each fills the single integer_concat slot.
            String scheduleCountText = String.format(context.getResources().getString(R.string.integer_concat), Arrays.copyOf(new Object[]{Integer.valueOf(userList.get(position).getTaskcount())}, 1));
            holder.getBinding().txtScheduleCount.setText(scheduleCountText);
            String ticketCountText = String.format(context.getResources().getString(R.string.integer_concat), Arrays.copyOf(new Object[]{Integer.valueOf(userList.get(position).getTicketcount())}, 1));
            holder.getBinding().txtTicketCount.setText(ticketCountText);
        } else if (recyclerViewHolder instanceof ApproverUserViewHolder) {
            ApproverUserViewHolder approverHolder = (ApproverUserViewHolder) recyclerViewHolder;
            // Approver rows fill the same views from RolesUserModel, but the skillset view shows
            // the email id and is made visible each time.
            String ticketCountText = String.format(context.getResources().getString(R.string.integer_concat), Arrays.copyOf(new Object[]{Integer.valueOf(approverUserList.get(position).getTicketcount())}, 1));
            approverHolder.getBinding().txtTicketCount.setText(ticketCountText);
            String scheduleCountText = String.format(context.getResources().getString(R.string.integer_concat), Arrays.copyOf(new Object[]{Integer.valueOf(approverUserList.get(position).getTaskcount())}, 1));
            approverHolder.getBinding().txtScheduleCount.setText(scheduleCountText);
            approverHolder.getBinding().txtUsername.setText(approverUserList.get(position).getUsername());
            approverHolder.getBinding().txtRole.setText(approverUserList.get(position).getRole_name());
            approverHolder.getBinding().txtSkillset.setVisibility(View.VISIBLE);
            approverHolder.getBinding().txtSkillset.setText(approverUserList.get(position).getEmailid());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder reads this context for string resources, so binding relies on at least
        // one holder having been created.
        this.context = parent.getContext();
        if (viewType == viewTypeUser) {
            ScheduleAssignUserListItemBinding userListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.schedule_assign_user_list_item, parent, false);
            return new UserViewHolder(userListItemBinding);
        } else {
            ScheduleAssignApproverUserListItemBinding approverListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.schedule_assign_approver_user_list_item, parent, false);
            return new ApproverUserViewHolder(approverListItemBinding);
        }
    }

    public interface UserClickListener {
        void onApproverUserClick(View view, RolesUserModel model);

        void onUserClick(View view, AssignUserModel model);
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ScheduleAssignUserListItemBinding binding;

        public final ScheduleAssignUserListItemBinding getBinding() {
            return this.binding;
        }

        public UserViewHolder(ScheduleAssignUserListItemBinding scheduleAssignUserListItemBinding) {
            super(scheduleAssignUserListItemBinding.getRoot());
            this.binding = scheduleAssignUserListItemBinding;
            // The whole clUserMerge container is the click target for the row.
            scheduleAssignUserListItemBinding.clUserMerge.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition indexes userList, the list this holder type belongs to, so the
            // listener receives the model itself rather than a position.
            getOnItemClickListener().onUserClick(v, userList.get(getLayoutPosition()));
        }
    }

    public final class ApproverUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ScheduleAssignApproverUserListItemBinding binding;

        public final ScheduleAssignApproverUserListItemBinding getBinding() {
            return this.binding;
        }

        public ApproverUserViewHolder(ScheduleAssignApproverUserListItemBinding scheduleAssignApproverUserListItemBinding) {
            super(scheduleAssignApproverUserListItemBinding.getRoot());
            this.binding = scheduleAssignApproverUserListItemBinding;
            // The approver layout also uses its clUserMerge container as the row's click target.
            scheduleAssignApproverUserListItemBinding.clUserMerge.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Approver holders look up the tapped row in approverUserList and report it through
            // onApproverUserClick.
            getOnItemClickListener().onApproverUserClick(v, approverUserList.get(getLayoutPosition()));
        }
    }
}
