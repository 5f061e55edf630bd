/*
 * Shows a dialog that asks for a required free-text comment and hands it, with an integer status
 * code, to a listener. newInstance puts the status into a new fragment's arguments and passes on
 * the same listener. onCreateView reads the status back, sets the heading, hint and button labels
 * for that status, and routes both buttons to onClick. onClick keeps the dialog open while the
 * comment field is empty; otherwise it reports the status and text, then dismisses. Arguments must
 * be set before the view is created, because onCreateView throws when there are none.
 */
package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.CancelDialogBinding;

import java.util.HashMap;

/**
 * One class serves several confirm-or-reject flows; the status number alone decides the wording
 * and, for status 9, whether the dialog can be left without confirming.
 */
public final class CancelDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView and read by onClick, so it is only usable once the view has been
     * inflated.
     */
    private CancelDialogBinding binding;
    /**
     * Final and possibly null; every call site checks it before use, so a missing listener means
     * confirming only dismisses.
     */
    private final DialogCloseListener closeListener;
    /**
     * Copied from the arguments in onCreateView; it is 0 when the key is absent, and any value
     * outside 1 to 9 keeps the layout's own texts.
     */
    private int status;
    private HashMap viewCache;

    public interface DialogCloseListener {
        void onDialogConfirmed(int status, String comments);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with the app's DialogFragment style as its theme; requireActivity
        // throws if the fragment is not attached.
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    /**
     * A fragment recreated by the system through this constructor gets a null listener, so
     * confirming then only dismisses the dialog.
     */
    public CancelDialogFragment() {
        this(null);
    }

    public CancelDialogFragment(DialogCloseListener myDialogCloseListener) {
        this.closeListener = myDialogCloseListener;
    }

    /**
     * This is an instance method, so an existing fragment is needed to create another; the copy
     * shares this one's listener. The bundle key "status" must match the key read in onCreateView.
     */
    public final CancelDialogFragment newInstance(int status) {
        CancelDialogFragment fragment = new CancelDialogFragment(this.closeListener);
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Three outcomes: No dismisses, Yes with an empty field shows a toast and stays open, and Yes
     * with text notifies and dismisses. A null view or any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer viewId = null;
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        }
        // A null view leaves viewId null, so it falls into this branch, fails the No test too and
        // returns without action.
        if (viewId == null || viewId.intValue() != R.id.btn_yes) {
            if (viewId != null && viewId.intValue() == R.id.btn_no) {
                // The No path dismisses through getDialog() and never calls the listener, so
                // cancelling reports nothing.
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else if (String.valueOf(this.binding.edtComments.getText()).equals("")) {
            // Only a completely empty field is refused; text made only of spaces passes. The
            // dialog stays open so the user can type a comment.
            AppHelper.utils.showToast(requireContext(), AssistHelper.companion.getLocalizedString(requireContext(), "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
        } else {
            if (this.closeListener != null) {
                // The listener receives the status this fragment was built with, for example 4
                // together with the typed text, so one listener can tell the flows apart.
                this.closeListener.onDialogConfirmed(this.status, String.valueOf(this.binding.edtComments.getText()));
            }
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context;
        String label;
        // attachToRoot is false because the DialogFragment attaches the returned root view to the
        // dialog itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.cancel_dialog, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Example: newInstance(6) stores 6, so the reopen heading, comment hint and
            // Cancel/Reopen buttons are chosen below.
            this.status = arguments.getInt("status", 0);
            switch (this.status) {
                case 1:
                    // Each label is looked up with a fresh getContext(); a null context leaves a
                    // null label, which is passed to setText or setHint unchanged.
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_CANCEL_TICKET");
                    } else {
                        label = null;
                    }
                    this.binding.txtHeading.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_COMMENTS");
                    } else {
                        label = null;
                    }
                    this.binding.edtComments.setHint(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_NO");
                    } else {
                        label = null;
                    }
                    this.binding.btnNo.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_YES");
                    } else {
                        label = null;
                    }
                    this.binding.btnYes.setText(label);
                    break;
                // Statuses 2, 5 and 8 share identical reject wording; status 9 uses the same
                // heading and hint but labels the confirm button OK.
                case 2:
                case 5:
                case 8:
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_REASON");
                    } else {
                        label = null;
                    }
                    this.binding.txtHeading.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_REASON_TO_REJECT");
                    } else {
                        label = null;
                    }
                    this.binding.edtComments.setHint(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_CANCEL");
                    } else {
                        label = null;
                    }
                    this.binding.btnNo.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_REJECT");
                    } else {
                        label = null;
                    }
                    this.binding.btnYes.setText(label);
                    break;
                // Schedule cancellation: the confirm button reads OK rather than a reject or yes
                // label.
                case 3:
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_REASON");
                    } else {
                        label = null;
                    }
                    this.binding.txtHeading.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_THE_REASON_FOR_CANCEL_THE_SCHEDULE");
                    } else {
                        label = null;
                    }
                    this.binding.edtComments.setHint(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_CANCEL");
                    } else {
                        label = null;
                    }
                    this.binding.btnNo.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_OK");
                    } else {
                        label = null;
                    }
                    this.binding.btnYes.setText(label);
                    break;
                // Task rejection puts the request for a reason in the heading itself and uses the
                // short comment hint.
                case 4:
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_THE_REASON_FOR_REJECTING_TASK");
                    } else {
                        label = null;
                    }
                    this.binding.txtHeading.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_COMMENT");
                    } else {
                        label = null;
                    }
                    this.binding.edtComments.setHint(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_CANCEL");
                    } else {
                        label = null;
                    }
                    this.binding.btnNo.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_REJECT");
                    } else {
                        label = null;
                    }
                    this.binding.btnYes.setText(label);
                    break;
                case 6:
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_REASON_TO_REOPEN");
                    } else {
                        label = null;
                    }
                    this.binding.txtHeading.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_COMMENT");
                    } else {
                        label = null;
                    }
                    this.binding.edtComments.setHint(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_CANCEL");
                    } else {
                        label = null;
                    }
                    this.binding.btnNo.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_REOPEN");
                    } else {
                        label = null;
                    }
                    this.binding.btnYes.setText(label);
                    break;
                // Same hint and Yes/No buttons as status 1; only the heading differs.
                case 7:
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_ACCEPT");
                    } else {
                        label = null;
                    }
                    this.binding.txtHeading.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_COMMENTS");
                    } else {
                        label = null;
                    }
                    this.binding.edtComments.setHint(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_NO");
                    } else {
                        label = null;
                    }
                    this.binding.btnNo.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_YES");
                    } else {
                        label = null;
                    }
                    this.binding.btnYes.setText(label);
                    break;
                // Back-press cancelling is turned off, and outside touches are also blocked on the
                // dialog. With No hidden below, Yes is the only exit, and it needs a non-empty
                // comment.
                case 9:
                    setCancelable(false);
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_REASON");
                    } else {
                        label = null;
                    }
                    this.binding.txtHeading.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_REASON_TO_REJECT");
                    } else {
                        label = null;
                    }
                    this.binding.edtComments.setHint(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_CANCEL");
                    } else {
                        label = null;
                    }
                    this.binding.btnNo.setText(label);
                    context = getContext();
                    if (context != null) {
                        label = AssistHelper.companion.getLocalizedString(context, "ASSIST_OK");
                    } else {
                        label = null;
                    }
                    this.binding.btnYes.setText(label);
                    // Hidden with GONE, so the No button takes no space and the Yes button is the
                    // only action.
                    this.binding.btnNo.setVisibility(View.GONE);
                    break;
            }
            // Listeners are attached after the switch, so they apply for every status, including
            // ones with no case that keep the layout's texts.
            this.binding.btnNo.setOnClickListener(this);
            this.binding.btnYes.setOnClickListener(this);
            return this.binding.getRoot();
        }
        // Reached only when no arguments bundle was set, for example when the fragment was not
        // made through newInstance.
        throw new NullPointerException();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has released its view state.
        clearViewCache();
    }

    @Override
    public void onStart() {
        Window window;
        // super.onStart shows the dialog, so its window exists when the layout is changed
        // afterwards.
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the dialog fills the screen width and
            // takes only the height its content needs.
            window.setLayout(-1, -2);
        }
    }
}
