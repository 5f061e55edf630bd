/*
 * Binds a list of schedule tasks to RecyclerView rows. Each row shows the task name, type label,
 * sequence and SLA time, plus actions that appear only in some cases. The adapter holds the task
 * list and one schedule shared by all rows. onBindViewHolder fills in the texts, then hands each
 * visibility decision to a helper that reads both the task at that position and fields of the
 * schedule. The context field is set only in onCreateViewHolder, so binding relies on a holder
 * having been created first. Clicks on four views in a row all go to one listener, together with
 * the task at the clicked position.
 */
package com.symera.innomaint.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.ScheduleTextHelper;
import com.symera.innomaint.databinding.ScheduleTaskListItemBinding;
import com.symera.innomaint.feature.schedule.model.ScheduleModel;
import com.symera.innomaint.feature.schedule.model.ScheduleTasksModel;
import com.symera.innomaint.feature.schedule.model.TaskUserModel;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.database.DatabaseUtils;

import java.util.ArrayList;

public final class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {

    /**
     * Held by reference, not copied; getTasks hands out this same list object.
     */
    private ArrayList<ScheduleTasksModel> scheduleTasks;
    private TaskListAdapter.OnItemClickListener itemClickListener;
    /**
     * Shared by every row; its status, appointment and parent flags decide which actions each row
     * offers.
     */
    private final ScheduleModel schedule;

    /**
     * Assigned in onCreateViewHolder from the parent view and read by every bind method; it stays
     * null until the first holder is created.
     */
    public Context context;

    /**
     * True when the schedule needs an appointment (flag 1) whose status is not 2. For example,
     * flag 1 with status 0 gives true, which hides the assign action in onBindViewHolder.
     */
    private boolean isAppointmentRequired() {
        return (schedule.getSchedule_appointment_required() == 1
                && schedule.getAppointment_status() != 2);
    }

    // task type 4 is the one that shows schedules instead of task items
    private boolean isScheduleTask(int position) {
        return (scheduleTasks.get(position).getTask_type()
                == 4);
    }

    public TaskListAdapter(ArrayList<ScheduleTasksModel> scheduleTasksList, ScheduleModel scheduleModel,
                           TaskListAdapter.OnItemClickListener onItemClickListener) {
        this.scheduleTasks = scheduleTasksList;
        this.schedule = scheduleModel;
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        // The name line joins a localized label and the checklist name through the details_concat
        // format resource.
        holder.getBinding().txtTaskName.setText(String.format(context.getResources().getString(R.string.details_concat),
                AssistHelper.Companion.getLocalizedString(context, "ASSIST_TASK_NAME") ,
                scheduleTasks.get(position).getChecklist_name()));
        // The numeric task type is turned into a string key and looked up to get its display
        // label.
        holder.getBinding().txtTaskType.setText(DatabaseUtils.getLookUpLabel(context,
                LookupKeys.INSTANCE.getAssetScheduleTaskType(),
                String.valueOf(scheduleTasks.get(position).getTask_type())));
        holder.getBinding().txtTaskSequence.setText(String.format(context.getResources().getString(R.string.integer_concat),
                scheduleTasks.get(position).getTask_sequence()));

        // SLA text is the duration number, a space, then the looked-up label for the interval
        // code; duration 3 with interval label X gives "3 X".
        holder.getBinding().txtTaskTime.setText(String.format(context.getResources().getString(R.string.single_text),
                scheduleTasks.get(position).getSla_duration() + " " + DatabaseUtils.getLookUpLabel(context,
                        LookupKeys.INSTANCE.getSlaSettingsFrequencyList(),
                        String.valueOf(scheduleTasks.get(position).getSla_interval()))));
        // Each helper sets both the visible and the gone state, so a recycled holder does not keep
        // a visibility left over from its previous row.
        bindChecklistLabel(position, holder);
        bindAttachmentIcon(position, holder);
        bindRaiseTicketButton(position, holder);
        bindAssignedVisibility(position, holder);

        // assigning is only offered for schedule status 1 or 2 without a pending appointment
        if (ScheduleTextHelper.formatter
                        .canAccessSchedule(context, schedule.getMaintenance_managed_by())
                && (schedule.getSchedule_status() == 1
                || schedule.getSchedule_status() == 2)
                && !isAppointmentRequired()) {
            // Tasks of type 4 get the rule in bindAssignLabel; all other types get the status
            // 5/6/8 rule in bindReassignLabel.
            if (isScheduleTask(position)) {
                bindAssignLabel(position, holder);
            } else {
                bindReassignLabel(position, holder);
            }
        } else {
            holder.getBinding().txtAssign.setVisibility(View.GONE);
        }
    }


