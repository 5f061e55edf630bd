/*
 * Shows a form where the user reports unavailability, either as a date range or as a time window,
 * and posts it to the updateAvailability endpoint. The spinner's selected index decides which
 * input section is visible and which fields are checked and sent. Tapping a date or time field
 * opens a picker, and dateTarget or timeTarget records which field the picked value goes into. The
 * update button checks the fields and sends a JSON request with request code 31. onSuccess then
 * shows the server's message and, on success, clears every input.
 */
package com.symera.innomaint.feature.profile.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own date-picker listener, click listener and network callback, so picker
 * results, taps and responses all come back to this one instance.
 */
public final class UpdateAvailability extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, ResponseCallback {
    /**
     * Holds the start and end time fields, and is visible only while spinner index 1 is selected.
     */
    private LinearLayout permissionLayout;

    private TextViewFont startDate;
    private TextViewFont endDate;
    private TextViewFont startTime;
    private TextViewFont endTime;
    private EditTextFont reason;
    /**
     * Holds the start and end date fields, and is visible for every spinner index except 1.
     */
    private LinearLayout dateLayout;

    private TextViewFont labelDate;
    private TextViewFont labelTime;
    private MaterialSpinner spinner;
    /**
     * A value of 1 sends the next picked date to startDate, and any other value (including the
     * initial 0) sends it to endDate.
     */
    private int dateTarget;
    /**
     * A value of 1 sends the next picked date-time to startTime, and any other value sends it to
     * endTime.
     */
    private int timeTarget;

