/*
 * Lists spare-part stock per technician in a RecyclerView, with a header row at position 0 and one
 * detail row per SpareStockTechnicianModel after it. It reuses the row layout and binding of the
 * location list. The txtLocation view carries the technician name, the department line is always
 * hidden, and the other views show re-order level, current stock, unit rate and a red or green
 * stock icon. onCreateViewHolder captures the Context and builds the four localized format strings
 * that onBindViewHolder reads, so binding depends on a holder having been created first.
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
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockTechnicianModel;

import java.util.ArrayList;
import java.util.Arrays;

public final class SpareStockTechnicianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header type for position 0. Detail rows get itemViewType, which stays at its default 0.
     */
    private final int headerViewType = 1;
    private int itemViewType;
    /**
     * Holds the technician-name format, built from the ASSIST_TECHNICIAN_NAME key.
     */
    private String customerFormat = "";
    private String unitRateFormat = "";
    private String reorderLevelFormat = "";
    private String currentQuantityFormat = "";

    // Variable List
    private ArrayList<SpareStockTechnicianModel> technicians;
    /**
     * Captured in onCreateViewHolder, and null until the first holder is created.
     */
    private Context context;

    public SpareStockTechnicianAdapter(ArrayList<SpareStockTechnicianModel> spareStockCustomerList) {
        super();
        technicians = spareStockCustomerList;
    }


    @Override
    public int getItemCount() {
        // One extra row for the header
        return technicians.size() + 1;

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so the header appears even when the technician list
        // is empty, giving a count of 1.
        return position == 0 ? headerViewType : itemViewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TechnicianHeaderViewHolder) {

            TextView txtLable = ((TechnicianHeaderViewHolder) holder).getBinding().txtLabel;
            AssistHelper.Companion companion = AssistHelper.Companion;

            String label = companion.getLocalizedString(context, "ASSIST_TECHNICIAN");
            txtLable.setText(label);
        } else if (holder instanceof TechnicianItemViewHolder) {

            // Converts the adapter position to a list index. For example, position 1 reads
            // technicians.get(0).
            int pos = position - 1;

            // The shared layout's txtLocation view holds the technician name.
            TextView txtTechnician = ((TechnicianItemViewHolder) holder).getBinding().txtLocation;
            String namet = technicians.get(pos).getName();
            String s = String.format(customerFormat, Arrays.copyOf(new Object[]{namet}, 1));

            txtTechnician.setText(s);

            TextView txtDepartment = ((TechnicianItemViewHolder) holder).getBinding().txtDepartment;

            // Hidden on every bind, since rows in this list have no department line.
            txtDepartment.setVisibility(View.GONE);

                TextView txtReOrderLevel = ((TechnicianItemViewHolder) holder).getBinding().txtReorderLevel;
                String s_ = String.format(reorderLevelFormat, Arrays.copyOf(new Object[]{technicians.get(pos).getReorderstock()}, 1));
                txtReOrderLevel.setText(s_);

                TextView txtCurrentQty = ((TechnicianItemViewHolder) holder).getBinding().txtCurrentQty;
                // The %d placeholder in currentQuantityFormat requires an integer argument, such
                // as this stock count.
                String s__ = String.format(currentQuantityFormat, Arrays.copyOf(new Object[]{technicians.get(pos).getStock()}, 1));
                txtCurrentQty.setText(s__);

                TextView txtUnitRate = ((TechnicianItemViewHolder) holder).getBinding().txtUnitRate;
                String s___ = String.format(unitRateFormat, Arrays.copyOf(new Object[]{technicians.get(pos).getSpareparts_price()}, 1));
                txtUnitRate.setText(s___);

                ImageView imgView = ((TechnicianItemViewHolder) holder).getBinding().imgStockLevel;

                // For example, stock 3 with re-order level 4 gives red, and stock 5 with level 4
                // gives green.
                int currentQty = technicians.get(pos).getStock();
                int reOrderLevel = technicians.get(pos).getReorderstock();
                // Red when the stock has fallen to the re-order level
                imgView.setImageResource(currentQty <= reOrderLevel
                        ? R.drawable.spare_max_qty_red
                        : R.drawable.spare_max_qty_green);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Saved here because onBindViewHolder needs it for the localized header text and has no
        // parent view.
        context = parent.getContext();

        // The four formats are rebuilt each time a holder is created, each as the localized label
        // plus ": %s", or ": %d" for current quantity.
        StringBuilder stringBuilder = new StringBuilder();
        AssistHelper.Companion companion = AssistHelper.Companion;
        customerFormat = stringBuilder.append(companion.getLocalizedString(context, "ASSIST_TECHNICIAN_NAME")).append(": %s").toString();

        StringBuilder stringBuilder___ = new StringBuilder();

        unitRateFormat = stringBuilder___.append(companion.getLocalizedString(context, "ASSIST_UNIT_RATE")).append(": %s").toString();

        StringBuilder stringBuilder____ = new StringBuilder();

        reorderLevelFormat = stringBuilder____.append(companion.getLocalizedString(context, "ASSIST_RE_ORDER_LEVEL")).append(": %s").toString();

        StringBuilder stringBuilder_____ = new StringBuilder();

        currentQuantityFormat = stringBuilder_____.append(companion.getLocalizedString(context, "ASSIST_CURRENT_QUANTITY")).append(": %d").toString();

        // Position 0 inflates details_header_item. Every other row inflates
        // spare_stock_loc_list_adapter.
        if (viewType == headerViewType) {

            DetailsHeaderItemBinding rowViewHeaderBinding = (DetailsHeaderItemBinding) DataBindingUtil.inflate(inflater, R.layout.details_header_item, parent, false);

            return new TechnicianHeaderViewHolder(rowViewHeaderBinding);
        } else {

            SpareDetailsBinding rowViewHeaderBinding = (SpareDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.spare_stock_loc_list_adapter, parent, false);

            return new TechnicianItemViewHolder(rowViewHeaderBinding);
        }
    }

    public final class TechnicianHeaderViewHolder extends RecyclerView.ViewHolder {


        private final DetailsHeaderItemBinding binding;

        public final DetailsHeaderItemBinding getBinding() {
            return binding;
        }

        public TechnicianHeaderViewHolder(DetailsHeaderItemBinding rowviewHeaderBinding) {

            super(rowviewHeaderBinding.getRoot());
            binding = rowviewHeaderBinding;
        }
    }

    public final class TechnicianItemViewHolder extends RecyclerView.ViewHolder {

        private final SpareDetailsBinding binding;

        public final SpareDetailsBinding getBinding() {
            return binding;
        }

        public TechnicianItemViewHolder(SpareDetailsBinding spareStockListBinding) {

            super(spareStockListBinding.getRoot());
            binding = spareStockListBinding;
        }

    }
}
