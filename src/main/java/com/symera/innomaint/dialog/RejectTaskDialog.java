/*
 * Collects a reopen reason and reports either the whole schedule or one earlier task as the
 * restart point to a RejectListener. The task list travels in fragment arguments set by
 * newInstance and is read in onCreateView, which also fills every label through AssistHelper and
 * attaches a spinner adapter only when the list has items. onClick checks the comment, the adapter
 * state and the checked radio button before reporting and dismissing. onStart stretches the dialog
 * window to the full parent width.
 */
package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.SpinnerAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.RejectTaskDialogBinding;
import com.symera.innomaint.feature.task.model.RejectPreviousTaskModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class RejectTaskDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Null when the fragment manager rebuilds the dialog through the no-argument constructor;
     * onClick checks for that before reporting.
     */
    private final RejectListener listener;
    private RejectTaskDialogBinding binding;
    private HashMap viewCache;
    /**
     * Starts empty, then onCreateView replaces it with the argument list; spinner positions index
     * straight into it because the adapter wraps this same list.
     */
    private ArrayList<RejectPreviousTaskModel> previousTasks;

    public RejectTaskDialog(RejectListener myDialogCloseListener) {
        super();
        this.listener = myDialogCloseListener;
        previousTasks = new ArrayList<>();
    }

    /**
     * Used by the fragment manager when it recreates the dialog. No listener is attached then.
     */
    public RejectTaskDialog() {
        this(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    // Clears cached view lookups.
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Builds a fresh dialog that shares this dialog's listener and stores the list under
     * "reject_task", the key onCreateView reads back. onCreateView calls getArguments() without a
     * null check, so a dialog should come from here rather than a bare constructor.
     */
    public final RejectTaskDialog newInstance(ArrayList<RejectPreviousTaskModel> rejectPreviousTaskModel) {
        RejectTaskDialog dialog = new RejectTaskDialog(listener);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("reject_task", rejectPreviousTaskModel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which later takes the early return, so the dialog stays
        // open.
        Integer viewId = (v != null ? Integer.valueOf(v.getId()) : null);
        if (viewId != null && viewId.intValue() == R.id.btn_yes) {
            // An empty comment shows a toast and returns before anything is reported, leaving the
            // dialog open.
            if (String.valueOf(this.binding.edtComments.getText()).equals("")) {
                AppHelper.utils.showToast(this.requireContext(), AssistHelper.companion.getLabel(this.requireContext(), "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
                return;
            }
            final SpinnerAdapter adapter = this.binding.spinner.getAdapter();
            // No adapter is set when there are no previous tasks
            if (adapter == null || adapter.getCount() == 0) {
                if (this.binding.idRadioGroup.getCheckedRadioButtonId() != R.id.id_reject_entire) {
                    AppHelper.utils.showToast(this.requireContext(), AssistHelper.companion.getLabel(this.requireContext(), "ASSIST_PLEASE_SELECT_THE_TASK"));
                    return;
                }
            }
            final String comment = String.valueOf(this.binding.edtComments.getText());
            Object id;
            // The entire-schedule choice reports 0. Otherwise the spinner position picks the task;
            // for example, position 2 reports previousTasks.get(2).getId().
            if (this.binding.idRadioGroup.getCheckedRadioButtonId() == R.id.id_reject_entire) {
                id = 0;
            } else {
                id = this.previousTasks.get(this.binding.spinner.getSelectedItemPosition()).getId();
            }
            if (this.listener != null) {
                this.listener.onReject(comment, id);
            }
        } else if (viewId == null || viewId.intValue() != R.id.btn_no) {
            return;
        }
        this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.reject_task_dialog, container, false);
        // The constructor's empty list is dropped here; the empty-list test below depends on this
        // list.
        this.previousTasks = getArguments().getParcelableArrayList("reject_task");
        final Context headingContext = this.getContext();
        CharSequence headingText = null;
        // Each label lookup runs only while a context is available; otherwise the view receives
        // null text.
        if (headingContext != null) {
            headingText = AssistHelper.companion.getLabel(headingContext, "ASSIST_REASON_TO_REOPEN");
        }
        this.binding.txtHeading.setText(headingText);
        final Context hintContext = this.getContext();
        CharSequence hintText = null;
        if (hintContext != null) {
            hintText = AssistHelper.companion.getLabel(hintContext, "ASSIST_COMMENTS");
        }
        this.binding.edtComments.setHint(hintText);

        final Context cancelContext = this.getContext();
        CharSequence cancelText = null;
        if (cancelContext != null) {
            cancelText = AssistHelper.companion.getLabel(cancelContext, "ASSIST_CANCEL");
        }
        this.binding.btnNo.setText(cancelText);
        final Context reopenContext = this.getContext();
        CharSequence reopenText = null;
        if (reopenContext != null) {
            reopenText = AssistHelper.companion.getLabel(reopenContext, "ASSIST_REOPEN");
        }
        this.binding.btnYes.setText(reopenText);
        final Context entireContext = this.getContext();
        CharSequence entireText = null;
        if (entireContext != null) {
            entireText = AssistHelper.companion.getLabel(entireContext, "ASSIST_REOPEN_ENTIRE_SCHEDULE");
        }
        this.binding.idRejectEntire.setText(entireText);
        final Context restartContext = this.getContext();
        CharSequence restartText = null;
        if (restartContext != null) {
            restartText = AssistHelper.companion.getLabel(restartContext, "ASSIST_TASK_TO_BE_RESTARTED_FROM");
        }
        this.binding.idTaskStartFrom.setText(restartText);
        // With no previous tasks the restart option is hidden and the
        // spinner gets no adapter. onClick relies on that missing adapter to require the
        // entire-schedule option.
        if (!this.previousTasks.isEmpty()) {
            this.binding.idTaskStartFrom.setVisibility(View.VISIBLE);
            final ArrayAdapter<RejectPreviousTaskModel> adapter = new ArrayAdapter<RejectPreviousTaskModel>(this.requireContext(), android.R.layout.simple_spinner_item, this.previousTasks);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.binding.spinner.setAdapter(adapter);
        }
        else {
            this.binding.idTaskStartFrom.setVisibility(View.GONE);
        }
        // The spinner is hidden while the entire-schedule option is checked, because its selection
        // is then ignored.
        this.binding.idRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
                if (checkedId == R.id.id_reject_entire) {
                    RejectTaskDialog.this.binding.spinner.setVisibility(View.GONE);
                }
                else {
                    RejectTaskDialog.this.binding.spinner.setVisibility(View.VISIBLE);
                }
            }
        });
        this.binding.btnNo.setOnClickListener(this);
        this.binding.btnYes.setOnClickListener(this);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any cached lookups once the view is gone, so they are not reused by a later view.
        this.clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window;
            if ((window = dialog.getWindow()) != null) {
                // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height. This
                // runs in onStart because the dialog window exists by then.
                window.setLayout(-1, -2);
            }
        }
    }

    public interface RejectListener {
        /**
         * taskId is either Integer 0 for the entire schedule or the id of the previous task
         * selected in the spinner.
         */
        void onReject(final String comment, final Object taskId);
    }
}
