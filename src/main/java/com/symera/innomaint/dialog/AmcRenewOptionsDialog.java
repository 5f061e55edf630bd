/*
 * A full-width dialog that asks the user to pick one of two renewal choices and enter a comment,
 * then hands both to a RenewOptionListener. onCreateView inflates the layout and fills the
 * heading, hint and button labels with localized strings. It also wires both buttons to onClick
 * and the radio group to setRenewOption, and sets the default choice to 1. When OK is pressed,
 * onClick checks that a choice is set and that the comment is not empty, showing a localized toast
 * and keeping the dialog open otherwise. It then reports to the listener and dismisses. onStart
 * widens the window after the dialog exists.
 */
package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.AmcRenewOptionsBinding;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog Fragment to show the AMC Renewal options.
 */
public final class AmcRenewOptionsDialog extends DialogFragment implements View.OnClickListener {
    // Variable Declaration:
    private AmcRenewOptionsBinding renewOptionsBinding;
    /**
     * Selected renewal choice, shared between onCreateView, the radio listener and onClick. It is
     * 0 until onCreateView sets 1, and onClick treats 0 as no selection. Afterwards the radio
     * listener stores 1 for "without changes" and 2 for any other checked id.
     */
    private int renewOption;
    private final RenewOptionListener listener;
    /**
     * Emptied by clearViewCache when the view is destroyed; it stays null until something assigns
     * it, and clearViewCache then does nothing.
     */
    private HashMap cachedViews;

    /**
     * Used by the fragment framework when it re-creates the dialog. No listener is set, so a
     * submission from a re-created dialog is not delivered.
     */
    public AmcRenewOptionsDialog() {
        super();
        this.listener = null;
    }

    /**
     * A null listener is rejected here with an exception.
     */
    public AmcRenewOptionsDialog(final RenewOptionListener myDialogCloseListener) {
        super();
        Intrinsics.checkParameterIsNotNull(myDialogCloseListener, "myDialogCloseListener");
        this.listener = myDialogCloseListener;
    }

