/*
 * Compares an old and a new list of schedules for DiffUtil so a RecyclerView only updates the rows
 * that changed. DiffUtil reads both sizes, pairs rows through areItemsTheSame by id, then calls
 * areContentsTheSame on each pair to decide whether that row must be rebound.
 */
package com.symera.innomaint.feature.appointment.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.appointment.model.AllScheduleModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScheduleDiffCallback extends DiffUtil.Callback {

        /**
         * Both lists are stored as given, not copied, so callers must not change either one while
         * DiffUtil is running.
         */
        private final List<AllScheduleModel> oldList;
        private final List<AllScheduleModel> newList;
        public ScheduleDiffCallback( final List<AllScheduleModel> scheduleModelOldList,
                                     List<AllScheduleModel> scheduleModelNewList) {
            oldList = scheduleModelOldList;
            newList = scheduleModelNewList;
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
            // Intrinsics.areEqual is null-safe, so two schedules whose ids are both null are
            // treated as the same item.
            return Intrinsics.areEqual(oldList.get(oldItemPosition).getId(),
                            newList.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Relies on AllScheduleModel.equals, so the row is rebound whenever any field it
            // compares differs.
            return Intrinsics.areEqual(oldList.get(oldItemPosition),
                            newList.get(newItemPosition));
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The base method returns null, so DiffUtil asks for a full rebind of each changed
            // row.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }

    }
