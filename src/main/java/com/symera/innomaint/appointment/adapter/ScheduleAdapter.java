/*
 * Shows a selectable list of schedules in a RecyclerView, where an item whose id is the empty
 * string stands for a loading row. The constructor's list is kept and is updated in place by
 * updateList through DiffUtil. onCreateViewHolder builds the localized label formats that
 * onBindViewHolder fills with each schedule's name and reference id. A tap on a row's layout
 * reaches ScheduleClickListener together with that schedule.
 */
package com.symera.innomaint.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ScheduleSelectItemBinding;
import com.symera.innomaint.feature.adapter.ProgressViewHolder;
import com.symera.innomaint.feature.appointment.model.AllScheduleModel;
import com.symera.innomaint.feature.appointment.model.diff.ScheduleDiffCallback;

import java.util.ArrayList;
import java.util.Arrays;

public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<AllScheduleModel> scheduleList;
    private final int scheduleViewType = 1;
    /**
     * Left at the int default of 0, so it never equals scheduleViewType; items with an empty id
     * are therefore routed to the progress row.
     */
    private int progressViewType;
    private final ScheduleClickListener listener;
    private Context context;
    private String scheduleIdFormat="",scheduleNameFormat="";
    public ScheduleAdapter(ArrayList<AllScheduleModel> scheduleList, ScheduleClickListener onItemClickListener) {
        this.scheduleList = scheduleList;
        this.listener = onItemClickListener;

    }


    /**
     * The diff must be computed before the old contents are cleared. The list is then refilled in
     * place, so the caller's list object and the adapter's list stay one and the same.
     */
    public final void updateList(ArrayList<AllScheduleModel> list) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ScheduleDiffCallback(this.scheduleList, list));
        this.scheduleList.clear();
        this.scheduleList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.scheduleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item with an empty id stands for the loading row
        return "".equals(this.scheduleList.get(position).getId()) ? this.progressViewType : this.scheduleViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScheduleViewHolder) {
            TextView scheduleNameView = ((ScheduleViewHolder)holder).getBinding().txtSchName;
            // Each field is its label format with %s replaced by the item's value, which is passed
            // as a one-element varargs array.
            String scheduleName = String.format(this.scheduleNameFormat, Arrays.copyOf(new Object[]{this.scheduleList.get(position).getMaintenance_name()}, 1));
            scheduleNameView.setText(scheduleName);

            TextView scheduleIdView = ((ScheduleViewHolder)holder).getBinding().tvSchId;
            String scheduleId = String.format(this.scheduleIdFormat, Arrays.copyOf(new Object[]{this.scheduleList.get(position).getSchedule_reference_id()}, 1));
            scheduleIdView.setText(scheduleId);

            TextView dateView = ((ScheduleViewHolder)holder).getBinding().tvDate;
            // Converts a 24-hour yyyy-MM-dd HH:mm:ss timestamp to day, abbreviated month name and
            // year with a 12-hour clock and an AM/PM marker. Unlike the other two fields, it has
            // no label.
            dateView.setText(AppHelper.utils.convertDateFormat(this.scheduleList.get(position).getSchedule_date(),"yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));


       } else {
            ((ProgressViewHolder)holder).getProgressBar().setIndeterminate(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        this.context = parentContext;
        // Recomputed on each holder creation and read by onBindViewHolder, which only runs after a
        // holder has been created.
        scheduleIdFormat = "" + AssistHelper.companion.getLocalizedString(this.context, "ASSIST_SCHEDULE_ID") + ": %s";
        scheduleNameFormat = "" + AssistHelper.companion.getLocalizedString(this.context, "ASSIST_SCHEDULE_NAME") + ": %s";
        RecyclerView.ViewHolder holder;
        // Any other view type, including the progress type 0, falls through to the loading row.
        if (viewType == this.scheduleViewType) {
            ScheduleSelectItemBinding scheduleListItemBinding=(ScheduleSelectItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.schedule_select_item, parent, false);
           holder = new ScheduleViewHolder(scheduleListItemBinding, this.listener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }

    public final class ScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ScheduleSelectItemBinding binding;

        private final ScheduleClickListener clickListener;

        public ScheduleViewHolder(ScheduleSelectItemBinding scheduleSelectItemBinding, ScheduleClickListener listener) {
            super(scheduleSelectItemBinding.getRoot());
            this.binding = scheduleSelectItemBinding;
            this.clickListener = listener;
            // Only the row layout is registered, so the listener receives that view on every tap.
            scheduleSelectItemBinding.layoutSchedule.setOnClickListener(this);
        }

        public final ScheduleSelectItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick( View view) {
            try {
                ScheduleClickListener scheduleClickListener = this.clickListener;
                // getLayoutPosition may return NO_POSITION (-1) during layout changes, so get can
                // throw; in that case the exception is logged and the tap is dropped.
                AllScheduleModel schedule = scheduleList.get(this.getLayoutPosition());
                scheduleClickListener.onScheduleClick(schedule, view);
            } catch (Exception e) {
                AssistHelper.companion.logException(e);

            }
        }
    }


    /**
     * onScheduleClick declares no checked exception; runtime failures from it are caught and
     * logged in onClick.
     */
    public interface ScheduleClickListener {

        void onScheduleClick(AllScheduleModel schedule, View view);


    }
}