    /**
     * Builds a plain Dialog themed with R.style.DialogFragment; requireActivity throws
     * IllegalStateException if the fragment is not attached to an activity.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(this.requireActivity(), R.style.DialogFragment);
    }

    public void clearViewCache() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns a fresh dialog that shares this instance's listener and has an empty arguments
     * bundle; the caller still has to show it. This dialog reads no arguments.
     */
    public final AmcRenewOptionsDialog newInstance() {
        // Fragment newInstance:
        AmcRenewOptionsDialog myFragment = new AmcRenewOptionsDialog(listener);
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Called from the radio group listener with 1 or 2; any non-zero value lets OK pass the first
     * check in onClick.
     */
    public final void setRenewOption(int i) {
        this.renewOption = i;
    }

    public void onClick(View v) {
        // A null view yields a null id, so the click is ignored; ids other than OK and Cancel are
        // ignored too.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null) {
            if (viewId == R.id.btn_ok) {
                // Because onCreateView sets the option to 1, this toast only appears if
                // setRenewOption(0) was called after the view was created.
                if (this.renewOption == 0) {
                    // Show Toast:
                    AppHelper.Utils appUtils = AppHelper.utils;
                    Context toastContext = this.requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(toastContext, "requireContext()");
                    appUtils.showToast(toastContext, AssistHelper.companion.getLocalizedString(this.requireContext(), "ASSIST_SELECT_RENEW_OPTIONS"));
                    return;
                }

                AmcRenewOptionsBinding binding = this.renewOptionsBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
                    throw null;
                }

                Object commentsField = binding.edtComments;
                Intrinsics.checkExpressionValueIsNotNull(commentsField, "amcRenewOptionsBinding.edtComments");
                // Only the exact empty string is rejected, so a comment made only of spaces is
                // accepted and passed on unchanged.
                if (Intrinsics.areEqual(String.valueOf(((AppCompatEditText) commentsField).getText()), "")) {
                    // Show Toast:
                    AppHelper.Utils utils = AppHelper.utils;
                    Context context = this.requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                    utils.showToast(context, AssistHelper.companion.getLocalizedString(this.requireContext(), "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
                    return;
                }

                RenewOptionListener renewListener = this.listener;
                // The binding is read again for the comment text; the uninitialized check throws
                // only if onClick somehow runs before onCreateView.
                binding = this.renewOptionsBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
                    throw null;
                }

                commentsField = binding.edtComments;
                Intrinsics.checkExpressionValueIsNotNull(commentsField, "amcRenewOptionsBinding.edtComments");
                // The listener gets the raw comment text and option 1 or 2, and is called before
                // dismiss(). Cancel calls dismiss() without notifying the listener.
                if (renewListener != null) {
                    renewListener.onRenewOptionSubmitted(String.valueOf(((AppCompatEditText) commentsField).getText()), this.renewOption);
                }
                dismiss();
            } else if (viewId == R.id.btn_cancel) {
                dismiss();
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        ViewDataBinding view = DataBindingUtil.inflate(inflater, R.layout.amc_renew_options, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view,
                "DataBindingUtil.inflate(\u2026ptions, container, false)");
        // The binding must be stored before any label or listener is set, because every later step
        // reads it back from this field.
        renewOptionsBinding = (AmcRenewOptionsBinding) view;
        // Initialize UI Components:
        AmcRenewOptionsBinding renewOptionsBinding;
        renewOptionsBinding = this.renewOptionsBinding;
        if (renewOptionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            throw null;
        }
        // Each label is a localized string looked up by key; when the fragment has no context the
        // text is set to null instead.
        renewOptionsBinding.txtHeading.setText(this.getContext() != null ? AssistHelper.companion.getLocalizedString(this.getContext(), "ASSIST_REQUEST_AMC_RENEWAL") : null);
        renewOptionsBinding = this.renewOptionsBinding;
        if (renewOptionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            throw null;
        }
        renewOptionsBinding.edtComments.setHint(this.getContext() != null ? AssistHelper.companion.getLocalizedString(this.getContext(), "ASSIST_COMMENTS") : null);
        renewOptionsBinding = this.renewOptionsBinding;
        if (renewOptionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            throw null;
        }

        // Set Text:
        renewOptionsBinding.btnCancel.setText(this.getContext() != null ? AssistHelper.companion.getLocalizedString(this.getContext(), "ASSIST_CANCEL") : null);
        renewOptionsBinding = this.renewOptionsBinding;
        if (renewOptionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            throw null;
        }

        // Set Text:
        renewOptionsBinding.btnOk.setText(this.getContext() != null ? AssistHelper.companion.getLocalizedString(this.getContext(), "ASSIST_OK") : null);
        renewOptionsBinding = this.renewOptionsBinding;
        if (renewOptionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            throw null;
        }

        // Set Text:
        renewOptionsBinding.idRenewWithoutChanges.setText(this.getContext() != null ? AssistHelper.companion.getLocalizedString(this.getContext(), "ASSIST_RENEW_WITHOUT_CHANGES") : null);
        renewOptionsBinding = this.renewOptionsBinding;
        if (renewOptionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            throw null;
        }

        // Set Text:
        renewOptionsBinding.idRenewWithChanges.setText(this.getContext() != null ? AssistHelper.companion.getLocalizedString(this.getContext(), "ASSIST_RENEW_WITH_CHANGES") : null);
        renewOptionsBinding = this.renewOptionsBinding;
        if (renewOptionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            throw null;
        }
        renewOptionsBinding.btnCancel.setOnClickListener(this);
        renewOptionsBinding = this.renewOptionsBinding;
        if (renewOptionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            throw null;
        }
        renewOptionsBinding.btnOk.setOnClickListener(this);
        // The default of 1 is set here rather than by the radio group, so OK works before the user
        // touches a radio button. Every later check change overwrites it.
        renewOption = 1;
        renewOptionsBinding = this.renewOptionsBinding;
        if (renewOptionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            throw null;
        }
        renewOptionsBinding.radioGroupRenewOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(RadioGroup group, int status) {
                // Any checked id other than id_renew_without_changes maps to 2. This includes
                // id_renew_with_changes, and also -1, which RadioGroup passes when the check is
                // cleared.
                AmcRenewOptionsDialog.this.setRenewOption(status == R.id.id_renew_without_changes ? 1 : 2);
            }
        });
        ViewDataBinding view2 = this.renewOptionsBinding;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            throw null;
        } else {
            View view_object = view2.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(view_object, "amcRenewOptionsBinding.root");
            return view_object;
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the view-cache map is emptied once the framework has torn down the
        // view.
        this.clearViewCache();
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT for the width and -2 is WRAP_CONTENT
                // for the height. It is set in onStart because the window belongs to the dialog
                // built in onCreateDialog and is available by then.
                window.setLayout(-1, -2);
            }
        }
    }

    public interface RenewOptionListener {
        /**
         * Receives the comment text as typed and the renewal choice, 1 or 2.
         */
        void onRenewOptionSubmitted(String comment, int i);
    }
}
