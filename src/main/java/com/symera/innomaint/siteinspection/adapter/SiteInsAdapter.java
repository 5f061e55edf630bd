/*
 * Shows site inspection rows from a list held by reference and reports taps to one listener.
 * updateItems changes that list in place and lets DiffUtil work out which rows changed.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder then uses it for strings
 * and colours, so binding relies on a holder having been created first. Each bind sets every shown
 * value again, including the visibility of the accept and reject labels, because holders are
 * reused.
 */
package com.symera.innomaint.siteinspection.adapter;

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
import com.symera.innomaint.databinding.SiteinsListItemBinding;
import com.symera.innomaint.diff.SiteInsDiffCallback;
import com.symera.innomaint.feature.siteinspection.model.SiteInsModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adapter for the site inspection list. A tap on the row, or on its accept or reject label, reports
 * that row's model with the tapped view. The labels show only for new inspections (site_status 1).
 */
public final class SiteInsAdapter extends RecyclerView.Adapter<SiteInsAdapter.SiteInsViewHolder> {
    /**
     * The caller's own list, not a copy; updateItems clears and refills it, so the caller sees the
     * new rows too.
     */
    private final ArrayList<SiteInsModel> itemList;
    private final ItemClickListener itemClickListener;
    /**
     * Null until the first holder is created.
     */
    private Context context;

    public SiteInsAdapter(ArrayList<SiteInsModel> itemList, ItemClickListener itemClickListener) {
        super();
        this.itemList = itemList;
        this.itemClickListener = itemClickListener;
    }

    public final ArrayList<SiteInsModel> getItemList() {
        return this.itemList;
    }

    /**
     * The diff is computed while itemList still holds the old rows, then the new rows are copied in
     * and the updates dispatched.
     */
    public final void updateItems(ArrayList<SiteInsModel> list) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SiteInsDiffCallback(this.itemList, list));
        this.itemList.clear();
        this.itemList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public void onBindViewHolder(SiteInsViewHolder holder, int position) {
        SiteInsModel model = this.itemList.get(position);
        SiteinsListItemBinding binding = holder.getBinding();
        // The label and the value fill the two placeholders of this format string for the customer
        // and location lines.
        String format = this.context.getResources().getString(R.string.details_concat);
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        AppHelper.Utils utils = AppHelper.utils;
        binding.txtRequestNo.setText(model.getRequest_number());
        binding.txtCustomerName.setText(String.format(format, Arrays.copyOf(new Object[]{assistHelper.getLocalizedString(this.context, "ASSIST_CUSTOMER_NAME"), model.getCusotomer_name()}, 2)));
        binding.txtLocation.setText(String.format(format, Arrays.copyOf(new Object[]{assistHelper.getLocalizedString(this.context, "ASSIST_LOCATION"), model.getLocation_name()}, 2)));
        // The stored 24-hour timestamp is shown as day, abbreviated month and year, with a 12-hour
        // time and AM or PM.
        binding.txtDate.setText(utils.convertDateFormat(model.getSite_assigned_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
        binding.txtStatus.setText(utils.getLocalizedStatusName(this.context, model.getSite_status()));
        try {
            // parseColor throws for a colour code it cannot read; the exception is logged and the
            // text keeps the colour it had, which on a reused holder is the previous row's colour.
            binding.txtStatus.setTextColor(Color.parseColor(utils.getColorCode(this.context, model.getSite_status())));
        } catch (Exception e) {
            assistHelper.logException(e);
        }
        // Status 1 shows both labels and every other status hides them, so a reused row never
        // keeps labels from an earlier status.
        int labelVisibility = model.getSite_status() == 1 ? View.VISIBLE : View.GONE;
        holder.acceptLabel.setText(assistHelper.getLocalizedString(this.context, "ASSIST_ACCEPT"));
        holder.acceptLabel.setVisibility(labelVisibility);
        holder.rejectLabel.setText(assistHelper.getLocalizedString(this.context, "ASSIST_REJECT"));
        holder.rejectLabel.setVisibility(labelVisibility);
    }

    @Override
    public SiteInsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        SiteinsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.siteins_list_item, viewGroup, false);
        return new SiteInsViewHolder(binding);
    }

    public interface ItemClickListener {
        void onItemClick(SiteInsModel model, View view);
    }

    /**
     * Holder for one site inspection row; the row and both labels report their clicks.
     */
    public final class SiteInsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SiteinsListItemBinding binding;
        final android.widget.TextView acceptLabel;
        final android.widget.TextView rejectLabel;

        public SiteInsViewHolder(SiteinsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.acceptLabel = binding.getRoot().findViewById(R.id.tv_label_accept);
            this.rejectLabel = binding.getRoot().findViewById(R.id.tv_label_reject);
            binding.getRoot().findViewById(R.id.cv_parent).setOnClickListener(this);
            this.acceptLabel.setOnClickListener(this);
            this.rejectLabel.setOnClickListener(this);
        }

        public final SiteinsListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, not bind time, so after updateItems the reported
            // model matches the current list; when there is no position, as for a row being
            // removed, the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The tapped view is passed along so the listener can tell the row from the accept or
            // reject label.
            SiteInsAdapter.this.itemClickListener.onItemClick(SiteInsAdapter.this.itemList.get(position), view);
        }
    }
}
