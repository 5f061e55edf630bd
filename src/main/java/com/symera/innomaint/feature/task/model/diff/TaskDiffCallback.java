/*
 * Tells DiffUtil how two task lists differ: the size methods bound the positions, areItemsTheSame
 * pairs rows by their task users id, and only for paired rows does areContentsTheSame decide from
 * TaskModel equality whether the row needs rebinding.
 */
package com.symera.innomaint.feature.task.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.task.model.TaskModel;

import java.util.List;
import java.util.Objects;

/**
 * DiffUtil callback comparing an old and a new list of tasks.
 */
public final class TaskDiffCallback extends DiffUtil.Callback {

    private final List<TaskModel> oldTaskList;
    private final List<TaskModel> newTaskList;

    public TaskDiffCallback(List<TaskModel> taskOldList, List<TaskModel> taskNewList) {
        this.oldTaskList = taskOldList;
        this.newTaskList = taskNewList;
    }

    @Override
    public int getOldListSize() {
        return oldTaskList.size();
    }

    @Override
    public int getNewListSize() {
        return newTaskList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return (oldTaskList.get(oldItemPosition).getTask_users_id()) == (newTaskList.get(newItemPosition).getTask_users_id());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals accepts null entries on either side, so the result rests wholly on how
        // TaskModel defines equals.
        return Objects.equals(oldTaskList.get(oldItemPosition), newTaskList.get(newItemPosition));
    }

    /**
     * Returns the base class default of null, so a changed row is rebound in full rather than
     * patched with a partial payload.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
