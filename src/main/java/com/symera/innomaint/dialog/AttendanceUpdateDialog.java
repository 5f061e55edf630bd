/*
 * Shows a yes/no prompt to punch in, reports the outcome through DialogCloseListener and then
 * dismisses itself. onCreateView fills the texts from localized keys and wires both buttons to
 * onClick, and onStart checks the saved punch-in state each time the dialog starts. punchIn builds
 * the request from the activity's location, sends it through DashboardViewModel, and on the
 * response writes the attendance ids to AppPreferences. The redirect type set with
 * withRedirectType is passed back unchanged in every report.
 */
package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.AttendanceUpdateDialogBinding;
import com.symera.innomaint.ui.dashboard.viewmodel.DashboardViewModel;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.location.LocationUpdateListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks a user who has not punched in to punch in before a ticket action. Yes sends the punch-in
 * (userPunchIn) and reports (true, response success, redirect type); No reports (false, false,
 * redirect type). A user already punched in is reported as (true, true, redirect type) at once.
 */
public final class AttendanceUpdateDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView, and null before the view exists.
     */
    private AttendanceUpdateDialogBinding binding;
    /**
     * Null when the dialog was built by the no-argument constructor, so every report checks it
     * first.
     */
    private final DialogCloseListener closeListener;
    /**
     * Stays 0 unless withRedirectType is called before the dialog is shown.
     */
    private int redirectType;

    public interface DialogCloseListener {
        void onDialogClosed(boolean punchedIn, boolean responseSuccess, int redirectType);
    }

    public AttendanceUpdateDialog(DialogCloseListener dialogCloseListener) {
        this.closeListener = dialogCloseListener;
    }

    /**
     * Used by the fragment manager when it recreates the dialog. No listener is attached then.
     */
    public AttendanceUpdateDialog() {
        this(null);
    }

    /**
     * The action code handed back to the listener when the dialog closes.
     */
    public final AttendanceUpdateDialog withRedirectType(int redirectType) {
        this.redirectType = redirectType;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the window with the app's DialogFragment style.
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (AttendanceUpdateDialogBinding) DataBindingUtil.inflate(inflater, R.layout.attendance_update_dialog, container, false);
        this.binding.txtHeading.setText(AssistHelper.companion.getLocalizedString(requireContext(), "ASSIST_ATTENDANCE"));
        this.binding.txtContent.setText(AssistHelper.companion.getLocalizedString(requireContext(), "ASSIST_PUNCH_IN_TO_CONTINUE"));
        this.binding.btnYes.setText(AssistHelper.companion.getLocalizedString(requireContext(), "ASSIST_YES"));
        this.binding.btnNo.setText(AssistHelper.companion.getLocalizedString(requireContext(), "ASSIST_NO"));
        this.binding.btnYes.setOnClickListener(this);
        this.binding.btnNo.setOnClickListener(this);
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, not only the first, so a dialog that starts again after the
        // saved state shows a punch-in reports (true, true) and closes.
        if (new AppPreferences(requireContext()).isPunchedIn()) {
            if (this.closeListener != null) {
                this.closeListener.onDialogClosed(true, true, this.redirectType);
            }
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_no) {
            if (this.closeListener != null) {
                this.closeListener.onDialogClosed(false, false, this.redirectType);
            }
            dismiss();
        } else if (view.getId() == R.id.btn_yes) {
            punchIn();
        }
    }

    private void punchIn() {
        try {
            JSONObject request = new JSONObject();
            // The coordinates stay 0.0 when the hosting activity does not implement
            // LocationUpdateListener.
            double latitude = 0.0;
            double longitude = 0.0;
            if (requireActivity() instanceof LocationUpdateListener) {
                latitude = ((LocationUpdateListener) requireActivity()).getLatitude();
                longitude = ((LocationUpdateListener) requireActivity()).getLongitude();
            }
            request.put("punch_in_lat", latitude);
            request.put("punch_in_lang", longitude);
            request.put("punch_in_location", "");
            DashboardViewModel viewModel = new DashboardViewModel();
            // The fragment is the lifecycle owner, so LiveData delivers the response only while
            // the fragment is started and drops the observer when the fragment is destroyed.
            viewModel.punchIn(requireActivity(), request).observe(this, new Observer<JSONObject>() {
                @Override
                public void onChanged(JSONObject response) {
                    boolean success = false;
                    // A null response skips parsing, so the listener gets (true, false) and the
                    // dialog still closes.
                    if (response != null) {
                        try {
                            // Expects the ids under response.postdata. A missing key throws
                            // JSONException, which is logged and leaves success false.
                            JSONObject postData = response.getJSONObject("response").getJSONObject("postdata");
                            AppPreferences preferences = new AppPreferences(requireActivity());
                            preferences.setPunchedIn(true);
                            preferences.setAttendanceId(postData.getInt("users_attendance_id"));
                            preferences.setAttendanceLogId(postData.getInt("users_attendance_log_id"));
                            // The server's message is used as a lookup key for the localized text
                            // shown in the toast.
                            AppHelper.companion.showToast(requireActivity(), AssistHelper.companion.getLocalizedString(requireActivity(), response.getJSONObject("response").getString("message")));
                            success = true;
                        } catch (JSONException e) {
                            AssistHelper.companion.logException(e);
                        }
                    }
                    if (closeListener != null) {
                        closeListener.onDialogClosed(true, success, redirectType);
                    }
                    dismiss();
                }
            });
        } catch (JSONException e) {
            // JSONObject.put throws for NaN or infinite coordinates. In that case nothing is sent,
            // the listener is not called and the dialog stays open.
            AssistHelper.companion.logException(e);
        }
    }
}
