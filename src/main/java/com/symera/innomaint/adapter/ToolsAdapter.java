/*
 * Lists tools in a RecyclerView using a data-bound row that shows the tool name and description. A
 * single flag set at construction decides whether the edit and delete controls appear on every
 * row. Each view holder registers itself once as the click handler for both controls and forwards
 * clicks to the adapter's listener with the row's adapter position and the tapped view, leaving
 * the caller to tell edit from delete by that view.
 */
package com.symera.innomaint.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.VmAppointmentRequestToolsListItemBinding;
import com.symera.innomaint.feature.visitor_management.model.ToolsModel;

import java.util.ArrayList;

public final class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnToolClickListener onItemClickListener;
    /**
     * Fixed for the adapter's lifetime; changing it would need a new adapter, since rows read it
     * only when they bind.
     */
    private final boolean showDelete;
    /**
     * Held by reference, so the count and bound text follow whatever the caller later puts in the
     * list once notified.
     */
    private ArrayList<ToolsModel> tools;

    public interface OnToolClickListener {
        void onItemClick(int i, View view);
    }

    @Override
    public int getItemCount() {
        return this.tools.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        VmAppointmentRequestToolsListItemBinding toolsItemBinding = (VmAppointmentRequestToolsListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.vm_appointment_request_tools_list_item, parent, false);
        // Only ToolViewHolder is ever created, so the instanceof check in onBindViewHolder always
        // passes.
        return new ToolViewHolder(toolsItemBinding, this.onItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ToolViewHolder) {
            ((ToolViewHolder) holder).getBinding().txtToolName.setText(tools.get(i).getTool_name());
            ((ToolViewHolder) holder).getBinding().txtToolDesc.setText(tools.get(i).getTool_desc());
            // Edit and delete actions share the same visibility
            int editVisibility = View.GONE;
            // GONE hides the controls and frees their space.
            if (showDelete) {
                // Both branches set the delete container explicitly because holders are recycled;
                // relying on the layout default would leave a reused row showing its previous
                // state.
                ViewGroup constraintLayout = ((ToolViewHolder) holder).getBinding().clDelete;
                editVisibility = View.VISIBLE;
                constraintLayout.setVisibility(View.VISIBLE);
            } else {
                ViewGroup constraintLayout2 = ((ToolViewHolder) holder).getBinding().clDelete;
                constraintLayout2.setVisibility(View.GONE);
            }
            // The edit container takes the visibility chosen above, so it shows exactly when
            // delete does.
            ViewGroup constraintLayout3 = ((ToolViewHolder) holder).getBinding().clEdit;
            constraintLayout3.setVisibility(editVisibility);
        }
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final VmAppointmentRequestToolsListItemBinding binding;
        private final OnToolClickListener listener;

        public ToolViewHolder(VmAppointmentRequestToolsListItemBinding visitorManagementAppointmentRequestToolsListItemBinding, OnToolClickListener onToolClickListener) {
            super(visitorManagementAppointmentRequestToolsListItemBinding.getRoot());
            this.binding = visitorManagementAppointmentRequestToolsListItemBinding;
            this.listener = onToolClickListener;
            // Click listeners are set once per holder rather than on every bind; the position is
            // looked up only when a click happens.
            visitorManagementAppointmentRequestToolsListItemBinding.clEdit.setOnClickListener(this);
            visitorManagementAppointmentRequestToolsListItemBinding.clDelete.setOnClickListener(this);
        }

        public final VmAppointmentRequestToolsListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current place in the adapter, not the index it
            // had at bind time, so clicks stay right after items move.
            this.listener.onItemClick(getAdapterPosition(), view);
        }
    }

    public ToolsAdapter(ArrayList<ToolsModel> toolsList, OnToolClickListener onItemClickListener2, boolean showDelete2) {
        this.tools = toolsList;
        this.onItemClickListener = onItemClickListener2;
        this.showDelete = showDelete2;
    }
}
