package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.SignatureDialogBindingImpl;

/**
 * Collects the approver's signature for an approval task (task type 4). Submit hands the drawn
 * signature to the listener, or null when the pad was left empty; the dialog has no comments
 * field, so the comments are always "".
 */
public final class SignatureDialog extends DialogFragment implements View.OnClickListener {
    private final SignatureListener listener;
    private SignatureDialogBindingImpl binding;

    public SignatureDialog(SignatureListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Used by the fragment manager when it recreates the dialog. No listener is attached then.
     */
    public SignatureDialog() {
        this(null);
    }

    /**
     * Called on an existing dialog; the new one reuses this dialog's listener.
     */
    public final SignatureDialog newInstance() {
        return new SignatureDialog(listener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.signature_dialog, container, false);
        final AssistHelper.Companion companion = AssistHelper.companion;
        this.binding.txtHeading.setText(companion.getLocalizedString(requireContext(), "ASSIST_SIGNATURE"));
        this.binding.clearButton.setText(companion.getLocalizedString(requireContext(), "ASSIST_CLEAR"));
        this.binding.btnNo.setText(companion.getLocalizedString(requireContext(), "ASSIST_CANCEL"));
        this.binding.btnYes.setText(companion.getLocalizedString(requireContext(), "ASSIST_SUBMIT"));
        this.binding.clearButton.setOnClickListener(this);
        this.binding.btnNo.setOnClickListener(this);
        this.binding.btnYes.setOnClickListener(this);
        return this.binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.clear_button) {
            this.binding.signaturePad.clear();
        } else if (viewId == R.id.btn_yes) {
            final Bitmap signature = this.binding.signaturePad.isEmpty() ? null : this.binding.signaturePad.getSignatureBitmap();
            if (this.listener != null) {
                this.listener.onSignatureSaved(signature, "");
            }
            this.dismiss();
        } else if (viewId == R.id.btn_no) {
            this.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // Full width, height fitting the content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Receives the signature (null when nothing was drawn) and the comments.
     */
    public interface SignatureListener {
        void onSignatureSaved(Bitmap signImage, String comments);
    }
}
