package com.symera.innomaint.feature.amc.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.feature.amc.model.AmcQuoteModel;
import com.symera.innomaint.feature.siteinspection.model.SiteInsDetailModel;
import com.symera.innomaint.siteinspection.adapter.ServiceTaskItemsAdapter;

/**
 * Shows the checklist items of one service task of an AMC quote, picked by position. The rows are
 * the read-only rows of the site-inspection checklist: the quote's tasks and units of measure are
 * handed to a ServiceTaskItemsAdapter, which binds them.
 */
public final class AmcServiceTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ServiceTaskItemsAdapter itemsAdapter;

    public AmcServiceTaskAdapter(AmcQuoteModel amcQuote, int serviceTaskPosition) {
        super();
        SiteInsDetailModel detailModel = new SiteInsDetailModel();
        detailModel.setService_task(amcQuote.getService_task());
        detailModel.setUom(amcQuote.getUom());
        this.itemsAdapter = new ServiceTaskItemsAdapter(detailModel, false, serviceTaskPosition);
    }

    @Override
    public int getItemCount() {
        return this.itemsAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return this.itemsAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.itemsAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.itemsAdapter.onBindViewHolder(holder, position);
    }
}
