/*
 * Binds the serial-number rows of one asset model, each built from an AssetEquipmentModel.
 * onCreateViewHolder stores the parent's context and fetches localized labels, and
 * onBindViewHolder depends on both. Binding therefore works only after a holder has been created,
 * which RecyclerView guarantees. A bind shows the serial number, a stop icon, optional reference,
 * location, department and customer lines, and a warranty or AMC icon. A tap on a row's layoutItem
 * goes through the holder to the AssetClickListener with the row's layout position.
 */
package com.symera.innomaint.asset.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssetAssistHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.AssetListItemChildBinding;
import com.symera.innomaint.feature.asset.model.AssetEquipmentModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Final, and bound only to asset_listitem_child rows.
 */
public final class AssetSerialListAdapter extends RecyclerView.Adapter<AssetSerialListAdapter.AssetViewHolder> {


    /**
     * The one listener given to the constructor. Every holder receives it too, and clicks read it
     * through getListener().
     */
    private final AssetClickListener listener;
    /**
     * The caller's list itself, not a copy; this adapter only reads it.
     */
    private ArrayList<AssetEquipmentModel> assetList;
    /**
     * Assigned in onCreateViewHolder(). onBindViewHolder() relies on it already being set.
     */
    public Context context;

    /**
     * These labels stay empty until onCreateViewHolder() fills them, and every holder creation
     * re-reads them from the current context.
     */
    private String locationLabel = "";

    private String departmentLabel = "";

    private String customerLabel = "";


    public AssetSerialListAdapter(@NotNull ArrayList<AssetEquipmentModel> assetModelList, @NotNull AssetClickListener onItemClickListener) {
        this.assetList = assetModelList;
        this.listener = onItemClickListener;
    }

    public final AssetClickListener getListener() {
        return this.listener;
    }

