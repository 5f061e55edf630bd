/*
 * Lists spare parts with an image, name, id, stock and unit price, grouped under sticky section
 * headers that separate general spares from mapped spares. It plugs into the sticky-headers
 * library: getHeaderId gives each row its group from is_mapped, and onCreateHeaderViewHolder and
 * onBindHeaderViewHolder draw the group's localized title. Each time onCreateViewHolder runs, it
 * stores the context and rebuilds the localized id, stock and price labels. onBindViewHolder joins
 * those labels with each part's values through one format string. Taps on a part go to the
 * listener given at construction, and setSpareParts swaps in a whole new list and redraws.
 */
package com.symera.innomaint.feature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.MyApplication;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.BottomSheetSparePartsListAdapterBinding;
import com.symera.innomaint.databinding.ListitemScheduleHeaderBinding;
import com.symera.innomaint.feature.ticket.model.SparePartsModel;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class SparePartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<SparePartsAdapter.HeaderViewHolder> {
    /**
     * The three label fields start empty and are filled in onCreateViewHolder, which RecyclerView
     * calls before it binds an item holder.
     */
    private String spareIdLabel = "";
    private String stockLabel = "";
    private ArrayList<SparePartsModel> spareParts;
    private final OnItemClickListener listener;
    /**
     * Set from the parent in onCreateViewHolder; item binds use it for resources and header binds
     * use it for localized titles.
     */
    private Context context;
    private String priceLabel = "";

    @Override
    public int getItemCount() {
        return this.spareParts.size();
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    // Header id groups the parts into general and mapped spares.
    @Override
    public long getHeaderId(int position) {
        // Rows with the same is_mapped value share a header id, and the library starts a new
        // header where the id changes between neighbouring rows, so a group stays under one header
        // only while its parts sit together in the list.
        return this.spareParts.get(position).is_mapped();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        ListitemScheduleHeaderBinding listitemScheduleHeaderBinding = (ListitemScheduleHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), R.layout.listitem_schedule_header, parent, false);
        return new HeaderViewHolder(listitemScheduleHeaderBinding);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        TextView itemText = holder.getBinding().itemTextView;
        // Only 0 selects the general-spares title; any other is_mapped value, not just 1, gets the
        // mapped-spares title.
        String label = this.spareParts.get(position).is_mapped() == 0 ? AssistHelper.Companion.getLocalizedString(this.context, "ASSIST_GENERAL_SPARES") : AssistHelper.Companion.getLocalizedString(this.context, "ASSIST_MAPPED_SPARES");
        itemText.setText(label);
    }

    public final void setSpareParts(ArrayList<SparePartsModel> list) {
        // The new list is kept by reference, and every row and header is redrawn because
        // notifyDataSetChanged gives no finer detail.
        this.spareParts = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SparePartViewHolder) {
            // The image is fetched through the shared Universal Image Loader instance with the
            // app-wide display options, so ivSparePart is filled asynchronously after the bind
            // returns.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(this.spareParts.get(position).getEquipment_spareparts_image(), ((SparePartViewHolder) holder).getBinding().ivSparePart, MyApplication.Companion.getOptions());
            TextView txtSpareName = ((SparePartViewHolder) holder).getBinding().txtSpareName;
            txtSpareName.setText(this.spareParts.get(position).getSpareparts_name());
            TextView txtSpareId = ((SparePartViewHolder) holder).getBinding().txtSpareId;
            // details_concat gets two arguments, a label and a value: here the id label built in
            // onCreateViewHolder and this part's id; stock and price below reuse the same string
            // with their own labels.
            Object[] formatArgs = new Object[]{this.spareIdLabel, this.spareParts.get(position).getSpareparts_id()};
            String formatted = String.format(this.context.getResources().getString(R.string.details_concat), Arrays.copyOf(formatArgs, formatArgs.length));
            txtSpareId.setText(formatted);
            TextView txtSpareStock = ((SparePartViewHolder) holder).getBinding().txtSpareStock;
            formatArgs = new Object[]{this.stockLabel, this.spareParts.get(position).getStock()};
            formatted = String.format(this.context.getResources().getString(R.string.details_concat), Arrays.copyOf(formatArgs, formatArgs.length));
            txtSpareStock.setText(formatted);
            TextView txtUnitRate = ((SparePartViewHolder) holder).getBinding().txtUnitRate;
            formatArgs = new Object[]{this.priceLabel, this.spareParts.get(position).getSpareparts_price()};
            formatted = String.format(this.context.getResources().getString(R.string.details_concat), Arrays.copyOf(formatArgs, formatArgs.length));
            txtUnitRate.setText(formatted);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        this.context = parentContext;
        // Each label ends in a colon and a space so that the value placed after it by
        // details_concat reads as one phrase.
        this.spareIdLabel = (new StringBuilder()).append(AssistHelper.Companion.getLocalizedString(this.context, "ASSIST_SPARE_ID")).append(": ").toString();
        this.stockLabel = (new StringBuilder()).append(AssistHelper.Companion.getLocalizedString(this.context, "ASSIST_SPARE_PARTS_STOCK")).append(": ").toString();
        // The price label is the lookup entry, under the currency-type key, that matches the
        // currency stored in app preferences.
        String currencyKey = LookupKeys.INSTANCE.getCurrencyType();
        String currencyType = String.valueOf((new AppPreferences(this.context)).getCurrencyType());
        this.priceLabel = DatabaseUtils.getLookUpLabel(this.context, currencyKey, currencyType);
        BottomSheetSparePartsListAdapterBinding ratingBarListItemBinding = (BottomSheetSparePartsListAdapterBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.bottom_sheet_spare_parts_list_adapter, parent, false);
        return new SparePartViewHolder(ratingBarListItemBinding);
    }

    public SparePartsAdapter(ArrayList<SparePartsModel> sparePartsList, OnItemClickListener onItemClickListener) {
        super();
        this.spareParts = sparePartsList;
        this.listener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public final class SparePartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final BottomSheetSparePartsListAdapterBinding binding;

        public final BottomSheetSparePartsListAdapterBinding getBinding() {
            return this.binding;
        }

        public SparePartViewHolder(BottomSheetSparePartsListAdapterBinding bottomSheetSparePartsListAdapterBinding) {
            super(bottomSheetSparePartsListAdapterBinding.getRoot());
            this.binding = bottomSheetSparePartsListAdapterBinding;
            // Only the layoutSparePart container reacts to taps, and this holder is its listener.
            bottomSheetSparePartsListAdapterBinding.layoutSparePart.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            OnItemClickListener itemClickListener = SparePartsAdapter.this.getListener();
            // The layout position is read at click time, so a recycled holder reports the row it
            // currently shows.
            int layoutPosition = this.getLayoutPosition();
            // A null view throws here, before the listener runs, so the listener is only ever
            // called with a non-null view.
            if (v == null) {
                throw new NullPointerException();
            }

            itemClickListener.onItemClick(layoutPosition, v);
        }
    }

    /**
     * Static because it uses nothing from the adapter; it only wraps the header binding for
     * onBindHeaderViewHolder.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ListitemScheduleHeaderBinding binding;

        public final ListitemScheduleHeaderBinding getBinding() {
            return this.binding;
        }

        public HeaderViewHolder(ListitemScheduleHeaderBinding listItemScheduleHeaderBinding) {
            super(listItemScheduleHeaderBinding.getRoot());
            this.binding = listItemScheduleHeaderBinding;
        }
    }
}
