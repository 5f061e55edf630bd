/*
 * Shows a list of DetailsModel entries as rows that display each entry's title, and reports a
 * tapped row's entry to an OnDetailClickListener. The adapter keeps the list object passed to its
 * constructor. Each DetailViewHolder keeps the listener it was created with, and on a tap it looks
 * the entry up in the adapter's list by the row's layout position.
 */
package com.symera.innomaint.ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.TicketCloseDetailsViewItemBinding;
import com.symera.innomaint.feature.common.model.DetailsModel;

import java.util.ArrayList;

public final class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<DetailsModel> details;
    private final DetailsAdapter.OnDetailClickListener listener;

    /**
     * Static accessor that the holder's click handler uses to reach the enclosing adapter's list;
     * it returns the adapter's own list object, not a copy.
     */
    public static final ArrayList getDetails(DetailsAdapter adapter) {
        return adapter.details;
    }

    @Override
    public int getItemCount() {
        return this.details.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns DetailViewHolder, so this check just guards the
        // cast.
        if (holder instanceof DetailsAdapter.DetailViewHolder) {
            TextView labelText = ((DetailsAdapter.DetailViewHolder) holder).getBinding().labelText;
            labelText.setText(this.details.get(position).getTitle());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding ticketCloseDetailsViewItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ticket_close_details_view_item, parent, false);
        TicketCloseDetailsViewItemBinding binding = (TicketCloseDetailsViewItemBinding) ticketCloseDetailsViewItemBinding;
        DetailsAdapter.OnDetailClickListener clickListener = this.listener;
        return new DetailsAdapter.DetailViewHolder(binding, clickListener);
    }

    public DetailsAdapter(ArrayList<DetailsModel> detailsList, DetailsAdapter.OnDetailClickListener onItemClickListener) {
        super();
        this.details = detailsList;
        this.listener = onItemClickListener;
    }

    public interface OnDetailClickListener {
        void onDetailClick(DetailsModel detail);
    }

    public final class DetailViewHolder extends RecyclerView.ViewHolder {
        private final TicketCloseDetailsViewItemBinding binding;
        private final DetailsAdapter.OnDetailClickListener listener;

        public final TicketCloseDetailsViewItemBinding getBinding() {
            return this.binding;
        }

        public final DetailsAdapter.OnDetailClickListener getListener() {
            return this.listener;
        }

        public DetailViewHolder(TicketCloseDetailsViewItemBinding ticketCloseDetailsViewItemBinding, DetailsAdapter.OnDetailClickListener listener) {
            super(ticketCloseDetailsViewItemBinding.getRoot());
            this.binding = ticketCloseDetailsViewItemBinding;
            this.listener = listener;
            // Only itemLayout inside the row is wired to this handler.
            ticketCloseDetailsViewItemBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    DetailsAdapter.OnDetailClickListener clickListener = DetailViewHolder.this.getListener();
                    // The layout position indexes the adapter's list at click time, so the
                    // reported entry matches the row as currently laid out rather than as it was
                    // bound.
                    Object detail = DetailsAdapter.getDetails(DetailsAdapter.this).get(DetailViewHolder.this.getLayoutPosition());
                    clickListener.onDetailClick((DetailsModel) detail);
                }
            });
        }
    }
}
