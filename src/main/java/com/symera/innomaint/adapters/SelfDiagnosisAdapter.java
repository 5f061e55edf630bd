/*
 * Binds each DiagnosisQuestion's title into self_diagnosis_answer_list_item rows and shows the
 * answer view only in display mode 1. The mode lives in the adapter and starts at 0, so titles
 * show without answers until setDisplayMode(1) is called, and changing it redraws every row since
 * it affects them all.
 */
package com.symera.innomaint.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.bean.DiagnosisQuestion;

import java.util.ArrayList;

/**
 * The self-diagnosis questions of a ticket, one row each with the question's title. Display mode 1
 * is the read-only view: each row also shows the answer that was given.
 */
public final class SelfDiagnosisAdapter extends RecyclerView.Adapter<SelfDiagnosisAdapter.QuestionViewHolder> {

    private final Context context;
    private final ArrayList<DiagnosisQuestion> questions;
    /**
     * Any value other than 1, including the default 0, hides answers.
     */
    private int displayMode;

    public SelfDiagnosisAdapter(Context context, ArrayList<DiagnosisQuestion> questions) {
        this.context = context;
        this.questions = questions;
    }

    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.self_diagnosis_answer_list_item, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        DiagnosisQuestion question = questions.get(position);
        holder.question.setText(question.getTitle());
        // Both branches set visibility, because a recycled holder may still show an answer from a
        // bind made before the mode changed.
        if (displayMode == 1) {
            holder.answer.setVisibility(View.VISIBLE);
            holder.answer.setText(AppHelper.utils.defaultIfEmpty(question.getAnswer()));
        } else {
            holder.answer.setVisibility(View.GONE);
        }
    }

    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView answer;

        QuestionViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.txt_question);
            answer = itemView.findViewById(R.id.txt_answer);
        }
    }
}
