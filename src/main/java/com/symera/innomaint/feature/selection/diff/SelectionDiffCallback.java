package com.symera.innomaint.feature.selection.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.common.model.SelectModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Diff of two selection lists. Rows are the same item when their ids match; their contents match
 * when SelectModel.equals holds, so a changed name or selected_status rebinds the row.
 */
public final class SelectionDiffCallback extends DiffUtil.Callback {
    private final List<SelectModel> oldList;
    private final List<SelectModel> newList;

    public SelectionDiffCallback(List<SelectModel> selectModelOldList, List<SelectModel> selectModelNewList) {
        oldList = selectModelOldList;
        newList = selectModelNewList;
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
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
