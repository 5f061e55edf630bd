/*
 * Compares an old and a new list of appointments for DiffUtil so a RecyclerView only updates the
 * rows that changed. DiffUtil reads both sizes, pairs rows through areItemsTheSame by id, then
 * calls areContentsTheSame on each pair to decide whether that row must be rebound.
 */
package com.symera.innomaint.feature.appointment.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.appointment.model.AppointmentModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AppointmentDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are kept exactly as passed in, not copied, so they must not change while DiffUtil
     * is computing the diff.
     */
    private final List<AppointmentModel> oldList;
    private final List<AppointmentModel> newList;
    public AppointmentDiffCallback(final List<AppointmentModel> appointmentOldList,
                                   final List<AppointmentModel> appointmentNewList){
            this.oldList = appointmentOldList;
            this.newList = appointmentNewList;
        }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is null-safe, so two null ids also count as the same item.
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getId(),
                        newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Uses AppointmentModel.equals for the whole object, so any field it compares marks the
        // row as changed.
        return Intrinsics.areEqual(oldList.get(oldItemPosition),
                        newList.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The base method returns null, so a changed row is rebound in full, with no partial
        // payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

}
