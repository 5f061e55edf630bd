/*
 * Shows the solution notes recorded against a ticket, one row each for problem, root cause and
 * solution. The caller owns the list. The editable flag controls taps in two places:
 * onBindViewHolder sets whether a row is clickable, and onClick checks the flag again before
 * calling the listener. setEditable rebinds every row so that a change shows at once.
 */
package com.symera.innomaint.ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.databinding.TechnicianSolutionListItemBindingImpl;
import com.symera.innomaint.feature.ticket.model.TicketSolutionsModel;

import java.util.ArrayList;

/**
 * Shows each engineer's notes on a ticket being closed: the problem, the root cause and the
 * solution. Rows report clicks to the listener only while the list is editable.
 */
public final class TicketSolutionAdapter extends RecyclerView.Adapter<TicketSolutionAdapter.SolutionViewHolder> {

    private final ArrayList<TicketSolutionsModel> solutions;
    private final SolutionClickListener listener;
    private boolean editable;

    public interface SolutionClickListener {
        void onSolutionClick(int position, View view);
    }

    public TicketSolutionAdapter(ArrayList<TicketSolutionsModel> solutions, SolutionClickListener listener) {
        this.solutions = solutions;
        this.listener = listener;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
        // Every row is rebound because clickability is applied only in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.solutions.size();
    }

    @Override
    public SolutionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TechnicianSolutionListItemBindingImpl binding = (TechnicianSolutionListItemBindingImpl) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.technician_solution_list_item, parent, false);
        return new SolutionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SolutionViewHolder holder, int position) {
        TicketSolutionsModel solution = this.solutions.get(position);
        holder.binding.txtDefect.setText(AppHelper.utils.defaultIfEmpty(solution.getTicket_problems()));
        holder.binding.txtRootCause.setText(AppHelper.utils.defaultIfEmpty(solution.getTicket_rootcase()));
        holder.binding.txtSolution.setText(AppHelper.utils.defaultIfEmpty(solution.getTicket_solution()));
        // setOnClickListener in the holder marks the root as clickable, so this bind-time call is
        // what turns that off while the list is read-only.
        holder.itemView.setClickable(this.editable);
    }

    public final class SolutionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TechnicianSolutionListItemBindingImpl binding;

        SolutionViewHolder(TechnicianSolutionListItemBindingImpl binding) {
            super(binding.getRoot());
            this.binding = binding;
            // One listener is set per holder for its lifetime; reuse only changes what editable
            // allows.
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (editable) {
                // The listener gets the position as it stands when the tap happens, which can be
                // NO_POSITION (-1) while an update is pending.
                listener.onSolutionClick(getAdapterPosition(), view);
            }
        }
    }
}
