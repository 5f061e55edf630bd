/*
 * Lists pending payments by request number in a RecyclerView, reusing the shared selection row
 * layout, and reports the tapped row's model to the OnItemClickListener given at construction.
 * Each row holder is created with that listener. Because the holder is an inner class, it looks up
 * the model in the adapter's current paymentList when the click happens, so clicks resolve against
 * whatever list setPaymentList last put in place.
 */
package com.symera.innomaint.feature.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.SelectionItemBinding;
import com.symera.innomaint.feature.payment.model.PendingPaymentModel;

import java.util.ArrayList;

public final class PendingPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<PendingPaymentModel> paymentList;
    private OnItemClickListener listener;

    public PendingPaymentAdapter(ArrayList<PendingPaymentModel> paymentModelList, OnItemClickListener onItemClickListener) {
        this.paymentList = paymentModelList;
        this.listener = onItemClickListener;
    }

    /**
     * Replaces the list reference and asks for a full rebind of every row, since no diff is
     * computed between the old list and the new one.
     */
    public final void setPaymentList(ArrayList<PendingPaymentModel> list) {
        this.paymentList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.paymentList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only creates PendingPaymentViewHolder, so this check passes for every
        // holder made by this adapter.
        if (viewHolder instanceof PendingPaymentViewHolder) {
            PendingPaymentViewHolder pendingPaymentViewHolder = (PendingPaymentViewHolder) viewHolder;
            TextView textView = pendingPaymentViewHolder.getBinding().txtFilterItem;
            textView.setText(this.paymentList.get(position).getRequest_number());
            CheckBox checkBox = pendingPaymentViewHolder.getBinding().checkBox;
            // The shared selection row layout carries a checkbox, which this list
            // hides so only the request number shows.
            checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all rows, so viewType is ignored. attachToParent is false because
        // RecyclerView adds the row itself.
        SelectionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.selection_list_adapter, parent, false);
        return new PendingPaymentViewHolder(binding, this.listener);
    }

    public final class PendingPaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SelectionItemBinding binding;
        private final OnItemClickListener listener;

        public PendingPaymentViewHolder(SelectionItemBinding selectionListAdapterBinding, OnItemClickListener listener) {
            super(selectionListAdapterBinding.getRoot());
            this.binding = selectionListAdapterBinding;
            this.listener = listener;
            // Clicks are taken on itemLayout, not on the binding root.
            selectionListAdapterBinding.itemLayout.setOnClickListener(this);
        }

        public final SelectionItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            OnItemClickListener onItemClickListener = this.listener;
            int position = getAdapterPosition();
            // A holder has NO_POSITION when its row was removed or the adapter is mid-update. Such
            // clicks are dropped rather than indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            PendingPaymentModel model = PendingPaymentAdapter.this.paymentList.get(position);
            onItemClickListener.onItemClick(model, view);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the model of the tapped row and the view that was clicked, which is itemLayout.
         */
        void onItemClick(PendingPaymentModel selectionModel, View view);
    }
}