    /**
     * Opens the picker preset to today's date, and the chosen date comes back through onDateSet.
     */
    private final void showDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.show(this.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * The checks run in a fixed order: the two time fields or the two date fields, then the
     * reason. The first empty field shows its toast and returns, so each tap reports at most one
     * problem.
     */
    private final void submitAvailability() {
        try {
            // Index 1 requests a time window, every other type requests dates.
            if (this.spinner.getSelectedIndex() == 1) {
                if (this.startTime.getText().toString().length() == 0) {
                    AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_PERMISSION_START_TIME"));
                    return;
                }

                if (this.endTime.getText().toString().length() == 0) {
                    AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_PERMISSION_END_TIME"));
                    return;
                }
            } else {
                if (this.startDate.getText().toString().length() == 0) {
                    AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_START_DATE"));
                    return;
                }

                if (this.endDate.getText().toString().length() == 0) {
                    AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_END_DATE"));
                    return;
                }
            }

            // Both null and empty text count as a missing reason, and in either case the request
            // is skipped.
            if (this.reason.getText() != null && String.valueOf(this.reason.getText()).length() != 0) {
                JSONObject params = new JSONObject();
                // The type is sent 1-based: spinner index 0 is sent as 1, and index 1 (time
                // window) is sent as 2.
                params.put("unavailability_type", this.spinner.getSelectedIndex() + 1);
                // The start date's text is sent in both modes, and the end date field is not added
                // to the parameters.
                params.put("unavailability_date", this.startDate.getText().toString());
                params.put("unavailability_reason", String.valueOf(this.reason.getText()));
                // The time range is added only for the time-window type, matching the validation
                // branch above.
                if (this.spinner.getSelectedIndex() == 1) {
                    params.put("unavailability_time_from", this.startTime.getText().toString());
                    params.put("unavailability_time_to", this.endTime.getText().toString());
                }

                // Request code 31 ties this call to the check in onSuccess, and `this` receives
                // the progress, success and error callbacks.
                ApiClient.helper.postRequest(this, ApiUrls.Companion.getInstance(false, this).updateAvailability, params, true, this, 31, "");
                return;
            }

            AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_REASON"));
        } catch (JSONException e) {
            AssistHelper.companion.logException(e);
            return;
        }

    }

    /**
     * Opens a combined date-and-time dialog. Its listener reads timeTarget when the user confirms,
     * not when the dialog opens, so onClick can assign the target just after calling this method.
     */
    private final void showDateTimePicker() {
        DateTimeDialog fragment = DateTimeDialog.Companion.newInstance(null,
                AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_DATE_AND_TIME_FOR_APPLY_PERMISSION"),
                AssistHelper.companion.getLocalizedString(this, "ASSIST_OK"),
                AssistHelper.companion.getLocalizedString(this, "ASSIST_CANCEL"));
        fragment.setListener(new DateTimeDialog.Listener() {
            @Override
            public void onDateSelected(Date date) {
                TextView view;
                if (UpdateAvailability.this.timeTarget == 1) {
                    view = UpdateAvailability.this.startTime;
                } else {
                    view = UpdateAvailability.this.endTime;
                }

                // A confirmed null date throws instead of writing text into the field.
                if (date == null) {
                    throw new NullPointerException();
                }

                // The stored value is a full timestamp, not just a time, because the dialog
                // returns a complete Date.
                view.setText(AppHelper.utils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
            }

            @Override
            public void onDateCleared(Date date) {
                TextView view;
                if (UpdateAvailability.this.timeTarget == 1) {
                    view = UpdateAvailability.this.startTime;
                } else {
                    view = UpdateAvailability.this.endTime;
                }

                // Clearing empties the target field. Clearing startTime makes the end-time guard
                // in onClick block the end picker again.
                view.setText("");
            }
        });
        fragment.show(this.getSupportFragmentManager(), "SwitchDateTime");
    }

    @Override
    public void onProgress(int requestCode) {
        // Delegates to the interface's default progress handling.
        ResponseCallback.DefaultImpls.onProgressDefault(this, requestCode);
    }

    @Override
    public void onError(int requestCode, Throwable error) {
        // Request failures are not reported to the user.
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The output pattern comes from a string resource, which receives year, month and day in
        // that order.
        String format = this.getResources().getString(R.string.availability_time_concat);
        // The picker's month is zero-based: picking the third month gives monthOfYear 2, which is
        // formatted as 3.
        Object[] args = new Object[]{year, monthOfYear + 1, dayOfMonth};
        // Arrays.copyOf with the same length only produces an equal array for the varargs call.
        String date = String.format(format, Arrays.copyOf(args, 3));
        TextView target;
        if (this.dateTarget == 1) {
            target = this.startDate;
        } else {
            target = this.endDate;
        }

        target.setText(date);
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View v) {
        // Date and time fields open their picker and record the target, and the update button
        // submits.
        switch(v.getId()) {
            case R.id.btn_update:
                this.submitAvailability();
                break;
            case R.id.end_date:
                this.showDatePicker();
                this.dateTarget = 2;
                break;
            case R.id.end_time:
                // The end time can be picked only after a start time exists. The toast here reuses
                // the start-date message key.
                if (this.startTime.getText().toString().length() != 0) {
                    this.showDateTimePicker();
                    this.timeTarget = 2;
                } else {
                    AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_START_DATE"));
                }
                break;
            case R.id.start_date:
                this.showDatePicker();
                this.dateTarget = 1;
                break;
            case R.id.start_time:
                this.showDateTimePicker();
                this.timeTarget = 1;
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is configured before setContentView inflates the layout.
        this.setShowToolbar(true);
        this.setToolbarTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_STATUS"));
        this.setContentView(R.layout.se_activity_update_availability);

        this.permissionLayout = this.findViewById(R.id.permission_layout);
        this.dateLayout = this.findViewById(R.id.date_layout);
        this.spinner = this.findViewById(R.id.spinner);
        this.startDate = this.findViewById(R.id.start_date);
        this.endDate = this.findViewById(R.id.end_date);
        this.reason = this.findViewById(R.id.edt_reason);
        this.startTime = this.findViewById(R.id.start_time);
        this.endTime = this.findViewById(R.id.end_time);
        this.labelDate = this.findViewById(R.id.label_date);
        this.labelTime = this.findViewById(R.id.label_permission_time);
        TextViewFont updateButton = this.findViewById(R.id.btn_update);

        this.startDate.setOnClickListener(this);
        this.endDate.setOnClickListener(this);
        this.startTime.setOnClickListener(this);
        this.endTime.setOnClickListener(this);
        updateButton.setOnClickListener(this);

        this.startDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        this.endDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        this.startTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.se_ic_clock, 0);
        this.endTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.se_ic_clock, 0);

        this.spinner.setBackgroundResource(R.drawable.se_textview_normal_bg);
        // Switches sections: index 1 hides the date label and layout and shows the time ones, and
        // every other index does the reverse. Only the chosen layout is made visible at the end.
        this.spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
            @Override
            public final void onItemSelected(MaterialSpinner view, int positions, long id, Object item) {
                LinearLayout layout;
                if (positions == 1) {
                    UpdateAvailability.this.labelDate.setVisibility(View.GONE);
                    UpdateAvailability.this.dateLayout.setVisibility(View.GONE);
                    UpdateAvailability.this.labelTime.setVisibility(View.VISIBLE);
                    layout = UpdateAvailability.this.permissionLayout;
                } else {
                    UpdateAvailability.this.labelTime.setVisibility(View.GONE);
                    UpdateAvailability.this.permissionLayout.setVisibility(View.GONE);
                    UpdateAvailability.this.labelDate.setVisibility(View.VISIBLE);
                    layout = UpdateAvailability.this.dateLayout;
                }

                layout.setVisibility(View.VISIBLE);
            }
        });
        // The spinner text and arrow use the same gray.
        this.spinner.setTextColor(Color.parseColor("#808080"));
        this.spinner.setArrowColor(Color.parseColor("#808080"));

        // The order of entries in this array must keep the time-window type at index 1, because
        // both the visibility listener and submitAvailability test that index.
        String[] items = this.getResources().getStringArray(R.array.user_availability);
        this.spinner.setItems(items);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen, and the event is still passed to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject newJsObj) {
        // Responses with any other request code are ignored.
        if (requestCode == 31) {
            try {
                // When status is false, the server message is shown and the inputs are kept so the
                // user can edit and resend.
                if (!newJsObj.getBoolean("status")) {
                    AppHelper.utils.showToast(this, newJsObj.getJSONObject("response").getString("message"));
                    return;
                }

                // After a successful update, every input is cleared so the next request starts
                // from an empty form.
                this.startTime.setText("");
                this.endTime.setText("");
                this.startDate.setText("");
                this.endDate.setText("");
                this.reason.setText("");
                AppHelper.utils.showToast(this, newJsObj.getJSONObject("response").getString("message"));
            } catch (JSONException e) {
                AssistHelper.companion.logException(e);
            }

        }
    }

    static {
        // Runs once when the class loads, before any onCreate, and enables vector drawables from
        // resources such as the calendar and clock icons set on the fields.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}
