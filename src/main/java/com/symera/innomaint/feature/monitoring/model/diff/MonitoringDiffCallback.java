/*
 * Tells DiffUtil how to compare an old and a new list of monitoring rows, so a RecyclerView
 * animates and rebinds only what changed.
 */
package com.symera.innomaint.feature.monitoring.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.monitoring.model.MonitoringModel;

import java.util.List;
import java.util.Objects;

public final class MonitoringDiffCallback extends DiffUtil.Callback {
    private final List<MonitoringModel> oldList;
    private final List<MonitoringModel> newList;

    public MonitoringDiffCallback(List<MonitoringModel> monitoringModelOldList, List<MonitoringModel> monitoringModelNewList) {
        this.oldList = monitoringModelOldList;
        this.newList = monitoringModelNewList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A row keeps its identity through its id alone. A row whose other fields changed is still
        // matched as the same item, and areContentsTheSame, through the model's equals, then
        // decides whether it is rebound.
        return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The inherited payload is used, so a changed row is bound again in full rather than
        // partially.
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
