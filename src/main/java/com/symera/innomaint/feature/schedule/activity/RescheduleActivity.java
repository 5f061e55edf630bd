/*
 * Lets the user pick a new date, a new time and a schedule type for one maintenance schedule, then
 * posts them together with the schedule's existing fields. onCreate parses the schedule from the
 * intent's JSON extra, creates the view model and the layout binding, and fills the header, labels
 * and click listeners; every other method reads those three fields and throws
 * UninitializedPropertyAccessException if one is still null. The date and time picker callbacks
 * write rescheduleDate and rescheduleTime. onClick checks that both are non-empty before calling
 * submitReschedule. The reply to the submit call shows the server's message and closes the screen
 * with RESULT_OK.
 */
package com.symera.innomaint.feature.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.RescheduleBinding;
import com.symera.innomaint.feature.schedule.model.ScheduleModel;
import com.symera.innomaint.feature.utils.dialog.listener.ActionListener;
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.NullToDashAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Screen for moving one schedule to a new date and time. The schedule arrives as JSON in the
 * "json_object" extra. The result is submitted through WorkOrderViewModel, and the screen finishes
 * with RESULT_OK once a reply arrives.
 */
public final class RescheduleActivity extends BaseActivity implements View.OnClickListener, ActionListener {
    /**
     * Layout binding assigned in onCreate; each view access re-checks it and throws
     * UninitializedPropertyAccessException, naming the binding, while it is still null.
     */
    private RescheduleBinding binding;
    /**
     * Schedule parsed from the intent extra in onCreate; its fields fill the header and are also
     * copied unchanged into the JSON built by submitReschedule.
     */
    private ScheduleModel scheduleModel;
    /**
     * Stays empty until the end of onCreate, which fills it from a date one year ahead; onClick
     * passes it through parseDashDate when opening the date picker.
     */
    private String todayDate = "";
    /**
     * Empty until onDateSet runs, and onClick treats the empty string as "no date chosen"; once
     * set it holds the date as dd/MM/yyyy.
     */
    private String rescheduleDate = "";
    /**
     * Empty until onTimeSet runs, and onClick treats the empty string as "no time chosen"; once
     * set it holds HH:mm, for example "09:05".
     */
    private String rescheduleTime = "";
    /**
     * Created in onCreate with a plain factory; submitReschedule uses it to send the request.
     */
    private WorkOrderViewModel viewModel;

