/*
 * Lists child schedules; each row shows a status label and colour, the scheduled time, the
 * maintenance name and the reference id, and a tap reports the row's ChildScheduleModel.
 * onCreateViewHolder stores the parent's Context, which onBindViewHolder uses with the string
 * resources and formatting helpers. updateChildSchedules replaces the list's contents in place and
 * lets DiffUtil dispatch only the differences.
 */
package com.symera.innomaint.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.ScheduleTextHelper;
import com.symera.innomaint.databinding.FourLabelBinding;
import com.symera.innomaint.feature.schedule.model.ChildScheduleModel;
import com.symera.innomaint.feature.schedule.model.diff.ChildScheduleDiffCallback;

import java.util.ArrayList;
import java.util.Arrays;

public final class ChildScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and changed in place by updateChildSchedules, so the list given to the
     * constructor changes with each update.
     */
    private ArrayList<ChildScheduleModel> childScheduleList;
    private ScheduleClickListener onItemClickListener;
    public Context context;

    public final ScheduleClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public ChildScheduleAdapter(ArrayList<ChildScheduleModel> childScheduleList, ScheduleClickListener onItemClickListener) {
        this.childScheduleList = childScheduleList;
        this.onItemClickListener = onItemClickListener;
    }

    public final void updateChildSchedules(ArrayList<ChildScheduleModel> list) {
        // The diff compares the old contents before they are cleared. list must not be the same
        // instance as childScheduleList, since clear would then empty it before addAll.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChildScheduleDiffCallback(this.childScheduleList, list));
        this.childScheduleList.clear();
        this.childScheduleList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return childScheduleList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolderHolder, int position) {
        if (recyclerViewHolderHolder instanceof ScheduleViewHolder) {
            ScheduleViewHolder holder = (ScheduleViewHolder) recyclerViewHolderHolder;
            // Label and colour both come from ScheduleTextHelper, keyed on the same
            // schedule_status. Color.parseColor throws IllegalArgumentException if the returned
            // code is not a colour string it can parse.
            holder.getBinding().txtStatus.setText(ScheduleTextHelper.formatter.getScheduleStatusLabel(context, childScheduleList.get(position).getSchedule_status()));
            holder.getBinding().txtStatus.setTextColor(Color.parseColor(ScheduleTextHelper.formatter.getScheduleStatusColorCode(context, childScheduleList.get(position).getSchedule_status())));
            // Stored timestamps use the 24-hour pattern yyyy-MM-dd HH:mm:ss and are shown as day,
            // abbreviated month, year and a 12-hour time with an AM/PM marker.
            holder.getBinding().txtTime.setText(AppHelper.utils.convertDateFormat(childScheduleList.get(position).getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
            holder.getBinding().txtSchName.setText(childScheduleList.get(position).getMaintenance_name());
            // details_concat takes two arguments: the localized label for ASSIST_SCHEDULE_ID, then
            // the schedule reference id.
            String template = context.getResources().getString(R.string.details_concat);
            String scheduleIdText = String.format(template, Arrays.copyOf(new Object[]{AssistHelper.companion.getLocalizedString(context, "ASSIST_SCHEDULE_ID"), childScheduleList.get(position).getSchedule_reference_id()}, 2));
            holder.getBinding().txtSchId.setText(scheduleIdText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // The child_schedule_list_item layout is inflated through the FourLabelBinding type.
        FourLabelBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.child_schedule_list_item, parent, false);
        return new ScheduleViewHolder(itemBinding);
    }

    public interface ScheduleClickListener {
        void onScheduleClick(View view, ChildScheduleModel childScheduleModel);
    }

    public final class ScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final FourLabelBinding binding;

        public final FourLabelBinding getBinding() {
            return binding;
        }

        public ScheduleViewHolder(FourLabelBinding childScheduleListItemBinding) {
            super(childScheduleListItemBinding.getRoot());
            this.binding = childScheduleListItemBinding;
            // The rlChildScheduleMerge container takes taps for the whole row.
            childScheduleListItemBinding.rlChildScheduleMerge.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition picks the model from childScheduleList as laid out now, and the
            // listener gets that model together with the tapped view.
            getOnItemClickListener().onScheduleClick(v, childScheduleList.get(getLayoutPosition()));
        }
    }
}
