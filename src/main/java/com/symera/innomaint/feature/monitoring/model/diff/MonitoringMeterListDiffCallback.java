/*
 * Compares an old and a new list of meter rows for DiffUtil. Rows are matched by id and then
 * checked for content, so a RecyclerView only updates rows that moved, appeared, disappeared or
 * changed.
 */
package com.symera.innomaint.feature.monitoring.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.monitoring.model.MonitoringMeterListModel;

import java.util.List;
import java.util.Objects;

public final class MonitoringMeterListDiffCallback extends DiffUtil.Callback {
    private final List<MonitoringMeterListModel> oldList;
    private final List<MonitoringMeterListModel> newList;

    public MonitoringMeterListDiffCallback(List<MonitoringMeterListModel> monitoringMeterListModelOldList, List<MonitoringMeterListModel> monitoringMeterListModelNewList) {
        this.oldList = monitoringMeterListModelOldList;
        this.newList = monitoringMeterListModelNewList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Delegates to the model's equals, so that class decides which field changes cause a
        // rebind.
        return Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals keeps the id check null-safe. Two rows that both have a null id count as
        // the same item, while a null id and a non-null id do not.
        return Objects.equals(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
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
