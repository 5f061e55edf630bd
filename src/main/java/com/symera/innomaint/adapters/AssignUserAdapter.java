package com.symera.innomaint.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * One adapter serves two lists. isApproverMode is fixed at construction and picks which list is
 * counted, bound and clicked on. The other list is not read for rows.
 */
public final class AssignUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<AssignUserModel> userList;
    private ArrayList<RolesUserModel> approverUserList;
    private UserClickListener onItemClickListener;
    private Context context;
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
        // Every row gets the same type, so one adapter never mixes user rows and approver rows.
        return isApproverMode ? viewTypeApprover : viewTypeUser;
    }

    public final void updateUsers(ArrayList<AssignUserModel> list) {
        // The diff must be calculated before clear(), because the callback compares against this
        // same list. The list passed in must be a different instance, since clear() runs before
        // addAll(list) and would empty it too.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AssignUserDiffCallback(this.userList, list));
        this.userList.clear();
        this.userList.addAll(list);
        // Updates are dispatched only after the contents are replaced, so the notified positions
        // match the new data.
        diffResult.dispatchUpdatesTo(this);
    }

    public final void updateApproverUsers(ArrayList<RolesUserModel> list) {
        // Same ordering rule as updateUsers, applied to the approver list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ApproverUserDiffCallback(this.approverUserList, list));
        this.approverUserList.clear();
        this.approverUserList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        // The count follows the active list. An empty list gives no rows.
        return (isApproverMode ? approverUserList : userList).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        if (recyclerViewHolder instanceof UserViewHolder) {
            UserViewHolder holder = (UserViewHolder) recyclerViewHolder;

            // Both branches set the visibility because holders are recycled and may still carry
            // the previous row's state.
            if ("--".equals(AppHelper.utils.defaultIfEmpty(userList.get(position).getSkillset()))) {
                TextView textView = holder.getBinding().txtSkillset;
                textView.setVisibility(View.GONE);
            } else {
                TextView textView2 = holder.getBinding().txtSkillset;
                textView2.setText(userList.get(position).getSkillset());
                TextView textView3 = holder.getBinding().txtSkillset;
                textView3.setVisibility(View.VISIBLE);
            }
            TextView textView4 = holder.getBinding().txtRole;
            textView4.setText(userList.get(position).getRole_name());
            TextView textView5 = holder.getBinding().txtUsername;
            String string = context.getResources().getString(R.string.single_text);
            // The full name is fname, a space, then lname. For example, "A" and "B" give "A B",
            // which is then passed through single_text. Arrays.copyOf only wraps the single
            // argument as a one-element varargs array.
            String format = String.format(string, Arrays.copyOf(new Object[]{userList.get(position).getFname() + " " + userList.get(position).getLname()}, 1));
            textView5.setText(format);
            TextView textView6 = holder.getBinding().txtScheduleCount;
            String string2 = context.getResources().getString(R.string.integer_concat);
            // Counts are boxed to Integer to fill the integer_concat format.
            String format2 = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(userList.get(position).getTaskcount())}, 1));
            textView6.setText(format2);
            TextView textView7 = holder.getBinding().txtTicketCount;
            String string3 = context.getResources().getString(R.string.integer_concat);
            String format3 = String.format(string3, Arrays.copyOf(new Object[]{Integer.valueOf(userList.get(position).getTicketcount())}, 1));
            textView7.setText(format3);
        } else if (recyclerViewHolder instanceof ApproverUserViewHolder) {
            ApproverUserViewHolder holder2 = (ApproverUserViewHolder) recyclerViewHolder;
            TextView textView8 = holder2.getBinding().txtTicketCount;
            String string4 = context.getResources().getString(R.string.integer_concat);
            String format4 = String.format(string4, Arrays.copyOf(new Object[]{Integer.valueOf(approverUserList.get(position).getTicketcount())}, 1));
            textView8.setText(format4);
            TextView textView9 = holder2.getBinding().txtScheduleCount;
            String string5 = context.getResources().getString(R.string.integer_concat);
            String format5 = String.format(string5, Arrays.copyOf(new Object[]{Integer.valueOf(approverUserList.get(position).getTaskcount())}, 1));
            textView9.setText(format5);
            TextView textView10 = holder2.getBinding().txtUsername;
            textView10.setText(approverUserList.get(position).getUsername());
            TextView textView11 = holder2.getBinding().txtRole;
            textView11.setText(approverUserList.get(position).getRole_name());
            // In approver rows the skillset view shows the email address and is always made
            // visible.
            TextView textView12 = holder2.getBinding().txtSkillset;
            textView12.setVisibility(View.VISIBLE);
            TextView textView13 = holder2.getBinding().txtSkillset;
            textView13.setText(approverUserList.get(position).getEmailid());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context2 = parent.getContext();
        // Stored for onBindViewHolder, which needs resources for formatting.
        this.context = context2;
        // Any viewType other than viewTypeUser inflates the approver layout.
        if (viewType == viewTypeUser) {
            ScheduleAssignUserListItemBinding userListItemBinding = (ScheduleAssignUserListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.schedule_assign_user_list_item, parent, false);
            return new UserViewHolder(userListItemBinding);
        } else {
            ScheduleAssignApproverUserListItemBinding userListItemBinding2 = (ScheduleAssignApproverUserListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.schedule_assign_approver_user_list_item, parent, false);
            return new ApproverUserViewHolder(userListItemBinding2);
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
            // The whole row container is the click target.
            scheduleAssignUserListItemBinding.clUserMerge.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AssignUserAdapter.UserClickListener onItemClickListener = getOnItemClickListener();
            // The model is looked up by getLayoutPosition in userList, so it reflects the row as
            // currently laid out.
            onItemClickListener.onUserClick(v, (AssignUserModel) userList.get(getLayoutPosition()));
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
            scheduleAssignApproverUserListItemBinding.clUserMerge.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AssignUserAdapter.UserClickListener onItemClickListener = getOnItemClickListener();
            // Looked up in approverUserList, the list that drives rows in approver mode.
            onItemClickListener.onApproverUserClick(v, (RolesUserModel) approverUserList.get(getLayoutPosition()));
        }
    }
}