    /**
     * Tasks that are not type 4 always show the task-items link. A type 4 task shows the schedules
     * link only when the schedule's parent flag is 0; otherwise the link is hidden.
     */
    private void bindChecklistLabel(int position, TaskViewHolder holder) {
        if (scheduleTasks.get(position).getTask_type() != 4) {
            holder.getBinding().txtViewCheckList.setVisibility(View.VISIBLE);
            holder.getBinding().txtViewCheckList.setText(AssistHelper.Companion
                    .getLocalizedString(context, "ASSIST_VIEW_TASK_ITEMS"));
        } else {
            if (schedule.is_parent_schedule() == 0) {
                holder.getBinding().txtViewCheckList.setText(AssistHelper.Companion
                        .getLocalizedString(context, "ASSIST_VIEW_SCHEDULES"));
                holder.getBinding().txtViewCheckList.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().txtViewCheckList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With no task users the row offers assigning. Otherwise it offers reassigning only if no
     * active user (replaced_status 0) has a task status other than 1. For example, one active user
     * with status 1 shows reassign, but adding an active user with status 3 hides the label.
     */
    private void bindAssignLabel(int position, TaskViewHolder holder) {
        if (scheduleTasks.get(position).getTaskUsers().size() == 0) {
            holder.getBinding().txtAssign.setVisibility(View.VISIBLE);
            holder.getBinding().txtAssign.setText((AssistHelper.Companion.getLocalizedString(context, "ASSIST_ASSIGN")));
        } else {
            boolean needIsToBeShown = false;
            for (TaskUserModel taskUser : scheduleTasks.get(position).getTaskUsers()) {
                if (taskUser.getReplaced_status() == 0 && taskUser.getTask_status() != 1) {
                    needIsToBeShown = true;
                }
            }

            if (!needIsToBeShown) {
                holder.getBinding().txtAssign.setVisibility(View.VISIBLE);
                holder.getBinding().txtAssign.setText((AssistHelper.Companion.getLocalizedString(context, "ASSIST_REASSIGN")));
            } else {
                holder.getBinding().txtAssign.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same shape as bindAssignLabel, but an active user blocks reassigning only when its task
     * status is 5, 6 or 8. For example, active users with statuses 2 and 3 leave reassign visible.
     * Users whose replaced_status is not 0 never block it.
     */
    private void bindReassignLabel(int position, TaskViewHolder holder) {
        if (scheduleTasks.get(position).getTaskUsers().size() == 0) {
            holder.getBinding().txtAssign.setVisibility(View.VISIBLE);
            holder.getBinding().txtAssign.setText((AssistHelper.Companion.getLocalizedString(context, "ASSIST_ASSIGN")));
        } else {
            boolean needIsToBeShown = false;

            for (TaskUserModel taskUser : scheduleTasks.get(position).getTaskUsers()) {
                if (taskUser.getReplaced_status() == 0
                        && (taskUser.getTask_status() == 6
                        || taskUser.getTask_status() == 5
                        || taskUser.getTask_status() == 8)) {
                    needIsToBeShown = true;
                }
            }

            if (!needIsToBeShown) {
                holder.getBinding().txtAssign.setVisibility(View.VISIBLE);
                holder.getBinding().txtAssign.setText((AssistHelper.Companion.getLocalizedString(context, "ASSIST_REASSIGN")));
            } else {
                holder.getBinding().txtAssign.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The assigned-users link shows when the task has at least one user record; replaced users
     * count too.
     */
    private void bindAssignedVisibility(int position, TaskViewHolder holder) {
        if (scheduleTasks.get(position).getTaskUsers().size() > 0) {
            holder.getBinding().txtViewAssigned.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().txtViewAssigned.setVisibility(View.GONE);
        }
    }

    private void bindAttachmentIcon(int position, TaskViewHolder holder) {
        if (scheduleTasks.get(position).getHas_attachment() == 1) {
            holder.getBinding().ivAttachment.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().ivAttachment.setVisibility(View.GONE);
        }
    }

    /**
     * The raise-ticket action appears only for tasks that report being partially completed.
     */
    private void bindRaiseTicketButton(int position, TaskViewHolder holder) {
        if (scheduleTasks.get(position).isPartiallyCompleted()) {
            holder.getBinding().txtRaiseTicket.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().txtRaiseTicket.setVisibility(View.GONE);
        }
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ScheduleTaskListItemBinding taskListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.mo_task_list_item, parent, false);
        return new TaskListAdapter.TaskViewHolder(taskListItemBinding);
    }

    @Override
    public int getItemCount() {
        return scheduleTasks.size();
    }

    /**
     * Holds the row binding and sends clicks from the assigned, assign, raise-ticket and checklist
     * views to the adapter's listener; the listener tells them apart by the View it receives.
     */
    public final class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ScheduleTaskListItemBinding binding;

        public TaskViewHolder(ScheduleTaskListItemBinding moTaskListItemBinding) {
            super(moTaskListItemBinding.getRoot());
            this.binding = moTaskListItemBinding;
            moTaskListItemBinding.txtViewAssigned.setOnClickListener(this);
            moTaskListItemBinding.txtAssign.setOnClickListener(this);
            moTaskListItemBinding.txtRaiseTicket.setOnClickListener(this);
            moTaskListItemBinding.txtViewCheckList.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The task is looked up by layout position when the click happens, not when the row
            // was bound, so the listener gets the task the row shows now.
            itemClickListener.onItemClick(view, (scheduleTasks.get(getLayoutPosition())));
        }

        public ScheduleTaskListItemBinding getBinding() {
            return binding;
        }
    }

    public ArrayList<ScheduleTasksModel> getTasks() {
        return scheduleTasks;
    }

    /**
     * Called for any of the four clickable views in a row, with that view and the row's task.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ScheduleTasksModel scheduleTasks);
    }

    public TaskListAdapter.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }


}
