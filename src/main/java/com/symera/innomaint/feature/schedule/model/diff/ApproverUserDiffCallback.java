/*
 * Tells DiffUtil how two lists of RolesUserModel differ so the adapter updates only the affected
 * rows. Two rows are the same item when their getId values match with ==. Their content is
 * unchanged when the whole models are equal under Intrinsics.areEqual, a null-safe equals.
 */
package com.symera.innomaint.feature.schedule.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.schedule.model.RolesUserModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ApproverUserDiffCallback extends DiffUtil.Callback {
    private final List<RolesUserModel> oldList;
    private final List<RolesUserModel> newList;

    /**
     * Both lists must be non-null and are kept by reference, so changing them during a diff
     * changes the result.
     */
    public ApproverUserDiffCallback(List<RolesUserModel> old_list, List<RolesUserModel> new_list) {
        Intrinsics.checkParameterIsNotNull(old_list, "old_list");
        Intrinsics.checkParameterIsNotNull(new_list, "new_list");
        oldList = old_list;
        newList = new_list;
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
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }


    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default returns null, so a changed row is rebound in full rather than partially.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }


}
