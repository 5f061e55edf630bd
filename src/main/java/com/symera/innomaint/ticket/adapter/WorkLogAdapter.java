/*
 * Shows a ticket's work-log entries as a RecyclerView list, one row per WorkLogModel.
 * onCreateViewHolder inflates a data-bound row and wraps it in a WorkLogViewHolder.
 * onBindViewHolder then fills that row's date, time, HTML status text and status icon from the
 * entry at the given position. setWorkLogs swaps the backing list and has every row rebound.
 */
package com.symera.innomaint.ticket.adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.databinding.WorkLogListItemBinding2;
import com.symera.innomaint.feature.ticket.model.WorkLogModel;

import java.util.ArrayList;

public final class WorkLogAdapter extends RecyclerView.Adapter<WorkLogAdapter.WorkLogViewHolder> {
    /**
     * The caller's list itself, not a copy; onBindViewHolder indexes it by position and its size
     * is the item count.
     */
    private ArrayList<WorkLogModel> workLogs;

    public WorkLogAdapter(ArrayList<WorkLogModel> arrayList) {
        this.workLogs = arrayList;
    }

    /**
     * Maps status codes to icons. Codes without a case (0, 8 to 11, 15 and above) clear the
     * image.
     */
    private final void setStatusIcon(int n, ImageView imageView) {
        // Each case returns right away, and the default sets a null drawable so a recycled row
        // does not keep the icon of the entry it showed before.
        switch (n) {
            case 14: {
                imageView.setImageResource(R.drawable.ticket_history_agency_approval);
                return;
            }
            case 13: {
                imageView.setImageResource(R.drawable.ticket_history_cust_ack);
                return;
            }
            case 12: {
                imageView.setImageResource(R.drawable.ticket_history_fixed);
                return;
            }
            case 7: {
                imageView.setImageResource(R.drawable.ticket_history_agency_spare_approval);
                return;
            }
            case 6: {
                imageView.setImageResource(R.drawable.ticket_history_cust_spare_approval);
                return;
            }
            case 5: {
                imageView.setImageResource(R.drawable.ticket_history_inprogress);
                return;
            }
            case 4: {
                imageView.setImageResource(R.drawable.ticket_history_re_assign);
                return;
            }
            case 3: {
                imageView.setImageResource(R.drawable.ticket_history_accepted);
                return;
            }
            case 2: {
                imageView.setImageResource(R.drawable.ticket_history_assigned);
                return;
            }
            case 1: {
                imageView.setImageResource(R.drawable.ticket_history_new);
                return;
            }
            default: {
                imageView.setImageDrawable(null);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.workLogs.size();
    }

    @Override
    public void onBindViewHolder(WorkLogViewHolder workLogViewHolder, int n) {
        Object object = this.workLogs.get(n);
        WorkLogModel workLogModel = (WorkLogModel) object;
        TextView txtDate = workLogViewHolder.getBinding().txtDate;
        // Both views parse the same date_time string, which must match yyyy-MM-dd HH:mm:ss;
        // txtDate shows day, short month name and year, and txtTime uses a 12-hour clock, so
        // 14:05:00 shows as 02:05 PM.
        txtDate.setText(AppHelper.utils.convertDateFormat(workLogModel.getDate_time(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
        TextView txtTime = workLogViewHolder.getBinding().txtTime;
        txtTime.setText(AppHelper.utils.convertDateFormat(workLogModel.getDate_time(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
        StringBuilder statusText = new StringBuilder();
        ArrayList<String> messages = workLogModel.getStatusMessage();
        int size = messages.size();
        // The first message replaces the empty builder and each later one is appended after the
        // separator, so [A, B] becomes A<br><br>B; an empty list leaves the text empty.
        for (int i = 0; i < size; ++i) {
            if (i == 0) {
                statusText = new StringBuilder(messages.get(i));
                continue;
            }
            // Messages are separated by a blank line in the rendered HTML
            statusText.append("<br><br>").append(messages.get(i));
        }
        TextView txtStatus = workLogViewHolder.getBinding().txtStatus;
        // From API 24 fromHtml takes a flags argument, where 0 is the legacy mode; older versions
        // only have the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            txtStatus.setText(Html.fromHtml(statusText.toString(), 0));
        } else {
            txtStatus.setText(Html.fromHtml(statusText.toString()));
        }
        int status = workLogModel.getStatus();
        ImageView ivStatusIcon = workLogViewHolder.getBinding().ivStatusIcon;
        this.setStatusIcon(status, ivStatusIcon);
    }

    @Override
    public WorkLogViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params come from it.
        WorkLogListItemBinding2 workLogListItemBinding = (WorkLogListItemBinding2) DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()), R.layout.worklog_list_item, viewGroup, false);
        return new WorkLogViewHolder(workLogListItemBinding);
    }

    public final void setWorkLogs(ArrayList<WorkLogModel> arrayList) {
        this.workLogs = arrayList;
        // No per-item change is reported, so every visible row is rebound.
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the row's generated binding so onBindViewHolder reaches its views directly; the
     * binding's root becomes the itemView.
     */
    public final class WorkLogViewHolder
    extends RecyclerView.ViewHolder {
        private final WorkLogListItemBinding2 binding;

        public WorkLogViewHolder(WorkLogListItemBinding2 workLogListItemBinding2) {
            super(workLogListItemBinding2.getRoot());
            this.binding = workLogListItemBinding2;
        }

        public final WorkLogListItemBinding2 getBinding() {
            return this.binding;
        }
    }

}
