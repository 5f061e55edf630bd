/*
 * Shows solution bank entries, each with a root cause, solution and defect type, in a list that
 * can also contain a loading row. getItemViewType picks the row type from each entry's id,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills the texts or
 * sets the progress bar to indeterminate. replaceSolutionBanks swaps the contents in place and
 * refreshes the list. Taps on an entry's container hand the entry at that row to the
 * OnSolutionClickListener.
 */
package com.symera.innomaint.ticket.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.SolutionBankListItemBinding;
import com.symera.innomaint.feature.adapter.ProgressViewHolder;
import com.symera.innomaint.feature.ticket.model.SolutionBankModel;

import java.util.ArrayList;
import java.util.Objects;

public final class SolutionBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnSolutionClickListener listener;

    /**
     * Set to 1 in the constructor, while viewTypeProgress keeps the int default of 0, so the two
     * row types differ.
     */
    private final int viewTypeItem;

    private int viewTypeProgress;
    /**
     * The caller's list, kept by reference; replaceSolutionBanks edits this same object instead of
     * assigning a new one.
     */
    private ArrayList<SolutionBankModel> solutionBanks;

    public final ArrayList<SolutionBankModel> getSolutionBanks() {
        return solutionBanks;
    }

    public SolutionBankAdapter(ArrayList<SolutionBankModel> list, OnSolutionClickListener onItemClickListener) {
        this.solutionBanks = list;
        this.listener = onItemClickListener;
        this.viewTypeItem = 1;
    }

    public final void replaceSolutionBanks(ArrayList<SolutionBankModel> list) {
        // Because clearing runs before adding, passing in this adapter's own list leaves it empty.
        this.solutionBanks.clear();
        this.solutionBanks.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.solutionBanks.size();
    }

    // Items with an empty id are shown as the loading row
    @Override
    public int getItemViewType(int position) {
        // Objects.equals tolerates a null id: an empty id gives type 0, while an id such as 17, or
        // a null id, gives type 1.
        return !Objects.equals((this.solutionBanks.get(position)).getId(), "") ? this.viewTypeItem : this.viewTypeProgress;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class follows getItemViewType: entries with a non-empty id get
        // SolutionBankViewHolder and the rest get ProgressViewHolder, which the else branch relies
        // on for its cast.
        if (holder instanceof SolutionBankViewHolder) {
            SolutionBankModel item = this.solutionBanks.get(position);
            SolutionBankModel solutionBankModel = item;
            TextView textView = ((SolutionBankViewHolder) holder).getBinding().txtRootCause;
            textView.setText(solutionBankModel.getRootcase());
            TextView textView2 = ((SolutionBankViewHolder) holder).getBinding().txtSolution;
            textView2.setText(solutionBankModel.getSolution());
            TextView textView3 = ((SolutionBankViewHolder) holder).getBinding().txtDefect;
            textView3.setText(solutionBankModel.getDefect_type());
        } else {
            ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than viewTypeItem falls through to the progress layout.
        if (viewType == this.viewTypeItem) {
            SolutionBankListItemBinding ticketListItemBinding = DataBindingUtil.inflate(inflater, R.layout.se_solution_bank_list_item, parent, false);
            OnSolutionClickListener listener = this.listener;
            viewHolder = new SolutionBankViewHolder(ticketListItemBinding, listener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.symera.innomaint.R.layout.progress_list_item, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    public final class SolutionBankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SolutionBankListItemBinding binding;
        private final OnSolutionClickListener listener;

        public SolutionBankViewHolder(SolutionBankListItemBinding taskListItemBinding, OnSolutionClickListener listener) {
            super(taskListItemBinding.getRoot());
            this.binding = taskListItemBinding;
            this.listener = listener;
            // The binding's container view is the click target, and a click on it reports this
            // row's entry.
            taskListItemBinding.container.setOnClickListener(this);
        }

        public final SolutionBankListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            OnSolutionClickListener listener = this.listener;
            // getLayoutPosition gives the row's position as last laid out, which is used to look
            // up the entry in the current list; after replaceSolutionBanks the lookup reads the
            // new contents.
            SolutionBankModel solutionBank = SolutionBankAdapter.this.getSolutionBanks().get(this.getLayoutPosition());
            listener.onSolutionClick(solutionBank, view);
        }
    }

    /**
     * Receives the tapped entry and the clicked view.
     */
    public interface OnSolutionClickListener {
        void onSolutionClick(SolutionBankModel solutionBank, View view);
    }
}
