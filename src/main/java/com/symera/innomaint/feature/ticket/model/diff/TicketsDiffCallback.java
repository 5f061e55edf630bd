/*
 * Plays the same DiffUtil role for TicketsModel lists: pairs of positions are first matched on
 * identity fields and then compared with equals. Positions passed in must lie within each list's
 * size.
 */
package com.symera.innomaint.feature.ticket.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.ticket.model.TicketsModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TicketsDiffCallback extends DiffUtil.Callback {

    private final List<TicketsModel> oldList;
    private final List<TicketsModel> newList;

    public TicketsDiffCallback(List<TicketsModel> ticketOldList, List<TicketsModel> ticketNewList) {
        oldList = ticketOldList;
        newList = ticketNewList;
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
        // Intrinsics.areEqual is a null-safe equals, so content equality rests on TicketsModel's
        // equals.
        return Intrinsics.areEqual(oldList.get(oldItemPosition),
                newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Here the id is compared null-safely with equals. Besides id and status, a change in
        // status text, defect or defect type also makes the rows separate items, so DiffUtil
        // replaces them rather than updating them.
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId()) &&
                oldList.get(oldItemPosition).getTicket_status() == newList.get(newItemPosition).getTicket_status() &&
                Intrinsics.areEqual(oldList.get(oldItemPosition).getStatus_value_text(), newList.get(newItemPosition).getStatus_value_text()) &&
                Intrinsics.areEqual(oldList.get(oldItemPosition).getDefect(), newList.get(newItemPosition).getDefect()) &&
                Intrinsics.areEqual(oldList.get(oldItemPosition).getDefect_type_text(), newList.get(newItemPosition).getDefect_type_text());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default returns null, so no partial payload reaches the adapter.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
