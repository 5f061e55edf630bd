/*
 * Tells DiffUtil how two lists of ScheduleModel differ so the adapter updates only the affected
 * rows. Content equality uses Intrinsics.areEqual on the whole model. Item identity needs the ids
 * to be equal under a null-safe equals and the schedule_status values to match with ==.
 */
package com.symera.innomaint.feature.schedule.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.schedule.model.ScheduleModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScheduleDiffCallback extends DiffUtil.Callback {
    private final List<ScheduleModel> oldList;
    private final List<ScheduleModel> newList;

    /**
     * Both lists must be non-null and are kept by reference, so changing them during a diff
     * changes the result.
     */
    public ScheduleDiffCallback(List<ScheduleModel> scheduleOldList, List<ScheduleModel> scheduleNewList) {
        Intrinsics.checkParameterIsNotNull(scheduleOldList, "scheduleOldList");
        Intrinsics.checkParameterIsNotNull(scheduleNewList, "scheduleNewList");
        oldList = scheduleOldList;
        newList = scheduleNewList;
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }


    @Override
    public int getNewListSize() {
        return newList.size();

    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Because status is part of identity, a schedule whose status changes while its id stays
        // the same is reported as a removal plus an insertion, not as a change.
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId()) &&
                oldList.get(oldItemPosition).getSchedule_status() == newList.get(newItemPosition).getSchedule_status();
    }


    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default returns null, so a changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }


}
