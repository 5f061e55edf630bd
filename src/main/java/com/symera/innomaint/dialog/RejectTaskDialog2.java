/*
 * Collects a rejection reason and a restart point, hands both to RejectListener and closes. A
 * caller builds the dialog with newInstance, which stores the previous tasks in the arguments.
 * onCreateView reads them back, fills the spinner with their checklist names in list order, and
 * sets up the radio group so the spinner shows only while the restart option is checked. onClick
 * checks the reason and turns the checked option into the id passed to the listener, and onStart
 * widens the window to the screen width.
 */
package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.RejectTaskDialogBinding;
import com.symera.innomaint.feature.task.model.RejectPreviousTaskModel;

import java.util.ArrayList;

/**
 * Rejects an approval task (task type 4): either the whole schedule is reopened, sent as the
 * id "0", or the task chosen in the spinner (one of the previous tasks) is restarted, sent as
 * that task's id. The reason is required.
 */
public final class RejectTaskDialog2 extends DialogFragment implements View.OnClickListener {
    /**
     * Null when built by the no-argument constructor, and onClick then closes without reporting.
     */
    private final RejectListener listener;
    private RejectTaskDialogBinding binding;
    /**
     * Empty unless the arguments carry a list, which then replaces it. Spinner positions index
     * into it directly.
     */
    private ArrayList<RejectPreviousTaskModel> previousTasks = new ArrayList<>();

    public RejectTaskDialog2(RejectListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Used by the fragment manager when it recreates the dialog. No listener is attached then.
     */
    public RejectTaskDialog2() {
        this(null);
    }

    /**
     * Called on an existing dialog; the new one reuses this dialog's listener and carries the
     * previous tasks in its arguments under "reject_task".
     */
    public final RejectTaskDialog2 newInstance(ArrayList<RejectPreviousTaskModel> rejectPreviousTasks) {
        // The new dialog copies this one's listener, so the instance this is called on must
        // already hold the listener that should receive the result.
        RejectTaskDialog2 dialog = new RejectTaskDialog2(listener);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("reject_task", rejectPreviousTasks);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.reject_task_dialog, container, false);
        final Bundle arguments = getArguments();
        // Both the arguments and the stored list are checked for null, so the empty default stays
        // in place when either is absent.
        if (arguments != null && arguments.getParcelableArrayList("reject_task") != null) {
            this.previousTasks = arguments.getParcelableArrayList("reject_task");
        }
        final AssistHelper.Companion companion = AssistHelper.companion;
        this.binding.txtHeading.setText(companion.getLocalizedString(requireContext(), "ASSIST_REASON_TO_REJECT"));
        this.binding.edtComments.setHint(companion.getLocalizedString(requireContext(), "ASSIST_COMMENTS"));
        this.binding.btnNo.setText(companion.getLocalizedString(requireContext(), "ASSIST_CANCEL"));
        this.binding.btnYes.setText(companion.getLocalizedString(requireContext(), "ASSIST_REJECT"));
        this.binding.idRejectEntire.setText(companion.getLocalizedString(requireContext(), "ASSIST_REOPEN_ENTIRE_SCHEDULE"));
        this.binding.idTaskStartFrom.setText(companion.getLocalizedString(requireContext(), "ASSIST_TASK_TO_BE_RESTARTED_FROM"));
        // Starts on reopening the whole schedule with the spinner hidden, so a reject without
        // touching the options sends "0".
        this.binding.idRadioGroup.check(R.id.id_reject_entire);
        this.binding.spinner.setVisibility(View.GONE);
        // Without previous tasks only the whole schedule can be reopened.
        if (this.previousTasks.isEmpty()) {
            this.binding.idTaskStartFrom.setVisibility(View.GONE);
        } else {
            final ArrayList<String> taskNames = new ArrayList<>();
            for (RejectPreviousTaskModel task : this.previousTasks) {
                taskNames.add(task.getChecklist_name());
            }
            // Names are added in the same order as previousTasks, which is what lets onClick use
            // the spinner position as an index into that list.
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, taskNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.binding.spinner.setAdapter(adapter);
        }
        this.binding.idRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than id_reject_entire shows the spinner.
                binding.spinner.setVisibility(checkedId == R.id.id_reject_entire ? View.GONE : View.VISIBLE);
            }
        });
        this.binding.btnNo.setOnClickListener(this);
        this.binding.btnYes.setOnClickListener(this);
        return this.binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.btn_yes) {
            // The text is trimmed, so a reason of only spaces counts as empty: a toast is shown
            // and the dialog stays open.
            final String reason = String.valueOf(this.binding.edtComments.getText()).trim();
            if (reason.isEmpty()) {
                AppHelper.utils.showToast(requireContext(), AssistHelper.companion.getLocalizedString(requireContext(), "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
                return;
            }
            final Object skipTaskId;
            if (this.binding.idRadioGroup.getCheckedRadioButtonId() == R.id.id_reject_entire) {
                // The string "0" is what the callers turn into rejectType 1.
                skipTaskId = "0";
            } else {
                // Example: with previous tasks A (id 7) and B (id 9) and B selected, the position
                // is 1 and skipTaskId is 9. The restart option is hidden when the list is empty,
                // so the user cannot pick this branch without tasks.
                skipTaskId = this.previousTasks.get(this.binding.spinner.getSelectedItemPosition()).getId();
            }
            if (this.listener != null) {
                this.listener.onRejectConfirmed(reason, skipTaskId);
            }
            this.dismiss();
        } else if (viewId == R.id.btn_no) {
            this.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // At each start the window is set to full screen width and content height. A null dialog
        // or window is skipped.
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Receives the reason, plus "0" for the whole schedule or the id of the chosen previous task.
     */
    public interface RejectListener {
        void onRejectConfirmed(String reason, Object skipTaskId);
    }
}
