/*
 * Lists loaner equipment as single-choice rows, each with a title, a details line and a radio
 * button that mirrors the model's selected flag. Which parts of the title and details appear
 * depends on whether AssistHelper returns a non-empty field key for the adapter's displayMode.
 * onCreateViewHolder must run before any bind, because it stores the Context and builds the
 * reference and serial format that onBindViewHolder reads. Tapping a row selects that row's model,
 * clears every other one and redraws the list. updateList diffs the old and new lists with
 * LoanerDiffCallback and copies the new items into the adapter's own list.
 */
package com.symera.innomaint.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ItemBarBinding;
import com.symera.innomaint.feature.schedule.model.LoanerModel;
import com.symera.innomaint.feature.schedule.model.diff.LoanerDiffCallback;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoanerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder; onBindViewHolder throws if it is still null.
     */
    private Context context;
    private ArrayList<LoanerModel> loanerList;
    private final int displayMode;
    private OnLoanerClickListener listener;
    /**
     * Starts empty and becomes a two-slot format, filled in order with the asset reference number
     * and the serial number.
     */
    private String itemFormat;

    public LoanerAdapter(ArrayList<LoanerModel> loanerList, int displayMode, OnLoanerClickListener onItemClickListener) {
        this.loanerList = loanerList;
        this.displayMode = displayMode;
        this.listener = onItemClickListener;
        this.itemFormat = "";
    }

    public final ArrayList<LoanerModel> getLoanerList() {
        return loanerList;
    }

    /**
     * The diff must be calculated before clear, since LoanerDiffCallback is given the old list and
     * reads it; the adapter then keeps its own list object and only replaces its contents.
     */
    public final void updateList(ArrayList<LoanerModel> list) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LoanerDiffCallback(loanerList, list));
        loanerList.clear();
        loanerList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return loanerList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoanerViewHolder) {
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The title joins equipment name and model name when their field keys exist, for
            // example "Pump, X200"; with only the name it ends in ", ", and with neither it
            // becomes "--".
            String title = "";
            if (!AssistHelper.Companion.getFieldKey(context, displayMode, 4).isEmpty()) {
                title = loanerList.get(position).getEquipments_name() + ", ";
            }
            if (!AssistHelper.Companion.getFieldKey(context, displayMode, 5).isEmpty()) {
                title += loanerList.get(position).getEquipment_model_name();
            }
            if (StringsKt.equals(title, "", true))
                title = "--";


            // Adds labelled manufacturer and category parts when their field keys exist, for
            // example "Maker:  Acme, Category: Tools", and the reference and serial text from
            // itemFormat is appended after it.
            String line2 = "";
            if (!AssistHelper.Companion.getFieldKey(context, displayMode, 1).isEmpty()) {
                line2 = line2 + AssistHelper.Companion.getLabel(context, AssistHelper.Companion.getFieldKey(context, displayMode, 1)) + ":  " + loanerList.get(position).getManufacturer_name() + ", ";
            }
            if (!AssistHelper.Companion.getFieldKey(context, displayMode, 2).isEmpty()) {
                line2 = line2 + AssistHelper.Companion.getLabel(context, AssistHelper.Companion.getFieldKey(context, displayMode, 2)) + ": " + loanerList.get(position).getCategory_name();
            }


            LoanerViewHolder holders = (LoanerViewHolder) holder;
            holders.getBinding().tvAssetsName.setText(title);
            holders.getBinding().tvAssetsDetails.setText(String.format(context.getResources().getString(R.string.single_text),
                    line2 + String.format(itemFormat,
                            loanerList.get(position).getAsset_reference_number(), loanerList.get(position).getSerialnumber())));

            // The radio shows the stored flag, so a redraw after a tap updates every row's radio
            // from the models.
            holders.getBinding().rdoEngineer.setChecked(loanerList.get(position).getSelectedStatus());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Labels are looked up once per holder creation and baked into the format; the two %s
        // slots are filled at bind time.
        itemFormat = (AssistHelper.Companion.getLabel(context, "ASSIST_REFERENCE")
                + ": %s, " + AssistHelper.Companion.getLabel(context, "ASSIST_SERIAL_NUMBER") + ": %s ");

        ItemBarBinding loanerListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.loaner_list_item, parent, false);

        return new LoanerViewHolder(loanerListItemBinding);
    }

    public final class LoanerViewHolder extends RecyclerView.ViewHolder {

        private final ItemBarBinding binding;

        public LoanerViewHolder(ItemBarBinding loanerListItemBinding) {
            super(loanerListItemBinding.getRoot());
            this.binding = loanerListItemBinding;
            // The radio button ignores touches, so selection only changes through the row click
            // below and always goes through the model flags.
            loanerListItemBinding.rdoEngineer.setClickable(false);
            // Selecting an item marks only that loaner as selected
            loanerListItemBinding.clMain.setOnClickListener(view -> {
                int size = loanerList.size();
                for (int i = 0; i < size; i++) {
                    // getLayoutPosition is the row's current position in the list as drawn, so the
                    // model flagged here is the one the user tapped.
                    if (i == getLayoutPosition()) {
                        loanerList.get(i).setSelectedStatus(true);
                    } else {
                        loanerList.get(i).setSelectedStatus(false);
                    }
                }
                notifyDataSetChanged();
            });
        }

        public final ItemBarBinding getBinding() {
            return binding;
        }
    }

    /**
     * Has no methods; the instance passed to the constructor is only stored.
     */
    public interface OnLoanerClickListener {
    }

}
