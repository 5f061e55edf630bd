/*
 * Shows either radio options or a single numeric answer field for one question, switching on
 * questionType as a string. Each row inflates question_option_list_item, which holds both a
 * RadioButton and an EditText, and binding shows one and hides the other. Input goes back only
 * through OptionCallback: radio clicks and text edits are forwarded with the row position and its
 * DiagnosisQuestion. The adapter never changes selection itself, so the checked marks follow the
 * models only after the caller updates them and calls setItems.
 */
package com.symera.innomaint.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.bean.DiagnosisQuestion;

import java.util.ArrayList;

/**
 * The answer area of one self-diagnosis question. Type "1" lists the options (the question's
 * nodes) as radio rows; type "2" shows one numeric field, whose text is checked against the
 * options' ranges by the screen.
 */
public final class QuestionOptionsAdapter extends RecyclerView.Adapter<QuestionOptionsAdapter.OptionViewHolder> {

    /**
     * Not final because setItems swaps in a new list by reference and then redraws every row.
     */
    private ArrayList<DiagnosisQuestion> options;
    private final String questionType;
    private final OptionCallback callback;

    public QuestionOptionsAdapter(ArrayList<DiagnosisQuestion> options, String questionType, OptionCallback callback) {
        this.options = options;
        this.questionType = questionType;
        this.callback = callback;
    }

    public final void setItems(ArrayList<DiagnosisQuestion> items) {
        this.options = items;
        notifyDataSetChanged();
    }

    private boolean isNumeric() {
        // The constant is on the left, so a null questionType counts as not numeric instead of
        // throwing.
        return "2".equals(questionType);
    }

    @Override
    public int getItemCount() {
        // A numeric question has one input row, as long as it has options to match against.
        if (isNumeric()) {
            // Example: a numeric question with three range options shows one row, bound to
            // options.get(0); with no options it shows none, so get(0) is never reached.
            return options.isEmpty() ? 0 : 1;
        }
        return options.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_option_list_item, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        // In numeric mode position is 0, so the first option is the one this row is tied to and
        // the one reported with each edit.
        DiagnosisQuestion option = options.get(position);
        if (isNumeric()) {
            holder.option.setVisibility(View.GONE);
            holder.answer.setVisibility(View.VISIBLE);
        } else {
            holder.answer.setVisibility(View.GONE);
            holder.option.setVisibility(View.VISIBLE);
            holder.option.setText(option.getTitle());
            // A tap checks the radio at once; a later bind resets it to the model's isSelected, so
            // a choice survives a rebind only once it is stored in the model.
            holder.option.setChecked(option.isSelected());
        }
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {
        final RadioButton option;
        final EditText answer;

        OptionViewHolder(View itemView) {
            super(itemView);
            option = itemView.findViewById(R.id.rb_option);
            answer = itemView.findViewById(R.id.edt_answer);
            option.setOnClickListener(this);
            // Binding never sets the field's text, so onBindViewHolder does not itself trigger
            // onAnswerChanged; the watcher stays attached for the holder's whole life.
            answer.addTextChangedListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // The adapter's questionType is passed along with the position and the model at
                // that position.
                callback.onOptionSelected(position, questionType, options.get(position));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int position = getBindingAdapterPosition();
            // Each edit reports the field's full current text, including an empty string after the
            // field is cleared; type "1" rows never report.
            if (isNumeric() && position != RecyclerView.NO_POSITION) {
                callback.onAnswerChanged(position, s.toString(), options.get(position));
            }
        }
    }

    /**
     * onOptionSelected reports a picked option of a type "1" question; onAnswerChanged every
     * change of a type "2" answer.
     */
    public interface OptionCallback {
        void onOptionSelected(int position, String qType, DiagnosisQuestion model);

        void onAnswerChanged(int position, String answer, DiagnosisQuestion model);
    }
}
