/*
 * Shows a full-width confirmation dialog for one site inspection action. It is built through
 * newInstance on an existing instance, which copies that instance's listener and stores the
 * action, message and inspection as arguments. onCreateView fills the heading and button labels
 * from those arguments. onClick reports only the accept button, then dismisses on either button.
 * The listener comes from the constructor, or else from the parent fragment, or else from the host
 * activity.
 */
package com.symera.innomaint.siteinspection.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.SiteinsAcceptRejectBinding;
import com.symera.innomaint.feature.siteinspection.model.SiteInsModel;

/**
 * Asks the user to confirm accepting or rejecting a site inspection. The heading shows the message;
 * the accept button confirms and hands the action ("Accept" or "Reject") and the inspection back to
 * the listener, the reject button closes the dialog without an answer.
 */
public final class SiteInsAcceptRejectDialog extends DialogFragment implements View.OnClickListener {
    private SiteinsAcceptRejectBinding layoutBinding;
    private AcceptRejectListener listener;

    /**
     * The system uses this no-argument constructor when it recreates the dialog, for example after
     * rotation; the listener is then null and resolveListener falls back to the parent fragment or
     * activity.
     */
    public SiteInsAcceptRejectDialog() {
        super();
    }

    public SiteInsAcceptRejectDialog(AcceptRejectListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Builds a new dialog sharing this instance's listener, with the action, the message and the
     * inspection as arguments.
     */
    public final SiteInsAcceptRejectDialog newInstance(String acceptReject, String message, SiteInsModel model) {
        // The new dialog, not this one, is what gets shown, so the listener has to be carried
        // across here.
        SiteInsAcceptRejectDialog dialog = new SiteInsAcceptRejectDialog(listener);
        Bundle args = new Bundle();
        args.putString("accept_reject", acceptReject);
        args.putString("message", message);
        args.putParcelable("model", model);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom style takes the place of the default dialog theme.
        return new Dialog(this.requireActivity(), R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutBinding = DataBindingUtil.inflate(inflater, R.layout.siteins_accept_reject, container, false);
        layoutBinding.txtHeading.setText(requireArguments().getString("message"));
        layoutBinding.btnAccept.setText(AssistHelper.companion.getLocalizedString(requireContext(), "ASSIST_OK"));
        layoutBinding.btnReject.setText(AssistHelper.companion.getLocalizedString(requireContext(), "ASSIST_CANCEL"));
        layoutBinding.btnAccept.setOnClickListener(this);
        layoutBinding.btnReject.setOnClickListener(this);
        return layoutBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_accept) {
            SiteInsModel model = requireArguments().getParcelable("model");
            AcceptRejectListener target = resolveListener();
            if (target != null) {
                // The reason is always an empty string from this dialog; the listener gets the
                // action string that newInstance stored.
                target.onAcceptReject("", requireArguments().getString("accept_reject"), model);
            }
        }
        // Both buttons end here, so a reject tap closes the dialog without calling the listener.
        dismiss();
    }

    /**
     * A listener given to the constructor wins over the fragment hierarchy; null means the tap is
     * dropped silently.
     */
    private AcceptRejectListener resolveListener() {
        if (listener != null) {
            return listener;
        }
        if (getParentFragment() instanceof AcceptRejectListener) {
            return (AcceptRejectListener) getParentFragment();
        }
        if (getActivity() instanceof AcceptRejectListener) {
            return (AcceptRejectListener) getActivity();
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is shown embedded rather than as a dialog,
        // hence the check.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window exists once the dialog is started, so the width is widened here to
                // fill the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public interface AcceptRejectListener {
        void onAcceptReject(String reason, String acceptRejectButton, SiteInsModel model);
    }
}
