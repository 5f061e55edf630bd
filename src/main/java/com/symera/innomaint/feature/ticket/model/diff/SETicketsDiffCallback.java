/*
 * Compares an old and a new list of SETicketsModel for DiffUtil, which calls areItemsTheSame first
 * and calls areContentsTheSame only for pairs that pass it. Both lists are held by reference, so
 * they must not change while the diff runs.
 */
package com.symera.innomaint.feature.ticket.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.ticket.model.SETicketsModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SETicketsDiffCallback extends DiffUtil.Callback {

    private final List<SETicketsModel> oldList;
    private final List<SETicketsModel> newList;

    public SETicketsDiffCallback(List<SETicketsModel> techTicketOldList,
                                 List<SETicketsModel> techTicketNewList) {
        oldList = techTicketOldList;
        newList = techTicketNewList;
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
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldList.get(oldItemPosition)
                , newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A changed status or status text makes the rows count as different items, so DiffUtil
        // shows a removal and an insertion rather than an in-place update.
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId() &&
                oldList.get(oldItemPosition).getTicket_status() == newList.get(newItemPosition).getTicket_status() &&
                Intrinsics.areEqual(oldList.get(oldItemPosition).getTicket_status_text(),
                        newList.get(newItemPosition).getTicket_status_text());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default returns null, so changed rows are fully rebound.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