    /**
     * Reads the row from assetList on each access. context and the three labels come from the
     * latest onCreateViewHolder call.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull AssetViewHolder holder, int position) {
        // Only is_running == 2 shows the stop icon; every other value hides it.
        if (assetList.get(position).is_running() == 2) {
            ImageView imageView = holder.getBinding().icStopAsset;
            imageView.setVisibility(View.VISIBLE);
        } else {
            ImageView imageView = holder.getBinding().icStopAsset;
            imageView.setVisibility(View.GONE);
        }

        TextView txtSerialNo = holder.getBinding().txtSerialNo;
        // The serial number is the only argument of R.string.asset_concat, so any prefix or suffix
        // comes from that resource.
        txtSerialNo.setText(context.getResources().getString(R.string.asset_concat, assetList.get(position).getSerialnumber()));

        TextView txtAssetNo;
        // A field is shown only when defaultIfEmpty() does not return "--". Every branch also sets
        // visibility, because holders are reused.
        if (!"--".equals(AppHelper.utils.defaultIfEmpty(assetList.get(position).getAsset_reference_number()))) {
            txtAssetNo = holder.getBinding().txtAssetNo;
            // The reference number is shown as stored, without a label, unlike the lines below.
            txtAssetNo.setText(assetList.get(position).getAsset_reference_number());
            txtAssetNo = holder.getBinding().txtAssetNo;
            txtAssetNo.setVisibility(View.VISIBLE);
        } else {
            txtAssetNo = holder.getBinding().txtAssetNo;
            txtAssetNo.setVisibility(View.GONE);
        }

        TextView textView;
        if (!"--".equals(AppHelper.utils.defaultIfEmpty(assetList.get(position).getLocation_name()))) {
            textView = holder.getBinding().txtAssetLocation;
            textView.setVisibility(View.VISIBLE);
            textView = holder.getBinding().txtAssetLocation;
            String locationFormat = context.getResources().getString(R.string.details_concat);
            // details_concat takes the label first and the value second. The same order is used
            // for department and customer.
            Object[] locationArgs = new Object[]{locationLabel, assetList.get(position).getLocation_name()};
            // Arrays.copyOf passes a copy of the two arguments. String.format without a locale
            // uses the device's default locale.
            String locationText = String.format(locationFormat, Arrays.copyOf(locationArgs, locationArgs.length));
            textView.setText(locationText);
        } else {
            textView = holder.getBinding().txtAssetLocation;
            textView.setVisibility(View.GONE);
        }

        // Same rules as location, using departmentLabel and department_name.
        if (!"--".equals(AppHelper.utils.defaultIfEmpty(assetList.get(position).getDepartment_name()))) {
            textView = holder.getBinding().txtDepartmentName;
            textView.setVisibility(View.VISIBLE);
            textView = holder.getBinding().txtDepartmentName;
            String departmentFormat = context.getResources().getString(R.string.details_concat);
            Object[] departmentArgs = new Object[]{departmentLabel, assetList.get(position).getDepartment_name()};
            String departmentText = String.format(departmentFormat, Arrays.copyOf(departmentArgs, departmentArgs.length));
            textView.setText(departmentText);
        } else {
            textView = holder.getBinding().txtDepartmentName;
            textView.setVisibility(View.GONE);
        }

        // company_name is checked first; canShowAssist is consulted only for rows that have a
        // company name.
        if (!"--".equals(AppHelper.utils.defaultIfEmpty(assetList.get(position).getCompany_name()))) {
            AssetAssistHelper.Companion assistHelper = AssetAssistHelper.instance;
            // The customer name needs both a non-empty company name and canShowAssist() returning
            // false; otherwise the row hides it.
            if (!assistHelper.canShowAssist(context)) {
                textView = holder.getBinding().txtCustomerName;
                textView.setVisibility(View.VISIBLE);
                textView = holder.getBinding().txtCustomerName;
                String customerFormat = this.context.getResources().getString(R.string.details_concat);
                Object[] customerArgs = new Object[]{customerLabel, assetList.get(position).getCompany_name()};
                String customerText = String.format(customerFormat, Arrays.copyOf(customerArgs, customerArgs.length));
                textView.setText(customerText);
            } else {
                textView = holder.getBinding().txtCustomerName;
                textView.setVisibility(View.GONE);
            }
        } else {
            textView = holder.getBinding().txtCustomerName;
            textView.setVisibility(View.GONE);
        }

        AssetAssistHelper.Companion contractHelper = AssetAssistHelper.instance;
        ImageView ivWarranty;
        // The pending check comes first, so a type that passes both checks shows the warranty
        // icon, not the AMC icon.
        if (contractHelper.isStatusPending(assetList.get(position).getIn_contract_type())) {
            // One ivWarranty view holds either icon; the image resource is switched instead of
            // using two views.
            ivWarranty = holder.getBinding().ivWarranty;
            ivWarranty.setVisibility(View.VISIBLE);
            ivWarranty = holder.getBinding().ivWarranty;
            ivWarranty.setImageResource(R.drawable.ic_warranty);
        } else if (contractHelper.isApproved(assetList.get(position).getIn_contract_type())) {
            ivWarranty = holder.getBinding().ivWarranty;
            ivWarranty.setVisibility(View.VISIBLE);
            ivWarranty = holder.getBinding().ivWarranty;
            ivWarranty.setImageResource(R.drawable.ic_amc);
        } else {
            ivWarranty = holder.getBinding().ivWarranty;
            // Hidden when neither check passes, so a reused holder does not keep an earlier icon.
            ivWarranty.setVisibility(View.GONE);
        }

    }


    @NotNull
    @Override
    public AssetViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Overwritten on each holder creation, so binds use the context of the most recent parent.
        // The labels below are fetched again each time.
        this.context = parent.getContext();
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        // Labels are localized through the parent's context here, once per created holder, and
        // later reused by every bind.
        this.locationLabel = assistHelper.getLocalizedString(this.context, "ASSIST_LOCATION");
        this.departmentLabel = assistHelper.getLocalizedString(this.context, "ASSIST_DEPARTMENT");
        this.customerLabel = assistHelper.getLocalizedString(this.context, "ASSIST_CUSTOMER_NAME");
        // attachToParent is false because RecyclerView adds the row itself.
        AssetListItemChildBinding assetListItemHeaderBinding = (AssetListItemChildBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.asset_listitem_child, parent, false);
        // this.new creates the inner holder tied to this adapter, which its onClick uses for
        // getListener().
        return this.new AssetViewHolder(assetListItemHeaderBinding, this.listener);
    }


    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return this.assetList.size();
    }


    /**
     * Because each position is its own type, RecyclerView reuses a holder only at the same
     * position. Five serials, once all shown, create five holders, and each creation repeats the
     * label lookups in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type. onCreateViewHolder() ignores viewType and
        // always inflates the same layout.
        return position;
    }


    /**
     * listener for item click
     */
    public interface AssetClickListener {
        /**
         * v is the row's layoutItem view, as set in AssetViewHolder.
         */
        void onItemClick(int position, @NotNull View v);
    }


    public final class AssetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Kept so onBindViewHolder reaches the child views without lookups.
         */
        private final AssetListItemChildBinding binding;
        /**
         * Stored, but onClick reads the adapter's listener instead. Both are the same object,
         * since onCreateViewHolder passes this.listener.
         */
        private final AssetClickListener listener;

        public AssetViewHolder(@NotNull AssetListItemChildBinding assetListItemChildBinding,
                               @NotNull AssetClickListener listener) {
            super(assetListItemChildBinding.getRoot());
            this.binding = assetListItemChildBinding;
            this.listener = listener;
            // Only taps on layoutItem are handled; parts of the root outside it do not trigger a
            // click.
            assetListItemChildBinding.layoutItem.setOnClickListener(this);
        }


        public final AssetListItemChildBinding getBinding() {
            return this.binding;
        }


        @Override
        public void onClick(@Nullable View view) {
            AssetClickListener clickListener = AssetSerialListAdapter.this.getListener();
            int layoutPosition = this.getLayoutPosition();
            // Reports the position at click time, not the one bound, so it matches the row
            // currently shown.
            clickListener.onItemClick(layoutPosition, Objects.requireNonNull(view));
        }
    }
}
