/*
 * Shows a flat list of GeneralDetailItem rows in a RecyclerView, where each item's isHeader flag
 * picks between a one-label header layout and a label/value row layout with a divider.
 * getItemViewType maps each item to a view type, onCreateViewHolder inflates the matching
 * data-binding layout, and onBindViewHolder fills that layout from the same list by position. Both
 * holder kinds keep the listener passed to the constructor, and their onClick forwards the
 * holder's layout position and the clicked view to it.
 */
package com.symera.innomaint.spare_parts_stock.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.bean.GeneralDetailItem;
import com.symera.innomaint.databinding.DetailsHeaderItemBinding;
import com.symera.innomaint.databinding.DividerLabelBinding;

import java.util.ArrayList;

public final class GeneralDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for header items. Other rows use itemViewType, which is never assigned and so
     * stays 0, which keeps the two types distinct.
     */
    private final int headerViewType = 1;
    private int itemViewType;

    // Variable List
    private ArrayList<GeneralDetailItem> generalDetails;
    private final OnItemClickListener onItemClickListener;

    public GeneralDetailsAdapter(ArrayList<GeneralDetailItem> generalDetailsList, OnItemClickListener onItemClickListener) {
        super();
        // The caller's list is kept by reference, not copied. Every method here reads it directly,
        // so RecyclerView must be notified whenever it changes.
        generalDetails = generalDetailsList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return generalDetails.size();

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry throws NullPointerException here, even though onBindViewHolder would accept
        // a null item and show null text.
        GeneralDetailItem elvis = generalDetails.get(position);
        if (elvis == null) {
            throw new NullPointerException();
        }
        return elvis.isHeader() ? headerViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class decides which views get filled, and onCreateViewHolder chose that
        // class from the view type.
        if (holder instanceof GeneralHeaderViewHolder) {

            TextView textView = ((GeneralHeaderViewHolder) holder).getBinding().txtLabel;
            GeneralDetailItem generalDetailItem = generalDetails.get(position);
            textView.setText(generalDetailItem != null ? generalDetailItem.getLabel() : null);
        } else if (holder instanceof GeneralDetailsViewHolder) {

            TextView textViewLabel = ((GeneralDetailsViewHolder) holder).getBinding().labelFirst;
            GeneralDetailItem generalDetailItem = generalDetails.get(position);
            textViewLabel.setText(generalDetailItem != null ? generalDetailItem.getLabel() : null);

            TextView textViewValue = ((GeneralDetailsViewHolder) holder).getBinding().labelSecond;
            generalDetailItem = generalDetails.get(position);
            textViewValue.setText(generalDetailItem != null ? generalDetailItem.getValue() : null);

            // Index of the last row. For example, with 5 items offSet is 4, so only the row at
            // position 4 hides its divider.
            int offSet = generalDetails.size() - 1;

            // No divider below the last row
            View divider = ((GeneralDetailsViewHolder) holder).getBinding().divider;
            // Visibility is set both ways on every bind. A recycled holder last shown as the final
            // row would otherwise keep its divider hidden.
            divider.setVisibility(position == offSet ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Header rows use details_header_item. Any other type, including the default 0, gets
        // details_view_item.
        if (viewType == headerViewType) {

            DetailsHeaderItemBinding rowViewHeaderBinding = (DetailsHeaderItemBinding) DataBindingUtil.inflate(inflater, R.layout.details_header_item, parent, false);

            OnItemClickListener listener = onItemClickListener;

            return new GeneralHeaderViewHolder(rowViewHeaderBinding, listener);
        } else {

            DividerLabelBinding rowViewHeaderBinding = (DividerLabelBinding) DataBindingUtil.inflate(inflater, R.layout.details_view_item, parent, false);

            OnItemClickListener listener = onItemClickListener;

            return new GeneralDetailsViewHolder(rowViewHeaderBinding, listener);
        }
    }

    public final class GeneralHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final DetailsHeaderItemBinding binding;
        private final OnItemClickListener listener;

        public final DetailsHeaderItemBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition indexes generalDetails directly because this adapter adds no extra
            // rows before the list.
            listener.onItemClick(getLayoutPosition(), view);
        }

        public GeneralHeaderViewHolder(DetailsHeaderItemBinding rowviewHeaderBinding, OnItemClickListener listener) {

            super(rowviewHeaderBinding.getRoot());
            binding = rowviewHeaderBinding;
            this.listener = listener;
        }

    }

    public final class GeneralDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final DividerLabelBinding binding;
        private final OnItemClickListener listener;

        public final DividerLabelBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(getLayoutPosition(), view);
        }

        public GeneralDetailsViewHolder(DividerLabelBinding rowviewDetailsBinding, OnItemClickListener listener) {

            super(rowviewDetailsBinding.getRoot());
            binding = rowviewDetailsBinding;
            this.listener = listener;
        }

    }

    /**
     * Called with the clicked row's position and the clicked view.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, View view);

    }
}
