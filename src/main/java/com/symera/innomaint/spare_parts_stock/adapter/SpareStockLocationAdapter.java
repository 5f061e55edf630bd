/*
 * Lists spare-part stock per location in a RecyclerView, with one fixed header row at position 0
 * followed by one detail row per SpareStockLocationModel. On each call, onCreateViewHolder saves
 * the parent's Context and rebuilds six localized format strings, each a label plus a placeholder.
 * onBindViewHolder reads both, so binding relies on RecyclerView creating a holder before binding
 * it. Depending on AssistHelper's isTypeTwo check, each detail row shows either the customer name
 * or the location and department. It then shows the re-order level, current stock, unit rate and a
 * red or green stock icon.
 */
package com.symera.innomaint.spare_parts_stock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.DetailsHeaderItemBinding;
import com.symera.innomaint.databinding.SpareDetailsBinding;
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockLocationModel;

import java.util.ArrayList;
import java.util.Arrays;

public final class SpareStockLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type for position 0 only. Every other position gets itemViewType, which is left at its
     * default 0.
     */
    private final int headerViewType = 1;
    private int itemViewType;
    private String customerFormat = "";
    private String locationFormat = "";
    private String departmentFormat = "";
    private String unitRateFormat = "";
    private String reorderLevelFormat = "";
    private String currentQuantityFormat = "";

    // Variable List
    private ArrayList<SpareStockLocationModel> spareStockLocations;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for localized lookups. It is null
     * until the first holder is created.
     */
    private Context context;

    public SpareStockLocationAdapter(ArrayList<SpareStockLocationModel> spareStockCustomerList) {
        super();
        spareStockLocations = spareStockCustomerList;
    }


    @Override
    public int getItemCount() {
        // One extra row for the header
        return spareStockLocations.size() + 1;

    }

    @Override
    public int getItemViewType(int position) {
        // Only the position picks the type, so an empty list still yields one row: the header.
        return position == 0 ? headerViewType : itemViewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SpareLocationHeaderViewHolder) {

            TextView txtLable = ((SpareLocationHeaderViewHolder) holder).getBinding().txtLabel;
            AssistHelper.Companion companion = AssistHelper.Companion;

            // The header text comes from the ASSIST_CUSTOMER key in both display modes.
            String label = companion.getLocalizedString(context, "ASSIST_CUSTOMER");
            txtLable.setText(label);
        } else if (holder instanceof SpareLocationItemViewHolder) {

            // Skips past the header. Adapter position 1 reads list index 0, and position 3 reads
            // index 2.
            int pos = position - 1;

            AssistHelper.Companion companion = AssistHelper.Companion;

            // In this mode the txtLocation view shows the customer name and the department line is
            // hidden. Otherwise it shows the location, and the department line is shown.
            if (companion.isTypeTwo(context)) {

                TextView txtCustomer = ((SpareLocationItemViewHolder) holder).getBinding().txtLocation;
                // Arrays.copyOf of a one-element array passes that single value as the format
                // argument. A label L gives the text "L: name".
                String s = String.format(customerFormat, Arrays.copyOf(new Object[]{spareStockLocations.get(pos).getCustomer_name()}, 1));
                txtCustomer.setText(s);

                TextView txtDepartment = ((SpareLocationItemViewHolder) holder).getBinding().txtDepartment;
                txtDepartment.setVisibility(View.GONE);
            } else {

                TextView txtLocation = ((SpareLocationItemViewHolder) holder).getBinding().txtLocation;
                String s = String.format(locationFormat, Arrays.copyOf(new Object[]{spareStockLocations.get(pos).getLocation_name()}, 1));
                txtLocation.setText(s);

                TextView txtDepartment = ((SpareLocationItemViewHolder) holder).getBinding().txtDepartment;
                String s_ = String.format(departmentFormat, Arrays.copyOf(new Object[]{spareStockLocations.get(pos).getDepartment_name()}, 1));

                txtDepartment.setText(s_);

                txtDepartment = ((SpareLocationItemViewHolder) holder).getBinding().txtDepartment;
                // Set explicitly so the row does not keep a GONE state left by an earlier bind of
                // the same holder.
                txtDepartment.setVisibility(View.VISIBLE);
            }

            TextView txtReOrderLevel = ((SpareLocationItemViewHolder) holder).getBinding().txtReorderLevel;
            String s = String.format(reorderLevelFormat, Arrays.copyOf(new Object[]{spareStockLocations.get(pos).getReorderstock()}, 1));
            txtReOrderLevel.setText(s);

            TextView txtCurrentQty = ((SpareLocationItemViewHolder) holder).getBinding().txtCurrentQty;
            // currentQuantityFormat ends in %d, which takes the int from getStock. The other
            // formats use %s, which accepts any value.
            String s__ = String.format(currentQuantityFormat, Arrays.copyOf(new Object[]{spareStockLocations.get(pos).getStock()}, 1));

            txtCurrentQty.setText(s__);

            TextView txtUnitRate = ((SpareLocationItemViewHolder) holder).getBinding().txtUnitRate;
            String s___ = String.format(unitRateFormat, Arrays.copyOf(new Object[]{spareStockLocations.get(pos).getSpareparts_price()}, 1));

            txtUnitRate.setText(s___);

            ImageView imgView = ((SpareLocationItemViewHolder) holder).getBinding().imgStockLevel;

            // For example, stock 5 with re-order level 5 gives the red icon, and stock 6 gives
            // green.
            int currentQty = spareStockLocations.get(pos).getStock();
            int reOrderLevel = spareStockLocations.get(pos).getReorderstock();

            // Red when the stock has fallen to the re-order level
            imgView.setImageResource(currentQty <= reOrderLevel
                    ? R.drawable.spare_max_qty_red
                    : R.drawable.spare_max_qty_green);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stored for onBindViewHolder, which has no parent view to read it from.
        context = parent.getContext();

        // All six formats are rebuilt each time a holder is created, each as the localized label
        // followed by ": %s" or ": %d".
        StringBuilder stringBuilder = new StringBuilder();
        AssistHelper.Companion companion = AssistHelper.Companion;

        customerFormat = stringBuilder.append(companion.getLocalizedString(context, "ASSIST_CUSTOMER")).append(": %s").toString();

        StringBuilder stringBuilder_ = new StringBuilder();

        locationFormat = stringBuilder_.append(companion.getLocalizedString(context, "ASSIST_LOCATION")).append(": %s").toString();

        StringBuilder stringBuilder__ = new StringBuilder();

        departmentFormat = stringBuilder__.append(companion.getLocalizedString(context, "ASSIST_DEPARTMENT")).append(": %s").toString();

        StringBuilder stringBuilder___ = new StringBuilder();

        unitRateFormat = stringBuilder___.append(companion.getLocalizedString(context, "ASSIST_UNIT_RATE")).append(": %s").toString();

        StringBuilder stringBuilder____ = new StringBuilder();

        reorderLevelFormat = stringBuilder____.append(companion.getLocalizedString(context, "ASSIST_RE_ORDER_LEVEL")).append(": %s").toString();

        StringBuilder stringBuilder_____ = new StringBuilder();

        // This is the only format that uses %d, so the value passed to it at bind time must be an
        // integer type.
        currentQuantityFormat = stringBuilder_____.append(companion.getLocalizedString(context, "ASSIST_CURRENT_QUANTITY")).append(": %d").toString();

        // Position 0 gets the shared details_header_item layout. All other rows inflate
        // spare_stock_loc_list_adapter through SpareDetailsBinding.
        if (viewType == headerViewType) {

            DetailsHeaderItemBinding rowViewHeaderBinding = (DetailsHeaderItemBinding) DataBindingUtil.inflate(inflater, R.layout.details_header_item, parent, false);

            return new SpareLocationHeaderViewHolder(rowViewHeaderBinding);
        } else {

            SpareDetailsBinding rowViewHeaderBinding = (SpareDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.spare_stock_loc_list_adapter, parent, false);

            return new SpareLocationItemViewHolder(rowViewHeaderBinding);
        }
    }

    public final class SpareLocationHeaderViewHolder extends RecyclerView.ViewHolder {


        private final DetailsHeaderItemBinding binding;

        public final DetailsHeaderItemBinding getBinding() {
            return binding;
        }

        public SpareLocationHeaderViewHolder(DetailsHeaderItemBinding rowviewHeaderBinding) {

            super(rowviewHeaderBinding.getRoot());
            binding = rowviewHeaderBinding;
        }
    }

    public final class SpareLocationItemViewHolder extends RecyclerView.ViewHolder {

        private final SpareDetailsBinding binding;

        public final SpareDetailsBinding getBinding() {
            return binding;
        }

        public SpareLocationItemViewHolder(SpareDetailsBinding spareStockListBinding) {

            super(spareStockListBinding.getRoot());
            binding = spareStockListBinding;
        }

    }
}
