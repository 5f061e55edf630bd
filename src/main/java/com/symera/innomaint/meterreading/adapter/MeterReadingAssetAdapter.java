/*
 * Shows meter reading assets in a RecyclerView, with a loading row drawn by a ProgressViewHolder
 * for any item whose id is 0. onCreateViewHolder stores the parent's context and reloads six
 * localized field labels each time it runs. onBindViewHolder later reads that context and those
 * labels to build each field as a label plus a value through the details_concat resource.
 * updateList swaps in new data through DiffUtil. Taps on a row's root layout or its footer reach
 * the AssetClickListener together with the row's layout position.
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
import com.symera.innomaint.databinding.MeterReadingAssetListItemBinding;
import com.symera.innomaint.feature.monitoring.model.MonitoringModel;
import com.symera.innomaint.feature.monitoring.model.diff.MonitoringDiffCallback;
import com.symera.innomaint.feature.adapter.ProgressViewHolder;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.database.DatabaseUtils;
import com.symera.innomaint.utils.image_utils.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * adapter for display monitoring/meter reading assets list
 */
public final class MeterReadingAssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type returned for loading rows; with no initializer it starts at the int default of 0, which
     * keeps it apart from assetViewType (1).
     */
    private int progressViewType;
    /**
     * Set from the parent view in onCreateViewHolder; onBindViewHolder reads resources and lookup
     * labels through it, and RecyclerView creates a holder before it binds one.
     */
    public Context context;
    /**
     * The constructor keeps the caller's instance here, and updateList edits it in place, so
     * adapter and caller share one list.
     */
    private ArrayList<MonitoringModel> monitoringList;
    private final MeterReadingAssetAdapter.AssetClickListener onItemClickListener;
    private final int assetViewType = 1;
    /**
     * These labels start empty and are filled from localized strings in onCreateViewHolder; each
     * one becomes the first argument to details_concat in onBindViewHolder.
     */
    private String serialNumberLabel = "";
    private String modelNameLabel = "";
    private String monitoringPointLabel = "";
    private String measuringTypeLabel = "";
    private String frequencyLabel = "";
    private String durationLabel = "";

    /**
     * called when item is clicked
     */
    public interface AssetClickListener {

        /**
         * @param position position of selected item
         * @param view selected view
         */
        void onItemClick(int position, View view);
    }

    /**
     * Replaces the shown items with list and animates only the differences. The backing list is
     * the instance given to the constructor and is changed in place, so a caller holding that
     * instance sees the new contents too. That instance itself, edited in place, has no old
     * contents left to diff against, so all its rows are redrawn.
     */
    public final void updateList(ArrayList<MonitoringModel> list) {

        Intrinsics.checkParameterIsNotNull(list, "list");
        if (list == this.monitoringList) {
            notifyDataSetChanged();
            return;
        }
        // The diff is computed before the clear below, so monitoringList still holds the old rows
        // when calculateDiff compares them with the new list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MonitoringDiffCallback(this.monitoringList, list));
        Intrinsics.checkExpressionValueIsNotNull(diffResult, "DiffUtil.calculateDiff(M\u2026is.monitoringList, list))");
        // Clearing and refilling keeps the same list instance rather than replacing the field.
        this.monitoringList.clear();
        this.monitoringList.addAll(list);
        // Dispatched only after the list holds the new rows, so getItemCount already matches the
        // counts the diff reports.
        diffResult.dispatchUpdatesTo(this);

    }

    @Override
    public int getItemCount() {
        // Loading rows are counted too, since they are ordinary items in the same list.
        return this.monitoringList.size();
    }

    /**
     * For example, an item with id 7 gives assetViewType 1 and an asset row, while an item with id
     * 0 gives progressViewType 0 and the spinner row.
     */
    @Override
    public int getItemViewType(int position) {
        // an item with id 0 stands for the loading row
        return monitoringList.get(position).getId() != 0 ? this.assetViewType : this.progressViewType;
    }


    /**
     * Asset rows are filled field by field; any other holder is treated as a ProgressViewHolder,
     * matching the only two kinds that onCreateViewHolder builds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (holder instanceof MeterReadingAssetAdapter.AssetViewHolder) {
            Object item = monitoringList.get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "monitoringList[position]");
            MonitoringModel monitoringModel = (MonitoringModel) item;
            String imageTitle = monitoringModel.getEquipment_model_image();
            // The image is loaded by the equipment model's image title straight into the row's
            // avatar view.
            ImageUtils.loadImage(imageTitle, ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().avatarImage);
            TextView textView = ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().tvAssetsName;
            Intrinsics.checkExpressionValueIsNotNull(textView, "holder.meterReadingAsset\u2026tItemBinding.tvAssetsName");
            textView.setText(monitoringModel.getEquipments_name());
            TextView tvSerialNo = ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().tvSerialNo;
            Intrinsics.checkExpressionValueIsNotNull(tvSerialNo, "holder.meterReadingAssetListItemBinding.tvSerialNo");
            // context is assigned in onCreateViewHolder, so this branch throws only if a bind runs
            // before any holder has been created.
            if (this.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // details_concat is formatted with two arguments, the label first and then the value;
            // the same resource is reused for every label and value field below.
            String format = this.context.getResources().getString(R.string.details_concat);
            Intrinsics.checkExpressionValueIsNotNull(format, "context.resources.getStr\u2026(R.string.details_concat)");
            // Arrays.copyOf passes a fresh two-element array as the format arguments.
            format = java.lang.String.format(format, Arrays.copyOf(new Object[]{this.serialNumberLabel, monitoringModel.getSerialnumber()}, 2));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            tvSerialNo.setText(format);

            TextView tvModelName = ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().modelName;
            Intrinsics.checkExpressionValueIsNotNull(tvModelName, "holder.meterReadingAssetListItemBinding.modelName");
            if (this.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            format = this.context.getResources().getString(R.string.details_concat);
            Intrinsics.checkExpressionValueIsNotNull(format, "context.resources.getStr\u2026(R.string.details_concat)");
            format = java.lang.String.format(format, Arrays.copyOf(new Object[]{this.modelNameLabel, monitoringModel.getEquipment_model_name()}, 2));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            tvModelName.setText(format);

            TextView tvMonitoringPoint = ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().tvMonitoringPoint;
            Intrinsics.checkExpressionValueIsNotNull(tvMonitoringPoint, "holder.meterReadingAsset\u2026Binding.tvMonitoringPoint");
            if (this.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            format = this.context.getResources().getString(R.string.details_concat);
            Intrinsics.checkExpressionValueIsNotNull(format, "context.resources.getStr\u2026(R.string.details_concat)");
            format = java.lang.String.format(format, Arrays.copyOf(new Object[]{this.monitoringPointLabel, monitoringModel.getMonitoring_points_name()}, 2));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            tvMonitoringPoint.setText(format);

            TextView tvMeasuringType = ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().tvMeasuringType;
            Intrinsics.checkExpressionValueIsNotNull(tvMeasuringType, "holder.meterReadingAsset\u2026emBinding.tvMeasuringType");
            if (this.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            format = this.context.getResources().getString(R.string.details_concat);
            Intrinsics.checkExpressionValueIsNotNull(format, "context.resources.getStr\u2026(R.string.details_concat)");
            // The second slot is filled only after the lookup below, so the stored measuring type
            // is shown as its label from the monitoring type lookup rather than as a raw code.
            Object[] formatArgs = new Object[]{this.measuringTypeLabel, null};
            if (this.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            LookupKeys lookupKeys = LookupKeys.INSTANCE;
            // String.valueOf turns the numeric code into the lookup key; for example, a measuring
            // type of 2 is looked up as "2".
            formatArgs[1] = DatabaseUtils.getLookUpLabel(this.context, lookupKeys.getMonitoringTypeDropdown(), String.valueOf(monitoringModel.getMeasuring_type()));
            format = java.lang.String.format(format, Arrays.copyOf(formatArgs, 2));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            tvMeasuringType.setText(format);

            TextView tvFrequency = ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().tvFrequency;
            Intrinsics.checkExpressionValueIsNotNull(tvFrequency, "holder.meterReadingAsset\u2026stItemBinding.tvFrequency");
            if (this.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            format = this.context.getResources().getString(R.string.details_concat);
            Intrinsics.checkExpressionValueIsNotNull(format, "context.resources.getStr\u2026(R.string.details_concat)");
            formatArgs = new Object[]{this.frequencyLabel, null};
            if (this.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Frequency follows the same pattern: its code is turned into a string and replaced by
            // its label from the meter frequency interval lookup.
            formatArgs[1] = DatabaseUtils.getLookUpLabel(this.context, lookupKeys.getMeterFrequencyInterval(), String.valueOf(monitoringModel.getFrequency()));
            format = java.lang.String.format(format, Arrays.copyOf(formatArgs, 2));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            tvFrequency.setText(format);

            TextView tvDuration = ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().tvDuration;
            Intrinsics.checkExpressionValueIsNotNull(tvDuration, "holder.meterReadingAssetListItemBinding.tvDuration");
            if (this.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            format = this.context.getResources().getString(R.string.details_concat);
            Intrinsics.checkExpressionValueIsNotNull(format, "context.resources.getStr\u2026(R.string.details_concat)");
            // Duration has no lookup and is shown as its plain string value.
            format = java.lang.String.format(format, Arrays.copyOf(new Object[]{this.durationLabel, String.valueOf(monitoringModel.getDuration())}, 2));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            tvDuration.setText(format);

            TextView tvMeterReading = ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().etMeterReading;
            Intrinsics.checkExpressionValueIsNotNull(tvMeterReading, "holder.meterReadingAsset\u2026temBinding.etMeterReading");
            if (this.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // double_string_concat is formatted with a single argument, the meter value boxed by
            // Double.valueOf.
            format = this.context.getResources().getString(R.string.double_string_concat);
            Intrinsics.checkExpressionValueIsNotNull(format, "context.resources.getStr\u2026ing.double_string_concat)");
            format = java.lang.String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(monitoringModel.getMeter_value())}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            tvMeterReading.setText(format);

            TextView txtAssignedDate = ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().txtAssignedDate;
            Intrinsics.checkExpressionValueIsNotNull(txtAssignedDate, "holder.meterReadingAsset\u2026emBinding.txtAssignedDate");
            // The reading date is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "dd-MMM-yyyy", so
            // the time of day is dropped.
            String dates = AppHelper.utils.convertDateFormat(monitoringModel.getMeter_reading_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");
            txtAssignedDate.setText(dates);
            ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().txtAssignedDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calender, 0, 0, 0);
            ((MeterReadingAssetAdapter.AssetViewHolder) holder).getBinding().footerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_history, 0, 0, 0);
        } else {
            ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
        }

    }

    /**
     * This runs once per new holder, not once per bind, so the six labels are fetched again each
     * time a holder is created and stay empty until the first call.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(parentContext, "parent.context");
        // The context is kept in a field for onBindViewHolder, which has no parent view to read a
        // context from.
        this.context = parentContext;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        if (this.context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        this.serialNumberLabel = assistHelper.getLocalizedString(this.context, "ASSIST_SERIAL_NUMBER");
        if (this.context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        this.modelNameLabel = assistHelper.getLocalizedString(this.context, "ASSIST_MODEL_NAME");
        if (this.context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        this.monitoringPointLabel = assistHelper.getLocalizedString(this.context, "ASSIST_MONITORING_POINT_NAME");
        if (this.context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        this.measuringTypeLabel = assistHelper.getLocalizedString(this.context, "ASSIST_MEASURING_TYPE");
        if (this.context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        this.frequencyLabel = assistHelper.getLocalizedString(this.context, "ASSIST_FREQUENCY");
        if (this.context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        this.durationLabel = assistHelper.getLocalizedString(this.context, "ASSIST_DURATION");
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than assetViewType, including progressViewType 0, gets the progress
        // layout.
        if (viewType == this.assetViewType) {
            // The row is inflated with attachToParent set to false, because RecyclerView adds the
            // row view itself.
            MeterReadingAssetListItemBinding meterReadingAssetListItemBinding = (MeterReadingAssetListItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.meter_reading_asset_list_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(meterReadingAssetListItemBinding, "meterReadingAssetListItemBinding");
            viewHolder = new MeterReadingAssetAdapter.AssetViewHolder(meterReadingAssetListItemBinding, this.onItemClickListener);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            viewHolder = new ProgressViewHolder(v);
        }

        return viewHolder;
    }

    /**
     * Both arguments must be non-null; the list instance is stored as given, and updateList later
     * edits that same instance.
     */
    public MeterReadingAssetAdapter(ArrayList<MonitoringModel> monitoringList, MeterReadingAssetAdapter.AssetClickListener onItemClickListener) {
        super();
        Intrinsics.checkParameterIsNotNull(monitoringList, "monitoringList");
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");

        this.monitoringList = monitoringList;
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Holds the row binding for onBindViewHolder and turns clicks on the row into
     * AssetClickListener calls.
     */
    public final class AssetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final MeterReadingAssetListItemBinding binding;
        private final MeterReadingAssetAdapter.AssetClickListener listener;

        public final MeterReadingAssetListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            // getLayoutPosition is read at click time, so the listener gets the row's current
            // place in the laid-out list rather than the position it was bound at.
            this.listener.onItemClick(this.getLayoutPosition(), view);
        }

        public AssetViewHolder(MeterReadingAssetListItemBinding meterReadingAssetListItemBinding, MeterReadingAssetAdapter.AssetClickListener listener) {
            super(meterReadingAssetListItemBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(meterReadingAssetListItemBinding, "meterReadingAssetListItemBinding");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.binding = meterReadingAssetListItemBinding;
            this.listener = listener;
            // Both the whole row and its footer report clicks to the same listener, which can tell
            // them apart by the view argument.
            meterReadingAssetListItemBinding.rootLayout.setOnClickListener(this);
            meterReadingAssetListItemBinding.footerText.setOnClickListener(this);
        }
    }
}
