/*
 * Lists the spare parts of an asset, with each row showing a name, a labelled spare id and a
 * picture, and reports row clicks to a SparePartClickListener. onCreateViewHolder reads the format
 * string and the localized id label into fields, which onBindViewHolder then uses for each row.
 * Binding therefore relies on a holder having been created first, which RecyclerView's
 * create-then-bind order provides. Clicks are resolved through the outer adapter's getters using
 * the holder's layout position.
 */
package com.symera.innomaint.asset.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.AssetSpareListItemBinding;
import com.symera.innomaint.feature.asset.model.AssetSpareModel;
import com.symera.innomaint.utils.image_utils.ImageUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class SparePartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is held by reference, and getSpareParts exposes that same instance.
     */
    private final ArrayList<AssetSpareModel> spareParts;
    private final SparePartClickListener listener;
    /**
     * Both strings stay empty until the first onCreateViewHolder call replaces them, and they are
     * refreshed on every later holder creation.
     */
    private String spareIdLabel = "";
    private String detailFormat = "";

    public SparePartsAdapter(@NotNull ArrayList<AssetSpareModel> sparePartsList,
                             @NotNull SparePartClickListener onItemClickListener) {
        super();
        this.spareParts = sparePartsList;
        this.listener = onItemClickListener;
    }

    @NotNull
    public final SparePartClickListener getListener() {
        return this.listener;
    }

    @NotNull
    public final ArrayList<AssetSpareModel> getSpareParts() {
        return this.spareParts;
    }

    @Override
    public int getItemCount() {
        return this.spareParts.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SparePartViewHolder) {
            TextView txtSpareName = ((SparePartViewHolder) holder).getBinding().txtSpareName;
            txtSpareName.setText(this.spareParts.get(position).getSpareparts_name());
            TextView txtSpareId = ((SparePartViewHolder) holder).getBinding().txtSpareId;
            String format = this.detailFormat;
            // The label fills the first format argument and the spare id the second, so the
            // placeholders in the resource string must take them in that order.
            Object[] args = new Object[]{this.spareIdLabel, this.spareParts.get(position).getSpareparts_id()};
            // Arrays.copyOf hands String.format a copy of the argument array with the same length,
            // so the text is the same as passing args directly.
            String spareIdText = String.format(format, Arrays.copyOf(args, args.length));
            txtSpareId.setText(spareIdText);
            ImageUtils.loadImage(this.spareParts.get(position).getSpareparts_image(), ((SparePartViewHolder) holder).getBinding().imgSpare);
        }

    }


    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Reading resources needs a Context, which this adapter only gets from the parent here, so
        // the results are cached in fields for binding.
        String format = context.getResources().getString(R.string.details_concat);
        this.detailFormat = format;
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        Context labelContext = parent.getContext();
        this.spareIdLabel = assistHelper.getLocalizedString(labelContext, "ASSIST_SPARE_ID");
        // Every row uses the same layout, so viewType is not consulted.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.asset_spare_list_item, parent, false);
        AssetSpareListItemBinding spareBinding = (AssetSpareListItemBinding) binding;
        return this.new SparePartViewHolder(spareBinding, this.listener);
    }


    public final class SparePartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AssetSpareListItemBinding binding;
        private final SparePartClickListener listener;

        public SparePartViewHolder(@NotNull AssetSpareListItemBinding assetSpareListItemBinding,
                                   @NotNull SparePartClickListener listener) {
            super(assetSpareListItemBinding.getRoot());
            this.binding = assetSpareListItemBinding;
            this.listener = listener;
            // Only layoutItem is clickable, and the holder acts as its own click handler.
            assetSpareListItemBinding.layoutItem.setOnClickListener(this);
        }


        public final AssetSpareListItemBinding getBinding() {
            return this.binding;
        }


        @Override
        public void onClick(@Nullable View view) {
            SparePartClickListener clickListener = SparePartsAdapter.this.getListener();
            // A null view throws here instead of reaching the listener, whose parameter is
            // declared non-null.
            Objects.requireNonNull(view);
            // The row is chosen by getLayoutPosition, the position as currently laid out, and it
            // is read through the outer adapter's getters.
            clickListener.onItemClick(view, SparePartsAdapter.this.getSpareParts().get(this.getLayoutPosition()));
        }
    }

    /**
     * listener for item click
     */
    public interface SparePartClickListener {
        void onItemClick(@NotNull View v, @NotNull AssetSpareModel assetSpareModel);
    }
}
