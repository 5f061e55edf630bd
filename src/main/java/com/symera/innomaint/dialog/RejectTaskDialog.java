package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.RejectTaskDialogBinding;
import com.symera.innomaint.feature.task.model.RejectPreviousTaskModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class RejectTaskDialog extends DialogFragment implements View.OnClickListener {
    private final RejectListener listener;
    private RejectTaskDialogBinding binding;
    private HashMap viewCache;
    private ArrayList<RejectPreviousTaskModel> previousTasks;

    public RejectTaskDialog(RejectListener myDialogCloseListener) {
        super();
        this.listener = myDialogCloseListener;
        // Keeps the list non-null until onCreateView replaces it with the list from the arguments.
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
        // Builds a plain Dialog themed with the app's DialogFragment style.
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    // Clears cached view lookups.
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // viewCache is not created by this class's own code, so a null cache is skipped.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Called on an existing dialog, and the new one reuses this dialog's listener. The list is
     * stored in the arguments under "reject_task", which onCreateView reads, so dialogs are
     * expected to be built here with the list attached.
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
        Integer viewId = (v != null ? Integer.valueOf(v.getId()) : null);
        if (viewId != null && viewId.intValue() == R.id.btn_yes) {
            final AppCompatEditText edtComments = this.binding.edtComments;
            if (String.valueOf(edtComments.getText()).equals("")) {
                final AppHelper.Utils utils = AppHelper.utils;
                final Context context = this.requireContext();
                final AssistHelper.Companion companion = AssistHelper.companion;
                final Context labelContext = this.requireContext();
                utils.showToast(context, companion.getLabel(labelContext, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
                return;
            }
            final Spinner spinner = this.binding.spinner;
            final SpinnerAdapter adapter = spinner.getAdapter();
            // No adapter is set when there are no previous tasks
            if (adapter == null || adapter.getCount() == 0) {
                final RadioGroup idRadioGroup = this.binding.idRadioGroup;
                if (idRadioGroup.getCheckedRadioButtonId() != R.id.id_reject_entire) {
                    final AppHelper.Utils utils = AppHelper.utils;
                    final Context context = this.requireContext();
                    final AssistHelper.Companion companion = AssistHelper.companion;
                    final Context labelContext = this.requireContext();
                    utils.showToast(context, companion.getLabel(labelContext, "ASSIST_PLEASE_SELECT_THE_TASK"));
                    return;
                }
            }
            // Reaching here means the comment text is non-empty and, when there are no previous
            // tasks, the entire-schedule option is checked.
            final RejectListener rejectListener = this.listener;
            final AppCompatEditText edtComments2 = this.binding.edtComments;
            final String value = String.valueOf(edtComments2.getText());
            final RadioGroup idRadioGroup2 = this.binding.idRadioGroup;
            Object id;
            // A checked "reopen entire schedule" option is sent as id 0. Any other state,
            // including no option checked, uses the task at the spinner's selected position.
            if (idRadioGroup2.getCheckedRadioButtonId() == R.id.id_reject_entire) {
                id = 0;
            } else {
                final ArrayList<RejectPreviousTaskModel> tasks = this.previousTasks;
                final Spinner spinner2 = this.binding.spinner;
                id = tasks.get(spinner2.getSelectedItemPosition()).getId();
            }
            if (rejectListener != null) {
                rejectListener.onReject(value, id);
            }
        } else if (viewId == null || viewId.intValue() != R.id.btn_no) {
            return;
        }
        this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.reject_task_dialog, container, false);
        this.binding = (RejectTaskDialogBinding) inflate;
        final Bundle arguments = getArguments();
        final ArrayList<RejectPreviousTaskModel> rejectTask = arguments.getParcelableArrayList("reject_task");
        this.previousTasks = rejectTask;
        final TextView txtHeading = this.binding.txtHeading;
        final Context headingContext = this.getContext();
        CharSequence headingText = null;
        // Labels are looked up only while a context is attached. Otherwise the text is set to
        // null.
        if (headingContext != null) {
            final AssistHelper.Companion companion = AssistHelper.companion;
            headingText = companion.getLabel(headingContext, "ASSIST_REASON_TO_REOPEN");
        }
        txtHeading.setText((CharSequence)headingText);
        final EditText edtComments = this.binding.edtComments;
        final Context hintContext = this.getContext();
        CharSequence hintText = null;
        if (hintContext != null) {
            final AssistHelper.Companion companion = AssistHelper.companion;
            hintText = companion.getLabel(hintContext, "ASSIST_COMMENTS");
        }
        edtComments.setHint((CharSequence)hintText);

        final Button btnNo = this.binding.btnNo;
        final Context cancelContext = this.getContext();
        CharSequence cancelText = null;
        if (cancelContext != null) {
            final AssistHelper.Companion companion = AssistHelper.companion;
            cancelText = companion.getLabel(cancelContext, "ASSIST_CANCEL");
        }
        btnNo.setText(cancelText);
        final Button btnYes = this.binding.btnYes;
        final Context reopenContext = this.getContext();
        CharSequence reopenText = null;
        if (reopenContext != null) {
            final AssistHelper.Companion companion = AssistHelper.companion;
            reopenText = companion.getLabel(reopenContext, "ASSIST_REOPEN");
        }
        btnYes.setText(reopenText);
        final RadioButton idRejectEntire = this.binding.idRejectEntire;
        final Context entireContext = this.getContext();
        CharSequence entireText = null;
        if (entireContext != null) {
            final AssistHelper.Companion companion = AssistHelper.companion;
            entireText = companion.getLabel(entireContext, "ASSIST_REOPEN_ENTIRE_SCHEDULE");
        }
        idRejectEntire.setText(entireText);
        final RadioButton idTaskStartFrom = this.binding.idTaskStartFrom;
        final Context restartContext = this.getContext();
        CharSequence restartText = null;
        if (restartContext != null) {
            final AssistHelper.Companion companion = AssistHelper.companion;
            restartText = companion.getLabel(restartContext, "ASSIST_TASK_TO_BE_RESTARTED_FROM");
        }
        idTaskStartFrom.setText(restartText);
        // With no previous tasks the restart option is hidden and the
        // spinner gets no adapter. onClick relies on that missing adapter to require the
        // entire-schedule option.
        if (!this.previousTasks.isEmpty()) {
            final RadioButton idTaskStartFrom2 = this.binding.idTaskStartFrom;
            idTaskStartFrom2.setVisibility(View.VISIBLE);
            final ArrayAdapter<RejectPreviousTaskModel> adapter = new ArrayAdapter<RejectPreviousTaskModel>((Context)this.requireContext(), android.R.layout.simple_spinner_item, this.previousTasks);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            final Spinner spinner = this.binding.spinner;
            spinner.setAdapter(adapter);
        }
        else {
            final RadioButton idTaskStartFrom3 = this.binding.idTaskStartFrom;
            idTaskStartFrom3.setVisibility(View.GONE);
        }
        // Keeps the spinner visible only while an option other than the entire schedule is
        // checked.
        this.binding.idRadioGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
                if (checkedId == R.id.id_reject_entire) {
                    final Spinner spinner = RejectTaskDialog.this.binding.spinner;
                    spinner.setVisibility(View.GONE);
                }
                else {
                    final Spinner spinner2 = RejectTaskDialog.this.binding.spinner;
                    spinner2.setVisibility(View.VISIBLE);
                }
            }
        });
        this.binding.btnNo.setOnClickListener((View.OnClickListener)this);
        this.binding.btnYes.setOnClickListener((View.OnClickListener)this);
        final ViewDataBinding rootBinding = this.binding;
        final View root = rootBinding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window;
            if ((window = dialog.getWindow()) != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog whose
                // height fits its content. This runs in onStart, after super.onStart, when the
                // dialog's window is available.
                window.setLayout(-1, -2);
            }
        }
    }

    /**
     * Receives the entered comment, plus either 0 for the whole schedule or the id of the chosen
     * previous task.
     */
    public interface RejectListener {
        void onReject(final String p0, final Object p1);
    }
}
