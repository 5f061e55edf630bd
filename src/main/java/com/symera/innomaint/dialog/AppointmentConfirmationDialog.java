/*
 * Confirms an appointment chosen elsewhere. It shows the schedule reference and date passed in the
 * arguments, requires a comment, and posts an approval request through WorkOrderViewModel. On the
 * response it shows the server's message, tells the listener status 2 with the schedule id, and
 * dismisses. onCreateView must run first, since it reads the arguments, creates the view model and
 * sets scheduleId, and submitAppointment depends on all of them. Missing string arguments make
 * onCreateView throw NullPointerException, and JSON errors escape unchecked through rethrow.
 */
package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.DialogAppointmentConfirmationBinding;
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppointmentConfirmationDialog extends DialogFragment implements View.OnClickListener {
    private DialogAppointmentConfirmationBinding binding;
    /**
     * Value of the "id" field parsed from the "schedule_id" argument. It is kept as Object because
     * the JSON value may be a number or a string, and it is sent back unchanged.
     */
    private Object scheduleId;
    /**
     * Expected in yyyy-MM-dd form, which is what the date display parses. It is sent as
     * approved_date exactly as received.
     */
    private String appointmentDate;
    private String scheduleRefId;
    /**
     * Read with a default of 0 when the argument is absent; the same applies to appointmentFrom.
     * Both are sent in the request as they are.
     */
    private int appointmentType;
    private int appointmentFrom;
    /**
     * Made with NewInstanceFactory, which constructs the class directly, so each onCreateView gets
     * a new instance rather than one kept in a ViewModelStore across configuration changes.
     */
    private WorkOrderViewModel scheduleViewModel;
    private final AppointmentConfirmationDialog.AppointmentUpdateListener listener;
    private HashMap cachedViews;

    public AppointmentConfirmationDialog(final AppointmentConfirmationDialog.AppointmentUpdateListener myDialogCloseListener) {
        super();
        Intrinsics.checkParameterIsNotNull(myDialogCloseListener, "myDialogCloseListener");
        this.listener = myDialogCloseListener;
        // Start as empty strings so the fields are never null before onCreateView replaces them
        // from the arguments.
        this.appointmentDate = "";
        this.scheduleRefId = "";
    }

    /**
     * Used by the fragment manager when it recreates the dialog. No listener is attached then.
     */
    public AppointmentConfirmationDialog() {
        super();
        this.listener = null;
        this.appointmentDate = "";
        this.scheduleRefId = "";
    }

    /**
     * Builds the approval request and sends it. If the fragment has no context nothing is sent and
     * the dialog stays open, with no feedback to the user.
     */
    private final void submitAppointment(String comment) {
        try {
            // Create request object:
            JSONObject myJsonObject = new JSONObject();
            if (this.scheduleId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleId");
                throw null;
            }
            myJsonObject.put("id", this.scheduleId);
            // The date range is always sent as an empty array; only the single approved_date
            // carries the chosen day.
            myJsonObject.put("appointmentdaterange", new JSONArray());
            myJsonObject.put("appointmentfrom", this.appointmentFrom);
            myJsonObject.put("appointmenttype", this.appointmentType);
            // Approval status is fixed at 2, the same value later passed to the listener's
            // onStatusChanged.
            myJsonObject.put("approve", 2);
            myJsonObject.put("approved_date", this.appointmentDate);
            myJsonObject.put("comment", comment);

            Context context_object = getContext();
            if (context_object != null) {
                if (this.scheduleViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                    throw null;
                }
                // Observed with the view lifecycle owner, so results arrive only while the view is
                // started and the observer is removed when the view is destroyed. A response after
                // that is neither shown nor reported.
                this.scheduleViewModel.submitCheckItem(context_object, myJsonObject).observe(getViewLifecycleOwner(), new Observer<JSONObject>() {
                    public final void onChanged(JSONObject response) {
                        try {
                            // Get message and show:
                            AppHelper.utils.showToast(AppointmentConfirmationDialog.this.requireContext(), response.getJSONObject("response").getString("message"));
                            Object id = scheduleId;
                            if (id == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scheduleId");
                                throw null;
                            }
                            // Call status update handler:
                            if (listener != null) {
                                // The listener is null only for a dialog built with the
                                // no-argument constructor; in that case the dialog still
                                // dismisses, but nobody is told of the change.
                                listener.onStatusChanged(2, id);
                            }
                            dismiss();
                        } catch (JSONException e) {
                            throw rethrow(e);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(this.requireActivity(), R.style.DialogFragment);
    }

    public void clearViewCache() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }

    }

    public final AppointmentConfirmationDialog.AppointmentUpdateListener getListener() {
        return listener;
    }

    /**
     * The new dialog shares this listener and takes the given bundle as its arguments. That bundle
     * must hold every key onCreateView reads, or opening the dialog throws.
     */
    public final AppointmentConfirmationDialog newInstance(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        AppointmentConfirmationDialog myFragment = new AppointmentConfirmationDialog(listener);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    public void onClick(View v) {
        Integer viewId = v != null ? v.getId() : null;
        // Only the exact empty string counts as missing, so a comment of spaces is submitted.
        if (viewId != null && viewId == R.id.btn_yes) {
            // Get Comment:
            Object dataBinding = this.binding;
            if (dataBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                throw null;
            }
            Object commentsField = ((DialogAppointmentConfirmationBinding) dataBinding).edtComments;
            Intrinsics.checkExpressionValueIsNotNull(commentsField, "dialogAppointmentConfirmationBinding.edtComments");
            if (Intrinsics.areEqual(String.valueOf(((AppCompatEditText) commentsField).getText()), "")) {
                // Show toast:
                AppHelper.utils.showToast(this.requireContext(), AssistHelper.companion.getLocalizedString(this.requireContext(), "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
            } else {
                // Submit the comment with Appointment:
                dataBinding = this.binding;
                if (dataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                    throw null;
                }
                commentsField = ((DialogAppointmentConfirmationBinding) dataBinding).edtComments;
                Intrinsics.checkExpressionValueIsNotNull(commentsField, "dialogAppointmentConfirmationBinding.edtComments");
                // The dialog is not dismissed here; it closes only when the server response
                // arrives in submitAppointment's observer.
                this.submitAppointment(String.valueOf(((AppCompatEditText) commentsField).getText()));
            }
        } else if (viewId != null && viewId == R.id.btn_no) {
            // Dismiss the dialog:
            Dialog dialogObject = this.getDialog();
            if (dialogObject != null) {
                dialogObject.dismiss();
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        ViewDataBinding view = DataBindingUtil.inflate(inflater, R.layout.dialog_appointment_confirmation, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view,"DataBindingUtil.inflate(\u2026mation, container, false)");
        this.binding = (DialogAppointmentConfirmationBinding) view;
        // Get Arguments:
        try {
            // "schedule_id" holds JSON text, and only its "id" field is kept; for example {"id":
            // 42} gives an Integer 42. Missing arguments or a missing key throw.
            JSONObject jsonObject = new JSONObject(Objects.requireNonNull(Objects.requireNonNull(this.getArguments()).getString("schedule_id")));
            this.scheduleId = jsonObject.get("id");
        } catch (JSONException e) {
            throw rethrow(e);
        }
        this.appointmentType = Objects.requireNonNull(this.getArguments()).getInt("appointment_type", 0);
        this.appointmentFrom = Objects.requireNonNull(this.getArguments()).getInt("appointment_from", 0);
        // Both strings are required: a missing "appointment_date" or "schedule_ref_id" throws
        // NullPointerException from requireNonNull.
        this.appointmentDate = Objects.requireNonNull(Objects.requireNonNull(this.getArguments()).getString("appointment_date"));
        this.scheduleRefId = Objects.requireNonNull(Objects.requireNonNull(this.getArguments()).getString("schedule_ref_id"));
        // Create the schedule view model:
        ViewModel schedule_viewmodel = new ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(schedule_viewmodel,"ViewModelProvider.NewIns\u2026uleViewModel::class.java)");
        this.scheduleViewModel = (WorkOrderViewModel) schedule_viewmodel;

        // Initialize UI Elements:
        DialogAppointmentConfirmationBinding confirmationBinding = this.binding;
        if (confirmationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
            throw null;
        } else {
            confirmationBinding.txtHeading.setText(this.getContext() != null ? AssistHelper.companion.getLocalizedString(this.getContext(), "ASSIST_BOOK_AN_APPOINTMENT") : null);
            confirmationBinding = this.binding;
            if (confirmationBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                throw null;
            }

            // Append the schedule id with text:
            TextView textView = confirmationBinding.txtScheduleId;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // The details_concat format string is filled with two values: the localized "schedule
            // id" label first, then scheduleRefId.
            String string = this.getContext().getResources().getString(R.string.details_concat);
            Intrinsics.checkExpressionValueIsNotNull(string,"context!!.resources.getS\u2026(R.string.details_concat)");

            Object[] formatArgs;
            formatArgs = new Object[]{AssistHelper.companion.getLocalizedString(this.requireContext(), "ASSIST_SCHEDULE_ID"), this.scheduleRefId};
            String scheduleIdText;
            // Arrays.copyOf with length 2 passes exactly the two prepared values as the format
            // arguments.
            scheduleIdText = String.format(string, Arrays.copyOf(formatArgs, 2));
            Intrinsics.checkExpressionValueIsNotNull(scheduleIdText, "java.lang.String.format(format, *args)");
            textView.setText(scheduleIdText);
            Object bindingObject = this.binding;
            if (bindingObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                throw null;
            }

            // Set Appointment date:
            textView = ((DialogAppointmentConfirmationBinding) bindingObject).txtAppointmentDate;
            Intrinsics.checkExpressionValueIsNotNull(textView, "dialogAppointmentConfirm\u2026inding.txtAppointmentDate");
            // Reformats the stored date from yyyy-MM-dd to a month abbreviation, day of month and
            // full weekday name, using the device's default locale rules of SimpleDateFormat-style
            // patterns.
            textView.setText(AppHelper.utils.convertDateFormat(this.appointmentDate, "yyyy-MM-dd", "MMM dd, EEEE"));
            bindingObject = this.binding;
            if (bindingObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                throw null;
            }
            Object commentsField = ((DialogAppointmentConfirmationBinding) bindingObject).edtComments;
            Intrinsics.checkExpressionValueIsNotNull(commentsField, "dialogAppointmentConfirmationBinding.edtComments");
            ((EditText) commentsField).setHint(this.getContext() != null ?
                    AssistHelper.companion.getLocalizedString(this.getContext(), "ASSIST_PLEASE_ENTER_YOUR_COMMENTS") : null);
            bindingObject = this.binding;
            if (bindingObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                throw null;
            }

            // Set Text:
            ((DialogAppointmentConfirmationBinding) bindingObject).btnNo.setText(this.getContext() != null ?
                    AssistHelper.companion.getLocalizedString(this.getContext(), "ASSIST_CANCEL") : null);
            bindingObject = this.binding;
            if (bindingObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                throw null;
            }

            // Set Text:
            ((DialogAppointmentConfirmationBinding) bindingObject).btnYes.setText(this.getContext() != null ?
                    AssistHelper.companion.getLocalizedString(this.getContext(), "ASSIST_SUBMIT") : null);
            bindingObject = this.binding;
            if (bindingObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                throw null;
            }
            ((DialogAppointmentConfirmationBinding) bindingObject).btnNo.setOnClickListener(this);
            bindingObject = this.binding;
            if (bindingObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                throw null;
            } else {
                ((DialogAppointmentConfirmationBinding) bindingObject).btnYes.setOnClickListener(this);
                ViewDataBinding rootBinding = this.binding;
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                    throw null;
                } else {
                    View rootView = rootBinding.getRoot();
                    Intrinsics.checkExpressionValueIsNotNull(rootView, "dialogAppointmentConfirmationBinding.root");
                    return rootView;
                }
            }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT for the width and -2 is WRAP_CONTENT
                // for the height. It is applied in onStart, once the dialog window exists.
                window.setLayout(-1, -2);
            }
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler infer T as RuntimeException at each call, so a
        // checked JSONException propagates as-is. Returning RuntimeException lets callers write
        // "throw rethrow(e)", which tells the compiler the branch ends there.
        throw (T) thrown;
    }

    public interface AppointmentUpdateListener {
        /**
         * Receives the new status (always 2 from submitAppointment) and the schedule id parsed
         * from the arguments.
         */
        void onStatusChanged(int status, Object id);
    }
}
