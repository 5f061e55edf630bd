/*
 * Shows a RecyclerView list of spare parts, one row per WorkOrderSpareModel with its name and a
 * localized price line, and forwards row taps to an OnSpareClickListener. onCreateViewHolder
 * inflates each row and stores the parent's context in a shared field, which onBindViewHolder then
 * uses for resources and localized text. The list is held by reference: setSpareList swaps it and
 * refreshes every row, and clicks read the item from whichever list is current.
 */
package com.symera.innomaint.feature.workorder.spare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.BaseSparePriceBinding;
import com.symera.innomaint.feature.workorder.model.WorkOrderSpareModel;

import java.util.ArrayList;
import java.util.Arrays;

public final class WorkOrderSpareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<WorkOrderSpareModel> spareList;
    private WorkOrderSpareAdapter.OnSpareClickListener onItemClickListener;
    /**
     * Set in onCreateViewHolder. RecyclerView creates a holder before binding it, so the field is
     * filled before onBindViewHolder reads it.
     */
    public Context context;

    public WorkOrderSpareAdapter(ArrayList<WorkOrderSpareModel> spareModel, WorkOrderSpareAdapter.OnSpareClickListener onItemClickListener) {
        super();
        this.spareList = spareModel;
        this.onItemClickListener = onItemClickListener;
    }

    public final OnSpareClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final ArrayList<WorkOrderSpareModel> getSpareList() {

        return this.spareList;
    }

    public final void setSpareList(ArrayList<WorkOrderSpareModel> spareList) {
        this.spareList = spareList;
        // Rebinds every row, since any item of the replaced list may differ.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.spareList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only SpareViewHolder, so this check always passes here.
        if (holder instanceof SpareViewHolder) {
            TextView txtSpareName = ((SpareViewHolder) holder).getBinding().txtSpareName;
            txtSpareName.setText(this.spareList.get(position).getSpareparts_name());
            TextView txtSparePrice = ((SpareViewHolder) holder).getBinding().txtSparePrice;
            String format = context.getResources().getString(R.string.details_concat);
            Object priceLabel = AssistHelper.companion.getLocalizedString(context, "ASSIST_PRICE");
            Object[] args = new Object[]{priceLabel, this.spareList.get(position).getSpareparts_price()};
            // details_concat is filled with two arguments in order: the localized price label,
            // then the part's price. Arrays.copyOf passes a same-length copy of the argument
            // array.
            String priceText = String.format(format, Arrays.copyOf(args, args.length));
            txtSparePrice.setText(priceText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        this.context = parentContext;
        // Inflates the row through data binding without attaching it, because RecyclerView
        // attaches row views itself.
        BaseSparePriceBinding featureWorkOrderSpareItemBinding = (BaseSparePriceBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.feature_work_order_spare_select_item, parent, false);
        return new WorkOrderSpareAdapter.SpareViewHolder(featureWorkOrderSpareItemBinding);
    }

    public final class SpareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final BaseSparePriceBinding binding;
        private View containerView;

        public final BaseSparePriceBinding getBinding() {
            return this.binding;
        }

        public SpareViewHolder(BaseSparePriceBinding featureWorkOrderSpareItemBinding) {
            super(featureWorkOrderSpareItemBinding.getRoot());
            this.binding = featureWorkOrderSpareItemBinding;
            // The row's spare_item_layout gets this holder as its click listener, so taps on it
            // reach onClick.
            this.containerView = this.itemView;
            ((ConstraintLayout) this.containerView.findViewById(R.id.spare_item_layout)).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            WorkOrderSpareAdapter.OnSpareClickListener listener = WorkOrderSpareAdapter.this.getOnItemClickListener();
            // Looks up the tapped item by the row's adapter position in the adapter's current list.
            int position = this.getAdapterPosition();
            // NO_POSITION occurs when the row is no longer tied to an adapter item, for example
            // while it is being removed. The tap is then dropped instead of indexing the list with
            // -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object spare = WorkOrderSpareAdapter.this.getSpareList().get(position);
            listener.onSpareClick((WorkOrderSpareModel) spare);
        }
    }

    /**
     * Receives the WorkOrderSpareModel of the tapped row. The listener given to the adapter's
     * constructor is the one called.
     */
    public interface OnSpareClickListener {
        void onSpareClick(WorkOrderSpareModel spareModel);
    }
}
