/*
 * Tells DiffUtil how two snapshots of asset history rows relate. Rows with equal reference ids
 * count as the same item, and that item is unchanged only when the whole models are equal.
 * DiffUtil reads the sizes and then compares by index, so neither list may change while a diff
 * runs.
 */
package com.symera.innomaint.feature.asset.history.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.asset.model.AssetHistoryModel;

import kotlin.jvm.internal.Intrinsics;

public final class AssetHistoryDiffCallback extends DiffUtil.Callback {
    private final java.util.List<AssetHistoryModel> newList;
    private final java.util.List<AssetHistoryModel> oldList;

    public AssetHistoryDiffCallback(java.util.List<AssetHistoryModel> assetHistoryOldList, java.util.List<AssetHistoryModel> assetHistoryNewList) {
        super();
        this.oldList = assetHistoryOldList;
        this.newList = assetHistoryNewList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AssetHistoryModel oldItem = this.oldList.get(oldItemPosition);
        AssetHistoryModel newItem = this.newList.get(newItemPosition);
        // Intrinsics.areEqual is null-safe: two null rows count as equal, and otherwise the
        // model's equals decides.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity comes only from reference_id, so a row whose id is kept but whose other fields
        // change is reported as changed rather than as a remove and an insert.
        return Intrinsics.areEqual((this.oldList.get(oldItemPosition)).getReference_id(), (this.newList.get(newItemPosition)).getReference_id());
    }

    @Override
    public java.lang.Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The base implementation returns null, so a changed row is rebound in full rather than
        // with a partial payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
