/*
 * Shows meter reading history entries in a RecyclerView, with a loading row from
 * ProgressViewHolder for any entry whose id equals the empty string. onCreateViewHolder stores the
 * parent's context, which onBindViewHolder later needs to build the localized reading text.
 * updateList replaces the contents through DiffUtil. Each entry shows its reading date,
 * reformatted with the time of day kept, and its meter value after a localized label.
 */
package com.symera.innomaint.meterreading.adapter;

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
import com.symera.innomaint.databinding.MeterReadingHistoryListItemBinding;
import com.symera.innomaint.feature.monitoring.model.MonitoringMeterListModel;
import com.symera.innomaint.feature.monitoring.model.diff.MonitoringMeterListDiffCallback;
import com.symera.innomaint.feature.adapter.ProgressViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * adapter for meter reading list
 */
public final class MeterReadingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With no initializer this starts at the int default of 0, which keeps it apart from
     * historyViewType (1).
     */
    private int progressViewType;
    private Context context;
    /**
     * This is the caller's instance from the constructor, and updateList edits it in place, so the
     * adapter and the caller share one list.
     */
    private ArrayList<MonitoringMeterListModel> meterReadingHistoryList;
    private final MeterReadingHistoryAdapter.HistoryClickListener onItemClickListener;
    private final int historyViewType = 1;

    /**
     * The diff is computed while the backing list still holds the old entries; the new entries are
     * then copied into that same instance, and the changes are dispatched once the item count
     * matches the new data.
     */
    public final void updateList(ArrayList<MonitoringMeterListModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        MonitoringMeterListDiffCallback diffCallback = new MonitoringMeterListDiffCallback(this.meterReadingHistoryList, list);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        Intrinsics.checkExpressionValueIsNotNull(diffResult, "DiffUtil.calculateDiff(M\u2026eadingHistoryList, list))");
        this.meterReadingHistoryList.clear();
        this.meterReadingHistoryList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.meterReadingHistoryList.size();
    }

    /**
     * For example, an entry with id "12" gives historyViewType 1, while an entry with id "" gives
     * progressViewType 0 and the spinner row.
     */
    @Override
    public int getItemViewType(int position) {
        // an item with an empty id stands for the loading row
        boolean isEmptyId = Intrinsics.areEqual(meterReadingHistoryList.get(position).getId(), "");
        int viewType = this.historyViewType;
        if (!isEmptyId) {
            viewType = this.historyViewType;
        }
        else{
            viewType = this.progressViewType;
        }


        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (holder instanceof MeterReadingHistoryAdapter.HistoryViewHolder) {
            Object item = meterReadingHistoryList.get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "meterReadingHistoryList[position]");
            MonitoringMeterListModel monitoringMeterListModel = (MonitoringMeterListModel) item;
            TextView tvDate = ((MeterReadingHistoryAdapter.HistoryViewHolder) holder).getBinding().tvDate;
            Intrinsics.checkExpressionValueIsNotNull(tvDate, "holder.meterReadingHistoryListItemBinding.tvDate");
            String dates = monitoringMeterListModel.getMeter_reading_date();
            // Unlike the asset list, the target pattern here keeps the time, giving "dd-MMM-yyyy
            // HH:mm:ss" from a "yyyy-MM-dd HH:mm:ss" input.
            String dateout = AppHelper.utils.convertDateFormat(dates, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss");
            tvDate.setText(dateout);
            TextView tvMeterRead = ((MeterReadingHistoryAdapter.HistoryViewHolder) holder).getBinding().tvMeterRead;
            Intrinsics.checkExpressionValueIsNotNull(tvMeterRead, "holder.meterReadingHisto\u2026stItemBinding.tvMeterRead");
            // context is assigned in onCreateViewHolder, so this branch throws only if a bind runs
            // before any holder has been created.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            String format = context.getResources().getString(R.string.details_concat);
            Intrinsics.checkExpressionValueIsNotNull(format, "context.resources.getStr\u2026(R.string.details_concat)");
            Object[] formatArgs = new Object[2];
            AssistHelper.Companion assistHelper = AssistHelper.companion;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The label is fetched from localized strings on every bind rather than once per
            // holder; it becomes the first argument to details_concat, with the meter value as the
            // second.
            formatArgs[0] = assistHelper.getLocalizedString(context, "ASSIST_MONITORING");
            formatArgs[1] = monitoringMeterListModel.getMeter_value();
            format = java.lang.String.format(format, Arrays.copyOf(formatArgs, 2));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            tvMeterRead.setText(format);
        } else {
            ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
        }

    }

    /**
     * Stores the parent's context for later binds, then inflates the layout that matches the view
     * type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(parentContext, "parent.context");
        this.context = parentContext;
            // Any view type other than historyViewType, including progressViewType 0, gets the
            // progress layout.
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder;
            if (viewType == this.historyViewType) {
            MeterReadingHistoryListItemBinding meterReadingHistoryListItemBinding = (MeterReadingHistoryListItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.meter_reading_history_list_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(meterReadingHistoryListItemBinding, "meterReadingAssetListItemBinding");
            viewHolder = new MeterReadingHistoryAdapter.HistoryViewHolder(meterReadingHistoryListItemBinding, this.onItemClickListener);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            viewHolder = new ProgressViewHolder(v);
        }

        return viewHolder;
    }

    /**
     * Both arguments must be non-null; the list instance is stored as given rather than copied.
     */
    public MeterReadingHistoryAdapter(ArrayList<MonitoringMeterListModel> meterReadingHistoryList, MeterReadingHistoryAdapter.HistoryClickListener onItemClickListener) {
        super();
        Intrinsics.checkParameterIsNotNull(meterReadingHistoryList, "meterReadingHistoryList");
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");

        this.meterReadingHistoryList = meterReadingHistoryList;
        this.onItemClickListener = onItemClickListener;
    }

    public interface HistoryClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * onClick passes the clicked view and the row's layout position, read at click time, to the
     * HistoryClickListener.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final MeterReadingHistoryListItemBinding binding;
        private final MeterReadingHistoryAdapter.HistoryClickListener listener;

        public final MeterReadingHistoryListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.listener.onItemClick(this.getLayoutPosition(), view);
        }

        public HistoryViewHolder(MeterReadingHistoryListItemBinding meterReadingHistoryListItemBinding, MeterReadingHistoryAdapter.HistoryClickListener listener) {
            super(meterReadingHistoryListItemBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(meterReadingHistoryListItemBinding, "meterReadingHistoryListItemBinding");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.binding = meterReadingHistoryListItemBinding;
            this.listener = listener;
        }
    }
}
