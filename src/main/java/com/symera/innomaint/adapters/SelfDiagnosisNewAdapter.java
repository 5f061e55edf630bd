/*
 * Shows a list of strings, one per self_diagnosis_defect_list_item row, and reports taps with the
 * row's position and its text. updateView swaps in a new list and redraws everything, so the
 * position passed to onDefectSelected indexes the list currently shown, not any fuller list the
 * caller keeps.
 */
package com.symera.innomaint.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;

import java.util.ArrayList;

/**
 * The defect names of a model, filtered by the self-diagnosis search. A tap reports the row
 * position and the defect name.
 */
public final class SelfDiagnosisNewAdapter extends RecyclerView.Adapter<SelfDiagnosisNewAdapter.DefectViewHolder> {

    private ArrayList<String> defects;
    private final OnDefectClickListener listener;

    public SelfDiagnosisNewAdapter(ArrayList<String> defects, OnDefectClickListener listener) {
        this.defects = defects;
        this.listener = listener;
    }

    public final void updateView(ArrayList<String> list) {
        // The list is held by reference, so later changes to it by the caller show at the next
        // bind without a notify.
        this.defects = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return defects.size();
    }

    @Override
    public DefectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_diagnosis_defect_list_item, parent, false);
        return new DefectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DefectViewHolder holder, int position) {
        holder.defect.setText(defects.get(position));
    }

    public final class DefectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView defect;

        DefectViewHolder(View itemView) {
            super(itemView);
            defect = itemView.findViewById(R.id.txt_defect);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // The text is read at click time from the same list the row was bound from, so id
                // and item always refer to one entry.
                listener.onDefectSelected(position, defects.get(position));
            }
        }
    }

    public interface OnDefectClickListener {
        void onDefectSelected(int id, String item);
    }
}
