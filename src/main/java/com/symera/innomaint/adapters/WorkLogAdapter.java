/*
 * Shows work log entries in a RecyclerView, each with its timestamp reformatted for display and
 * its status messages joined into one HTML-rendered block. The list is held by reference and read
 * on each bind.
 */
package com.symera.innomaint.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.databinding.WorkLogListItemBinding;
import com.symera.innomaint.feature.ticket.model.WorkLogModel;

import java.util.ArrayList;

/**
 * adapter class for WorkLog
 */
public final class WorkLogAdapter extends RecyclerView.Adapter<WorkLogAdapter.WorkLogViewHolder> {

    private ArrayList<WorkLogModel> workLogs;

    public WorkLogAdapter(ArrayList<WorkLogModel> workLog) {
        this.workLogs = workLog;
    }

    @Override
    public WorkLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WorkLogListItemBinding workLogListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.schedule_worklog_list_item, parent, false);
        return new WorkLogViewHolder(workLogListItemBinding);
    }

    @Override
    public void onBindViewHolder(WorkLogViewHolder holder, int position) {
        WorkLogModel workLogModel = workLogs.get(position);
        // Turns the stored 24-hour "yyyy-MM-dd HH:mm:ss" stamp into a day, short month name and
        // year form with 12-hour time and an AM/PM marker.
        holder.getBinding().txtDate.setText(AppHelper.Companion.convertDateFormat(workLogModel.getDate_time(),
                "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
        StringBuilder statusText = new StringBuilder();

        ArrayList<String> message = workLogModel.getStatusMessage();
        // Messages are joined with two HTML line breaks, and the first message starts the builder
        // so no break comes first. For example, [a, b, c] becomes a<br><br>b<br><br>c, and an
        // empty list gives empty text.
        for (int i = 0; i < message.size(); i++) {
            if (i == 0) {
                statusText = new StringBuilder(message.get(i));
            } else {
                statusText.append("<br><br>").append(message.get(i));
            }
        }
        // Legacy mode renders the joined string as HTML, so any markup inside the messages is
        // rendered too.
        holder.getBinding().txtStatus.setText(HtmlCompat.fromHtml(statusText.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public int getItemCount() {
        return workLogs.size();
    }

    public final class WorkLogViewHolder extends RecyclerView.ViewHolder {
        private final WorkLogListItemBinding binding;

        public WorkLogViewHolder(WorkLogListItemBinding workLogListItemBinding) {
            super(workLogListItemBinding.getRoot());
            this.binding = workLogListItemBinding;
        }

        public WorkLogListItemBinding getBinding() {
            return binding;
        }
    }
}