    /**
     * Builds the request JSON from the schedule, the chosen date and time and the checked radio
     * button, then submits it and observes the reply. onClick calls this only after both
     * rescheduleDate and rescheduleTime are non-empty, so on that path neither of those two keys
     * is ever sent empty.
     */
    private final void submitReschedule() {
        // JSONObject.put declares the checked JSONException; catching Throwable and passing it to
        // sneakyThrow lets it leave the method unchanged without a throws clause on the signature.
        try {
            JSONObject jsonObject = new JSONObject();
            // Each access to scheduleModel is guarded separately; a null value means onCreate has
            // not yet assigned it, and the matching else branch throws
            // UninitializedPropertyAccessException naming the field.
            if (this.scheduleModel != null) {
                // The schedule's current values (actual date, date, reschedule count, reference
                // id, maintenance basis) go first, exactly as parsed, before the new date and time
                // are added.
                jsonObject.put("actual_schedule_date", this.scheduleModel.getActual_schedule_date());
                if (this.scheduleModel != null) {
                    jsonObject.put("schedule_date", this.scheduleModel.getSchedule_date());
                    if (this.scheduleModel != null) {
                        jsonObject.put("is_rescheduled", this.scheduleModel.is_rescheduled());
                        if (this.scheduleModel != null) {
                            jsonObject.put("schedule_reference_id", this.scheduleModel.getSchedule_reference_id());
                            if (this.scheduleModel != null) {
                                jsonObject.put("maintenance_based_on", this.scheduleModel.getMaintenance_based_on());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                throw null;
            }
            if (this.scheduleModel != null) {
                // The reference id and schedule date are sent a second time under the keys
                // scheduleid and scheduledate, so the payload carries both spellings of these two
                // values.
                jsonObject.put("scheduleid", this.scheduleModel.getSchedule_reference_id());
                if (this.scheduleModel != null) {
                    jsonObject.put("scheduledate", this.scheduleModel.getSchedule_date());
                    // The dd/MM/yyyy string written by onDateSet and the HH:mm string written by
                    // onTimeSet are sent as plain text.
                    jsonObject.put("re_scheduled_date", this.rescheduleDate);
                    jsonObject.put("re_scheduled_time", this.rescheduleTime);
                    if (this.scheduleModel != null) {
                        jsonObject.put("id", this.scheduleModel.getId());
                        int scheduleType;
                        RadioGroup radioGroup;
                        // The radio group must be reached through the binding; the inner null
                        // check repeats the outer one and cannot fail once the outer one has
                        // passed.
                        if (this.binding != null) {
                            radioGroup = this.binding.radioGroupType;
                            if (this.binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                throw null;
                            }
                            Intrinsics.checkExpressionValueIsNotNull(radioGroup, "scheduleRescheduleLayoutBinding.radioGroupType");
                            // If no radio button is checked, getCheckedRadioButtonId returns -1,
                            // findViewById finds no view and the null check on the next line
                            // throws, so nothing is submitted.
                            View checkedButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                            Intrinsics.checkExpressionValueIsNotNull(checkedButton, "scheduleRescheduleLayout…ype.checkedRadioButtonId)");
                            // One-based position of the checked button among the group's children:
                            // if it is the group's second child, indexOfChild gives 1 and 2 is
                            // sent. The value follows the order in the layout, so reordering the
                            // buttons or adding other children to the group changes what is sent.
                            scheduleType = radioGroup.indexOfChild(checkedButton) + 1;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                            throw null;
                        }
                        jsonObject.put("scheduletype", scheduleType);
                        if (this.viewModel != null) {
                            // The returned LiveData is observed with this activity as its
                            // lifecycle owner, so updates arrive only while the activity is
                            // started. Each tap on submit that passes validation calls submitTask
                            // again and registers another observer.
                            this.viewModel.submitTask(this, jsonObject).observe(this, new Observer<JSONObject>() {
                                @Override
                                public final void onChanged(JSONObject result) {
                                    try {
                                        // Reads response.message from the reply; if either key is
                                        // missing, getJSONObject or getString throws
                                        // JSONException, which is rethrown below, and the screen
                                        // is neither given a result nor finished.
                                        AppHelper.utils.showToast(RescheduleActivity.this, result.getJSONObject("response").getString("message"));
                                        // The empty intent carries no
                                        // data, so the caller learns only that the reschedule
                                        // succeeded.
                                        RescheduleActivity.this.setResult(Activity.RESULT_OK, new Intent());
                                        RescheduleActivity.this.finish();
                                    } catch (Throwable th) {
                                        throw sneakyThrow(th);
                                    }
                                }
                            });
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                throw null;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Date picker callback. monthOfYear is zero-based, hence the + 1. Stores the date as
     * dd/MM/yyyy for the request and shows it as dd-MMM-yyyy. For dayOfMonth 5 and monthOfYear 2,
     * the stored value begins "05/03/", followed by the year.
     */
    @Override // com.symera.innomaint.feature.utils.picker.listener.ActionListener
    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        // Locale.US keeps the zero-padded digits as ASCII in the value sent to the server,
        // whatever the device locale is.
        String paddedDay = String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(dayOfMonth)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(paddedDay, "java.lang.String.format(format, *args)");
        String paddedMonth = String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(monthOfYear + 1)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(paddedMonth, "java.lang.String.format(format, *args)");
        this.rescheduleDate = paddedDay + '/' + paddedMonth + '/' + year;
        TextView dateText;
        if (this.binding != null) {
            dateText = this.binding.tvRescheduleDate;
            Intrinsics.checkExpressionValueIsNotNull(dateText, "scheduleRescheduleLayoutBinding.tvRescheduleDate");
            String yearText = String.valueOf(year);
            // The display copy is rebuilt as yyyy-MM-dd only to feed convertDateFormat, and these
            // format calls use the default locale rather than Locale.US.
            String displayMonth = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(monthOfYear + 1)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(displayMonth, "java.lang.String.format(format, *args)");
            String displayDay = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(dayOfMonth)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(displayDay, "java.lang.String.format(format, *args)");
            dateText.setText(AppHelper.utils.convertDateFormat(yearText + '-' + displayMonth + '-' + displayDay, "yyyy-MM-dd", "dd-MMM-yyyy"));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
        throw null;
    }

    /**
     * Dispatches by view id. A null view, or an id other than the three that onCreate registers,
     * does nothing.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null) {
            String messageKey;
            int id = viewId.intValue();
            if (id == R.id.btn_submit) {
                // The date is checked before the time, so with neither chosen only the date
                // message appears. Submission happens only when both strings are non-empty.
                if (Intrinsics.areEqual(this.rescheduleDate, "")) {
                    messageKey = "ASSIST_PLEASE_SELECT_THE_RESCHEDULE_DATE";
                } else if (!Intrinsics.areEqual(this.rescheduleTime, "")) {
                    submitReschedule();
                    return;
                } else {
                    messageKey = "ASSIST_PLEASE_SELECT_THE_RESCHEDULE_TIME";
                }
                // Both validation failures end here by showing the localized message chosen above;
                // submitReschedule is not called.
                AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, messageKey));
            } else if (id == R.id.tv_reschedule_date) {
                // Opens the date picker with the current moment and with the date parsed from
                // todayDate; the chosen date comes back to this activity through onDateSet.
                AppHelper.utils.showDatePicker(Calendar.getInstance(), AppHelper.utils.parseDashDate(this.todayDate), this, this);
            } else if (id == R.id.tv_reschedule_time) {
                // The time picker is given the current moment for both of its bounds; the chosen
                // time comes back through onTimeSet.
                Calendar minTime = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(minTime, "Calendar.getInstance()");
                Calendar maxTime = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(maxTime, "Calendar.getInstance()");
                AppHelper.utils.showTimePicker(minTime, maxTime, this, this);
            }
        }
    }

    /**
     * Sets up all state the other methods need, in order: schedule, view model, binding, then
     * views. The schedule must be parsed before the header is filled, and the binding must exist
     * before any view is touched. The click listeners are attached here, so no other callback can
     * run before this method has passed that point.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowToolbar(true);
        setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_RESCHEDULE"));
        // A missing extra gives null here; Gson's fromJson returns null for null input, and the
        // null check two lines below then throws, so the screen cannot open without a schedule.
        String scheduleJson = getIntent().getStringExtra("json_object");
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
        // ScheduleModelTypeToken supplies the target type, so the result can be cast straight to
        // ScheduleModel.
        Object parsed = gsonBuilder.create().fromJson(scheduleJson, new ScheduleModelTypeToken().getType());
        Intrinsics.checkExpressionValueIsNotNull(parsed, "GsonBuilder().registerTy…ScheduleModel>() {}.type)");
        this.scheduleModel = (ScheduleModel) parsed;
        // NewInstanceFactory simply constructs a new WorkOrderViewModel. It is not stored in the
        // activity's ViewModelStore, so each onCreate gets its own instance.
        ViewModel viewModelInstance = new ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModelInstance, "ViewModelProvider.NewIns…uleViewModel::class.java)");
        this.viewModel = (WorkOrderViewModel) viewModelInstance;
        // Inflates schedule_reschedule_layout and makes it the activity's content; the returned
        // binding is cast to the generated RescheduleBinding type.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.schedule_reschedule_layout);
        Intrinsics.checkExpressionValueIsNotNull(dataBinding, "DataBindingUtil.setConte…hedule_reschedule_layout)");
        this.binding = (RescheduleBinding) dataBinding;
        // Each binding or scheduleModel check below guards one view write. The else branches that
        // close the nesting at the end of the method throw UninitializedPropertyAccessException,
        // naming whichever field was null.
        if (this.binding != null) {
            TextView nameText = this.binding.inHeader.txtName;
            Intrinsics.checkExpressionValueIsNotNull(nameText, "scheduleRescheduleLayoutBinding.inHeader.txtName");
            if (this.scheduleModel != null) {
                nameText.setText(this.scheduleModel.getMaintenance_name());
                if (this.binding != null) {
                    TextView idLabel = this.binding.inHeader.labelTicketId;
                    Intrinsics.checkExpressionValueIsNotNull(idLabel, "scheduleRescheduleLayout…ng.inHeader.labelTicketId");
                    // All visible labels are fetched through getLocalizedString by key instead of
                    // being read from string resources.
                    idLabel.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_SCHEDULE_ID"));
                    if (this.binding != null) {
                        TextView idText = this.binding.inHeader.txtId;
                        Intrinsics.checkExpressionValueIsNotNull(idText, "scheduleRescheduleLayoutBinding.inHeader.txtId");
                        if (this.scheduleModel != null) {
                            idText.setText(this.scheduleModel.getSchedule_reference_id());
                            if (this.binding != null) {
                                TextView dateLabel = this.binding.inHeader.labelRaisedDate;
                                Intrinsics.checkExpressionValueIsNotNull(dateLabel, "scheduleRescheduleLayout….inHeader.labelRaisedDate");
                                dateLabel.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_SCHEDULE_DATE"));
                                if (this.binding != null) {
                                    TextView dateText = this.binding.inHeader.txtDate;
                                    Intrinsics.checkExpressionValueIsNotNull(dateText, "scheduleRescheduleLayoutBinding.inHeader.txtDate");
                                    if (this.scheduleModel != null) {
                                        // The schedule date is expected as yyyy-MM-dd HH:mm:ss and
                                        // shown as the abbreviated month, the day and the weekday
                                        // name.
                                        dateText.setText(AppHelper.utils.convertDateFormat(this.scheduleModel.getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE"));
                                        if (this.binding != null) {
                                            Button submitButton = this.binding.btnSubmit;
                                            Intrinsics.checkExpressionValueIsNotNull(submitButton, "scheduleRescheduleLayoutBinding.btnSubmit");
                                            submitButton.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_SUBMIT"));
                                            if (this.binding != null) {
                                                // All three clickable views share this activity's
                                                // onClick, which tells them apart by view id.
                                                this.binding.btnSubmit.setOnClickListener(this);
                                                if (this.binding != null) {
                                                    this.binding.tvRescheduleDate.setOnClickListener(this);
                                                    if (this.binding != null) {
                                                        this.binding.tvRescheduleTime.setOnClickListener(this);
                                                        if (this.binding != null) {
                                                            TextView rescheduleDateText = this.binding.tvRescheduleDate;
                                                            Intrinsics.checkExpressionValueIsNotNull(rescheduleDateText, "scheduleRescheduleLayoutBinding.tvRescheduleDate");
                                                            rescheduleDateText.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_DATE"));
                                                            if (this.binding != null) {
                                                                TextView rescheduleTimeText = this.binding.tvRescheduleTime;
                                                                Intrinsics.checkExpressionValueIsNotNull(rescheduleTimeText, "scheduleRescheduleLayoutBinding.tvRescheduleTime");
                                                                rescheduleTimeText.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_TIME"));
                                                                if (this.binding != null) {
                                                                    // The four arguments are start, top, end and bottom
                                                                    // drawables, so ic_calender appears at the trailing
                                                                    // edge of both the date field and the time field.
                                                                    this.binding.tvRescheduleDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
                                                                    if (this.binding != null) {
                                                                        this.binding.tvRescheduleTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
                                                                        if (this.binding != null) {
                                                                            RadioButton currentOption = this.binding.rbTypeCurrent;
                                                                            Intrinsics.checkExpressionValueIsNotNull(currentOption, "scheduleRescheduleLayoutBinding.rbTypeCurrent");
                                                                            currentOption.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_CURRENT_SCHEDULE"));
                                                                            if (this.binding != null) {
                                                                                RadioButton upcomingOption = this.binding.rbTypeUpcoming;
                                                                                Intrinsics.checkExpressionValueIsNotNull(upcomingOption, "scheduleRescheduleLayoutBinding.rbTypeUpcoming");
                                                                                upcomingOption.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_UPCOMING_SCHEDULE"));
                                                                                ScheduleModel schedule = this.scheduleModel;
                                                                                if (schedule != null) {
                                                                                    // is_rescheduled is read as a count: any value above
                                                                                    // zero shows the count row and the actual schedule
                                                                                    // date row, and zero or less hides both.
                                                                                    int rescheduleCount = schedule.is_rescheduled();
                                                                                    if (rescheduleCount > 0) {
                                                                                        if (this.binding != null) {
                                                                                            TextView countText = this.binding.tvReScheduleCount;
                                                                                            Intrinsics.checkExpressionValueIsNotNull(countText, "scheduleRescheduleLayoutBinding.tvReScheduleCount");
                                                                                            String countTemplate = getResources().getString(R.string.details_concat);
                                                                                            Intrinsics.checkExpressionValueIsNotNull(countTemplate, "resources.getString(R.string.details_concat)");
                                                                                            // details_concat is filled with two arguments, the
                                                                                            // localized label and the count; for a count of 2
                                                                                            // the second argument is the number 2.
                                                                                            String countDetails = String.format(countTemplate, Arrays.copyOf(new Object[]{AssistHelper.companion.getLocalizedString(this, "ASSIST_RESCHEUDLE_COUNT"), schedule.is_rescheduled()}, 2));
                                                                                            Intrinsics.checkExpressionValueIsNotNull(countDetails, "java.lang.String.format(format, *args)");
                                                                                            countText.setText(countDetails);
                                                                                            if (this.binding != null) {
                                                                                                TextView countView = this.binding.tvReScheduleCount;
                                                                                                Intrinsics.checkExpressionValueIsNotNull(countView, "scheduleRescheduleLayoutBinding.tvReScheduleCount");
                                                                                                countView.setVisibility(View.VISIBLE);
                                                                                                if (this.binding != null) {
                                                                                                    TextView actualDateText = this.binding.tvActualScheduleDate;
                                                                                                    Intrinsics.checkExpressionValueIsNotNull(actualDateText, "scheduleRescheduleLayout…ding.tvActualScheduleDate");
                                                                                                    String actualDateTemplate = getResources().getString(R.string.details_concat);
                                                                                                    Intrinsics.checkExpressionValueIsNotNull(actualDateTemplate, "resources.getString(R.string.details_concat)");
                                                                                                    // The same two-argument template pairs the localized
                                                                                                    // label with the actual schedule date, shown as it
                                                                                                    // was parsed, with no date conversion.
                                                                                                    String actualDateDetails = String.format(actualDateTemplate, Arrays.copyOf(new Object[]{AssistHelper.companion.getLocalizedString(this, "ASSIST_ACTUAL_SCHEDULE_DATE"), schedule.getActual_schedule_date()}, 2));
                                                                                                    Intrinsics.checkExpressionValueIsNotNull(actualDateDetails, "java.lang.String.format(format, *args)");
                                                                                                    actualDateText.setText(actualDateDetails);
                                                                                                    if (this.binding != null) {
                                                                                                        TextView actualDateView = this.binding.tvActualScheduleDate;
                                                                                                        Intrinsics.checkExpressionValueIsNotNull(actualDateView, "scheduleRescheduleLayout…ding.tvActualScheduleDate");
                                                                                                        actualDateView.setVisibility(View.VISIBLE);
                                                                                                    } else {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        if (this.binding != null) {
                                                                                            TextView countView = this.binding.tvReScheduleCount;
                                                                                            Intrinsics.checkExpressionValueIsNotNull(countView, "scheduleRescheduleLayoutBinding.tvReScheduleCount");
                                                                                            // Hidden with GONE, so the rows take no space
                                                                                            // in the layout.
                                                                                            countView.setVisibility(View.GONE);
                                                                                            if (this.binding != null) {
                                                                                                TextView actualDateView = this.binding.tvActualScheduleDate;
                                                                                                Intrinsics.checkExpressionValueIsNotNull(actualDateView, "scheduleRescheduleLayout…ding.tvActualScheduleDate");
                                                                                                actualDateView.setVisibility(View.GONE);
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                                                            throw null;
                                                                                        }
                                                                                    }
                                                                                    // Latest selectable date: one year from now, as day-month-year
                                                                                    Calendar latestDate = Calendar.getInstance();
                                                                                    // Field 1 is Calendar.YEAR, so this moves the date
                                                                                    // one year ahead; fields 2 and 5 below are MONTH and
                                                                                    // DAY_OF_MONTH.
                                                                                    latestDate.add(1, 1);
                                                                                    int year = latestDate.get(1);
                                                                                    int month = latestDate.get(2);
                                                                                    // Built only here, at the very end of onCreate; the
                                                                                    // date picker reads it later through parseDashDate
                                                                                    // in onClick.
                                                                                    this.todayDate = latestDate.get(5) + "-" + month + "-" + year;
                                                                                    return;
                                                                                }
                                                                                Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
        throw null;
    }

    /**
     * Formats the picked time as HH:mm, zero-padding both parts; second is not used. For 9 and 5:
     * the minute is formatted as "005" and parsed back to 5, the hour gets a leading '0', and the
     * minute becomes "05", giving "09:05".
     */
    @Override // com.symera.innomaint.feature.utils.picker.listener.ActionListener
    public void onTimeSet(int hourOfDay, int minute, int second) {
        int minuteValue;
        if (minute < 10) {
            String paddedMinute = String.format("%03d", Arrays.copyOf(new Object[]{Integer.valueOf(minute)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(paddedMinute, "java.lang.String.format(format, *args)");
            minuteValue = Integer.parseInt(paddedMinute);
        } else {
            minuteValue = minute;
        }
        StringBuilder sb = new StringBuilder();
        // Appends the char '0' only for hours 0 to 9, so hour 14 gives "14" with no padding.
        sb.append(hourOfDay > 9 ? "" : '0');
        sb.append(hourOfDay);
        sb.append(':');
        sb.append(minuteValue > 9 ? String.valueOf(minuteValue) : "0" + minuteValue);
        this.rescheduleTime = sb.toString();
        if (this.binding != null) {
            TextView timeText = this.binding.tvRescheduleTime;
            Intrinsics.checkExpressionValueIsNotNull(timeText, "scheduleRescheduleLayoutBinding.tvRescheduleTime");
            timeText.setText(this.rescheduleTime);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
        throw null;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is. The declared RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
