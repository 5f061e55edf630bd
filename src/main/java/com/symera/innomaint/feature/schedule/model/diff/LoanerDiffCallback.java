/*
 * Tells DiffUtil how two lists of LoanerModel differ so the adapter updates only the affected
 * rows. Content equality uses Intrinsics.areEqual on the whole model. Item identity needs both the
 * id and the selected status to match.
 */
package com.symera.innomaint.feature.schedule.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.schedule.model.LoanerModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoanerDiffCallback extends DiffUtil.Callback {
    private final List<LoanerModel> oldList;
    private final List<LoanerModel> newList;

    /**
     * Both lists must be non-null and are kept by reference, so changing them during a diff
     * changes the result.
     */
    public LoanerDiffCallback(List<LoanerModel> loanerModelOldList, List<LoanerModel> loanerModelNewList) {
        Intrinsics.checkParameterIsNotNull(loanerModelOldList, "loanerModelOldList");
        Intrinsics.checkParameterIsNotNull(loanerModelNewList, "loanerModelNewList");
        oldList = loanerModelOldList;
        newList = loanerModelNewList;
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
        // Because selection is part of identity, a row going from id 5 unselected to id 5 selected
        // is reported as one removal plus one insertion, not as a change.
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId() &&
                oldList.get(oldItemPosition).getSelectedStatus() == newList.get(newItemPosition).getSelectedStatus();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default returns null, so a changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }


}
