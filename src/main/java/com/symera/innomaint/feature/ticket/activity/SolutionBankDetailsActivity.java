/*
 * Shows one solution bank entry read-only: the defect, root cause and solution strings from the
 * intent extras are copied into their text views once, in onCreate.
 */
package com.symera.innomaint.feature.ticket.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.ActivitySolutionBankDetailsBinding;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.BaseActivity;

public final class SolutionBankDetailsActivity extends BaseActivity {

    private ActivitySolutionBankDetailsBinding layoutBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        setToolbarTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SOLUTION_DETAILS"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_solution_bank_details);
        layoutBinding = (ActivitySolutionBankDetailsBinding) binding;
        TextView textView = layoutBinding.txtDefect;
        // A missing extra yields null, which TextView shows as empty text.
        textView.setText(getIntent().getStringExtra("defect"));
        TextView textView2 = layoutBinding.txtRootCause;
        textView2.setText(getIntent().getStringExtra("root_cause"));
        TextView textView3 = layoutBinding.txtSolution;
        textView3.setText(getIntent().getStringExtra("solution"));
    }
}
