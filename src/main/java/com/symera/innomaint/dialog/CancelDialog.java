/*
 * Shows a themed dialog with a heading, a comment field and two buttons, all labelled through
 * AssistHelper's localized strings. newInstance stores the list position in the fragment
 * arguments, and onCreateView reads it back and wires both buttons to onClick. The yes button
 * hands the typed comment and that position to the listener, then closes the dialog. The binding
 * created in onCreateView is the state that onClick later reads.
 */
package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.CancelDialogBinding;

import java.util.HashMap;

/**
 * This fragment shows a view to capture a reopen comment and passes it,
 * together with the list position, to its listener.
 */
public final class CancelDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Null when the fragment manager rebuilt the dialog through the no-argument constructor; a
     * confirmed comment then closes the dialog without being reported.
     */
    private final CancelListener closeListener;
    private HashMap viewCache;
    private CancelDialogBinding binding;
    /**
     * Read from the arguments in onCreateView, defaulting to 0 when the key is absent, and passed
     * back unchanged with the comment.
     */
    private int listPosition;

    /**
     * Called on an existing instance, so the new dialog reuses this one's listener; the position
     * travels in the arguments bundle, which the fragment keeps when it is recreated.
     */
    public final CancelDialog newInstance(int position) {
        CancelDialog myFragment = new CancelDialog(closeListener);
        Bundle args = new Bundle();
        args.putInt("list_position", position);
        myFragment.setArguments(args);
        return myFragment;
    }

    public CancelDialog(CancelListener myDialogCloseListener) {
        super();
        this.closeListener = myDialogCloseListener;
    }

    /**
     * Used by the fragment manager when it recreates the dialog. No listener is attached then.
     */
    public CancelDialog() {
        this(null);
    }

    /**
     * Builds a plain Dialog with the DialogFragment style; requireActivity throws if the fragment
     * is not attached.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(this.requireActivity(), R.style.DialogFragment);
    }

    @Override
    public void onClick(View viewIn) {
        Integer viewId;
        if (viewIn != null) {
            viewId = viewIn.getId();
        } else {
            viewId = null;
        }
        // A null view or any id other than the two buttons returns with no effect; btn_no only
        // closes the dialog and reports nothing.
        if (viewId == null || viewId.intValue() != R.id.btn_yes) {
            if (viewId != null && viewId.intValue() == R.id.btn_no) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            return;
        }

        CancelDialogBinding dialogBinding = binding;
        AppCompatEditText commentsField = dialogBinding.edtComments;
        // Only an exactly empty comment is rejected, with a toast, and the dialog stays open; text
        // made only of spaces counts as a comment.
        if ("".equals(String.valueOf(commentsField.getText()))) {
            AppHelper.Utils utils = AppHelper.utils;

            Context context = this.requireContext();

            AssistHelper.Companion companion = AssistHelper.companion;
            Context localeContext = this.requireContext();

            utils.showToast(context, companion.getLocalizedString(localeContext, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
            return;
        }
        if (closeListener != null) {
            closeListener.onCancelConfirmed(String.valueOf(binding.edtComments.getText()), listPosition);
        }
        this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.cancel_dialog, container, false);
        this.binding = (CancelDialogBinding) inflated;
        // getArguments is null unless arguments were set, as newInstance does, and the getInt call
        // would then throw, so create the dialog through newInstance.
        Bundle arguments = this.getArguments();
        this.listPosition = arguments.getInt("list_position", 0);

        TextView textView = this.binding.txtHeading;
        Context context = getContext();
        // Each label is looked up by key while a context is attached; without one the text or hint
        // is set to null.
        textView.setText(context != null ? AssistHelper.companion.getLocalizedString(context, "ASSIST_REASON_TO_REOPEN") : null);

        EditText editText = this.binding.edtComments;
        Context hintContext = getContext();
        editText.setHint(hintContext != null ? AssistHelper.companion.getLocalizedString(hintContext, "ASSIST_COMMENT") : null);

        Button button = this.binding.btnNo;
        Context cancelContext = getContext();
        button.setText(cancelContext != null ? AssistHelper.companion.getLocalizedString(cancelContext, "ASSIST_CANCEL") : null);

        Button button2 = this.binding.btnYes;
        Context reopenContext = getContext();
        button2.setText(reopenContext != null ? AssistHelper.companion.getLocalizedString(reopenContext, "ASSIST_REOPEN") : null);

        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        this.binding.btnNo.setOnClickListener(this);
        this.binding.btnYes.setOnClickListener(this);

        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog has been shown, so its window can be resized here.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                // Full width, height wrapping the content
                win.setLayout(-1, -2);
            }
        }
    }

    /**
     * Receives the comment exactly as typed, untrimmed, together with the position given to
     * newInstance.
     */
    public interface CancelListener {
        void onCancelConfirmed(String reason, int listPosition);
    }
}
