/*
 * Shows engineers for assignment, each row with a name and a non-clickable check control whose
 * state the row's own click handler manages. The multiSelect flag fixes the view type for every
 * row. When it is false, rows use the assign layout and a tap toggles that engineer's
 * select_status on its own. When it is true, rows use the reassign layout and a tap moves a single
 * selection, tracked in selectedPosition, from the previous row to the tapped one. Both holders
 * are inner classes that write select_status into the shared engineerList and then rebind every
 * row, so callers read the outcome from getEngineerList.
 */
package com.symera.innomaint.feature.amc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.AmcAssignUserItemBinding;
import com.symera.innomaint.databinding.AmcReassignUserItemBinding;
import com.symera.innomaint.feature.amc.model.AmcAssignEnggModel;

import java.util.ArrayList;

public final class AssignEngineerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType produces codes 1 and 2 from multiSelect; onCreateViewHolder builds a
     * CheckableEngineerViewHolder only for code 2 and a RadioEngineerViewHolder for any other
     * code.
     */
    private final int checkboxViewType;
    private final int radioViewType;
    // Row of the single-choice list that is currently selected, -1 if none
    private int selectedPosition;
    private final OnEngineerClickListener listener;

    private ArrayList<AmcAssignEnggModel> engineerList;

    private final boolean multiSelect;

    public AssignEngineerAdapter(ArrayList<AmcAssignEnggModel> assignServiceEnggList, OnEngineerClickListener onItemClickListener, boolean multiSelect) {
        super();

        this.checkboxViewType = 1;
        this.radioViewType = 2;
        // Starts at -1 whatever the models' select_status, so no radio row shows as checked until
        // the first tap.
        this.selectedPosition = -1;
        this.engineerList = assignServiceEnggList;
        listener = onItemClickListener;
        this.multiSelect = multiSelect;
    }

    /**
     * Returns the live list whose select_status flags the row handlers update, not a copy.
     */
    public final ArrayList<AmcAssignEnggModel> getEngineerList() {
        return this.engineerList;
    }

    @Override
    public int getItemCount() {
        return this.engineerList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.multiSelect ? checkboxViewType : this.radioViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checkable rows show the model's select_status, while radio rows show whether the row
        // equals selectedPosition; the two holders take their checked state from different
        // sources.
        if (holder instanceof CheckableEngineerViewHolder) {
            ((CheckableEngineerViewHolder) holder).getBinding().engineerName.setText(this.engineerList.get(position).getUsername());
            ((CheckableEngineerViewHolder) holder).getBinding().chkEngineer.setClickable(false);
            ((CheckableEngineerViewHolder) holder).getBinding().chkEngineer.setChecked(this.engineerList.get(position).getSelect_status());
        } else if (holder instanceof RadioEngineerViewHolder) {
            ((RadioEngineerViewHolder) holder).getBinding().engineerName.setText(this.engineerList.get(position).getUsername());
            ((RadioEngineerViewHolder) holder).getBinding().chkEngineer.setClickable(false);
            ((RadioEngineerViewHolder) holder).getBinding().chkEngineer.setChecked(this.selectedPosition == position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Code 2, which getItemViewType returns when multiSelect is false, gets the assign layout
        // with independent toggling.
        if (viewType == this.radioViewType) {
            AmcAssignUserItemBinding rowViewBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.amc_assign_user_list_item, viewGroup, false);
            return new CheckableEngineerViewHolder(rowViewBinding, this.listener);
        }
        AmcReassignUserItemBinding reassignItemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.amc_reassign_user_list_item, viewGroup, false);
        return new RadioEngineerViewHolder(reassignItemBinding, this.listener);
    }

    public interface OnEngineerClickListener {

        public abstract void onEngineerClick(int position, View view);
    }

    public final class CheckableEngineerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AmcAssignUserItemBinding binding;
        private final OnEngineerClickListener listener;

        public CheckableEngineerViewHolder(
         AmcAssignUserItemBinding amcAssignUserItemBinding,
         OnEngineerClickListener onEngineerClickListener) {

            super(amcAssignUserItemBinding.getRoot());
            this.binding = amcAssignUserItemBinding;
            this.listener = onEngineerClickListener;
            // Toggles the engineer's selection
            amcAssignUserItemBinding.layoutEngineerRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    // XOR with true negates the flag, so false becomes true and true becomes
                    // false. notifyDataSetChanged then rebinds every row so the checkbox shows the
                    // new value.
                    engineerList.get(getLayoutPosition()).setSelect_status(true ^ engineerList.get(getLayoutPosition()).getSelect_status());
                    notifyDataSetChanged();
                }
            });
        }

        public final AmcAssignUserItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            this.listener.onEngineerClick(getLayoutPosition(), view);
        }
    }


    /**
     * Has no click method of its own; selection is handled by the anonymous row listener set in
     * the constructor.
     */
    public final class RadioEngineerViewHolder extends RecyclerView.ViewHolder {
        private final AmcReassignUserItemBinding binding;
        private final OnEngineerClickListener listener;

        public RadioEngineerViewHolder(AmcReassignUserItemBinding amcReassignUserItemBinding,
         OnEngineerClickListener onEngineerClickListener) {

            super(amcReassignUserItemBinding.getRoot());
            this.binding = amcReassignUserItemBinding;
            this.listener = onEngineerClickListener;
            // Moves the single selection to this row
            amcReassignUserItemBinding.layoutEngineerRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // The old row's flag is cleared before the new one is set, so this handler
                    // never leaves two rows it selected marked true. Example: with row 2 selected,
                    // tapping row 5 sets row 2 false, row 5 true and selectedPosition to 5;
                    // tapping row 5 again leaves it selected.
                    if (selectedPosition != -1) {
                        engineerList.get(selectedPosition).setSelect_status(false);
                    }
                    engineerList.get(getLayoutPosition()).setSelect_status(true);
                    selectedPosition = getLayoutPosition();
                    // A full rebind is needed because both the old and the new row change their
                    // checked state.
                    notifyDataSetChanged();
                }
            });
        }

        public final AmcReassignUserItemBinding getBinding() {
            return this.binding;
        }
    }


}
