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
import kotlin.jvm.internal.StringCompanionObject;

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
    private RescheduleBinding binding;
    private ScheduleModel scheduleModel;
    /**
     * Filled once in onCreate and passed to the date picker through parseDashDate. It stays empty
     * only until onCreate completes.
     */
    private String todayDate = "";
    /**
     * An empty string means no date has been picked yet, and onClick refuses to submit while it is
     * empty. It is set only by onDateSet, as dd/MM/yyyy.
     */
    private String rescheduleDate = "";
    /**
     * An empty string means no time has been picked yet, and submit is blocked while it is empty.
     * It is set only by onTimeSet, as HH:mm.
     */
    private String rescheduleTime = "";
    private WorkOrderViewModel viewModel;

    /**
     * Builds the reschedule request from the loaded schedule, the picked date and time, and the
     * chosen radio option, then sends it. Callers must first make sure rescheduleDate and
     * rescheduleTime are non-empty, as onClick does. Any failure, checked or not, is rethrown
     * unchecked through sneakyThrow.
     */
    private final void submitReschedule() {
        try {
            // The schedule's current values go in first. These copy the model's fields under their
            // own names, and the reschedule fields are added after them.
            JSONObject jsonObject = new JSONObject();
            ScheduleModel scheduleModel2 = this.scheduleModel;
            if (scheduleModel2 != null) {
                jsonObject.put("actual_schedule_date", scheduleModel2.getActual_schedule_date());
                ScheduleModel scheduleModel3 = this.scheduleModel;
                if (scheduleModel3 != null) {
                    jsonObject.put("schedule_date", scheduleModel3.getSchedule_date());
                    ScheduleModel scheduleModel4 = this.scheduleModel;
                    if (scheduleModel4 != null) {
                        jsonObject.put("is_rescheduled", scheduleModel4.is_rescheduled());
                        ScheduleModel scheduleModel5 = this.scheduleModel;
                        if (scheduleModel5 != null) {
                            jsonObject.put("schedule_reference_id", scheduleModel5.getSchedule_reference_id());
                            ScheduleModel scheduleModel6 = this.scheduleModel;
                            if (scheduleModel6 != null) {
                                jsonObject.put("maintenance_based_on", scheduleModel6.getMaintenance_based_on());
                            } else {
                                // An unset field throws UninitializedPropertyAccessException with
                                // the given name. The throw null after it is never reached. The
                                // same pattern repeats in every else branch below.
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
            ScheduleModel scheduleModel7 = this.scheduleModel;
            if (scheduleModel7 != null) {
                // The reference id and schedule date are sent a second time under these shorter
                // keys, alongside schedule_reference_id and schedule_date above. Both spellings go
                // out in the same payload.
                jsonObject.put("scheduleid", scheduleModel7.getSchedule_reference_id());
                ScheduleModel scheduleModel8 = this.scheduleModel;
                if (scheduleModel8 != null) {
                    jsonObject.put("scheduledate", scheduleModel8.getSchedule_date());
                    // Sent exactly as the pickers stored them: the date as dd/MM/yyyy and the time
                    // as HH:mm. They are not converted to the model's yyyy-MM-dd form.
                    jsonObject.put("re_scheduled_date", this.rescheduleDate);
                    jsonObject.put("re_scheduled_time", this.rescheduleTime);
                    ScheduleModel scheduleModel9 = this.scheduleModel;
                    if (scheduleModel9 != null) {
                        jsonObject.put("id", scheduleModel9.getId());
                        RescheduleBinding rescheduleBinding = this.binding;
                        int i;
                        RadioGroup radioGroup;
                        if (rescheduleBinding != null) {
                            radioGroup = rescheduleBinding.radioGroupType;
                            if (rescheduleBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                                throw null;
                            }
                            Intrinsics.checkExpressionValueIsNotNull(radioGroup, "scheduleRescheduleLayoutBinding.radioGroupType");
                            // This requires a checked button. With none checked the id is -1, no
                            // view is found, and the not-null check on the next line throws
                            // IllegalStateException.
                            View findViewById = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                            Intrinsics.checkExpressionValueIsNotNull(findViewById, "scheduleRescheduleLayout…ype.checkedRadioButtonId)");
                            // The position among all children of the group, counted from 1. If the
                            // first child is checked, scheduletype is 1, and if the second is
                            // checked, it is 2. Reordering or inserting views in the group changes
                            // the values sent.
                            i = radioGroup.indexOfChild(findViewById) + 1;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
                            throw null;
                        }
                        jsonObject.put("scheduletype", i);
                        WorkOrderViewModel scheduleViewModel = this.viewModel;
                        if (scheduleViewModel != null) {
                            // Each call registers a new observer tied to this activity's
                            // lifecycle. Every emitted result shows a toast and closes the screen.
                            scheduleViewModel.submitTask(this, jsonObject).observe(this, new Observer<JSONObject>() {
                                @Override
                                public final void onChanged(JSONObject result) {
                                    try {
                                        // The reply must contain response.message. If either key
                                        // is missing, a JSONException is thrown, rethrown
                                        // unchecked, and the screen stays open.
                                        AppHelper.utils.showToast(RescheduleActivity.this, result.getJSONObject("response").getString("message"));
                                        Intent intent = new Intent();
                                        // The empty intent carries no
                                        // data, so the caller learns only that the reschedule
                                        // succeeded.
                                        RescheduleActivity.this.setResult(Activity.RESULT_OK, intent);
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
            // Anything thrown while building the JSON, including JSONException from put, leaves
            // here unchecked. It is not shown to the user.
            throw sneakyThrow(th);
        }
    }

    /**
     * Date picker callback. It stores the date for the request and shows it in a longer display
     * form. monthOfYear is zero-based, so 1 is added before formatting.
     */
    @Override // com.symera.innomaint.feature.utils.picker.listener.ActionListener
    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Day and month are zero-padded to two digits. Day 5 with month index 2 gives "05" and
        // "03".
        String format = String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(dayOfMonth)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        String format2 = String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(monthOfYear + 1)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
        // Stored as day/month/year, for example "05/03/" followed by the four-digit year. This is
        // the exact string sent as re_scheduled_date.
        this.rescheduleDate = format + '/' + format2 + '/' + year;
        RescheduleBinding rescheduleBinding = this.binding;
        TextView textView;
        AppHelper.Utils utilsVar;
        if (rescheduleBinding != null) {
            textView = rescheduleBinding.tvRescheduleDate;
            Intrinsics.checkExpressionValueIsNotNull(textView, "scheduleRescheduleLayoutBinding.tvRescheduleDate");
            utilsVar = AppHelper.utils;
            String valueOf = String.valueOf(year);
            int i = monthOfYear + 1;
            String format3 = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format3, "java.lang.String.format(format, *args)");
            String format4 = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(dayOfMonth)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format4, "java.lang.String.format(format, *args)");
            // The display path builds yyyy-MM-dd first, only so convertDateFormat can turn it into
            // dd-MMM-yyyy. The stored value above keeps its own slash form.
            textView.setText(utilsVar.convertDateFormat(valueOf + '-' + format3 + '-' + format4, "yyyy-MM-dd", "dd-MMM-yyyy"));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
        throw null;
    }

    /**
     * Handles the submit button and the two picker fields. A null view or any other id does
     * nothing.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null) {
            AppHelper.Utils utilsVar;
            AssistHelper.Companion assistCompanion;
            String str;
            int intValue = valueOf.intValue();
            if (intValue == R.id.btn_submit) {
                // Date is checked before time, so when both are missing only the date prompt is
                // shown. Submit runs only when both are non-empty.
                if (Intrinsics.areEqual(this.rescheduleDate, "")) {
                    utilsVar = AppHelper.utils;
                    assistCompanion = AssistHelper.companion;
                    str = "ASSIST_PLEASE_SELECT_THE_RESCHEDULE_DATE";
                } else if (!Intrinsics.areEqual(this.rescheduleTime, "")) {
                    submitReschedule();
                    return;
                } else {
                    utilsVar = AppHelper.utils;
                    assistCompanion = AssistHelper.companion;
                    str = "ASSIST_PLEASE_SELECT_THE_RESCHEDULE_TIME";
                }
                utilsVar.showToast(this, assistCompanion.getLocalizedString(this, str));
            } else if (intValue == R.id.tv_reschedule_date) {
                AppHelper.Utils utilsVar2 = AppHelper.utils;
                Calendar instance = Calendar.getInstance();
                // The date picker receives a fresh Calendar and the date parsed from todayDate.
                // This activity receives the picked date back through onDateSet.
                utilsVar2.showDatePicker(instance, utilsVar2.parseDashDate(this.todayDate), this, this);
            } else if (intValue == R.id.tv_reschedule_time) {
                AppHelper.Utils utilsVar3 = AppHelper.utils;
                Calendar instance2 = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(instance2, "Calendar.getInstance()");
                Calendar instance3 = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(instance3, "Calendar.getInstance()");
                // Two separate fresh Calendar instances are passed, both set to the current
                // moment. The picked time comes back through onTimeSet.
                utilsVar3.showTimePicker(instance2, instance3, this, this);
            }
        }
    }

    /**
     * Loads the schedule from the intent, creates the view model and binding, fills the header and
     * labels, and sets todayDate. The model must be parsed before any header text reads from it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowToolbar(true);
        AssistHelper.Companion assistCompanion = AssistHelper.companion;
        setTitle(assistCompanion.getLocalizedString(this, "ASSIST_RESCHEDULE"));
        // The caller must supply this extra. When it is absent, Gson returns null for a null
        // string, and the not-null check below throws before the layout is set.
        String stringExtra = getIntent().getStringExtra("json_object");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The registered factory takes part in building every type adapter of this Gson instance,
        // not only the one for ScheduleModel.
        gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
        Object parsed = gsonBuilder.create().fromJson(stringExtra, new ScheduleModelTypeToken().getType());
        Intrinsics.checkExpressionValueIsNotNull(parsed, "GsonBuilder().registerTy…ScheduleModel>() {}.type)");
        this.scheduleModel = (ScheduleModel) parsed;
        // NewInstanceFactory simply constructs a new WorkOrderViewModel. It is not stored in the
        // activity's ViewModelStore, so each onCreate gets its own instance.
        ViewModel viewModelInstance = new ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModelInstance, "ViewModelProvider.NewIns…uleViewModel::class.java)");
        this.viewModel = (WorkOrderViewModel) viewModelInstance;
        // Sets the content view and returns the binding. Every view access below depends on this
        // step having run first.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.schedule_reschedule_layout);
        Intrinsics.checkExpressionValueIsNotNull(dataBinding, "DataBindingUtil.setConte…hedule_reschedule_layout)");
        this.binding = (RescheduleBinding) dataBinding;
        RescheduleBinding rescheduleBinding2 = this.binding;
        if (rescheduleBinding2 != null) {
            TextView textView = rescheduleBinding2.inHeader.txtName;
            Intrinsics.checkExpressionValueIsNotNull(textView, "scheduleRescheduleLayoutBinding.inHeader.txtName");
            ScheduleModel scheduleModel2 = this.scheduleModel;
            if (scheduleModel2 != null) {
                textView.setText(scheduleModel2.getMaintenance_name());
                RescheduleBinding rescheduleBinding3 = this.binding;
                if (rescheduleBinding3 != null) {
                    TextView textView2 = rescheduleBinding3.inHeader.labelTicketId;
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "scheduleRescheduleLayout…ng.inHeader.labelTicketId");
                    textView2.setText(assistCompanion.getLocalizedString(this, "ASSIST_SCHEDULE_ID"));
                    RescheduleBinding rescheduleBinding4 = this.binding;
                    if (rescheduleBinding4 != null) {
                        TextView textView3 = rescheduleBinding4.inHeader.txtId;
                        Intrinsics.checkExpressionValueIsNotNull(textView3, "scheduleRescheduleLayoutBinding.inHeader.txtId");
                        ScheduleModel scheduleModel3 = this.scheduleModel;
                        if (scheduleModel3 != null) {
                            textView3.setText(scheduleModel3.getSchedule_reference_id());
                            RescheduleBinding rescheduleBinding5 = this.binding;
                            if (rescheduleBinding5 != null) {
                                TextView textView4 = rescheduleBinding5.inHeader.labelRaisedDate;
                                Intrinsics.checkExpressionValueIsNotNull(textView4, "scheduleRescheduleLayout….inHeader.labelRaisedDate");
                                textView4.setText(assistCompanion.getLocalizedString(this, "ASSIST_SCHEDULE_DATE"));
                                RescheduleBinding rescheduleBinding6 = this.binding;
                                if (rescheduleBinding6 != null) {
                                    TextView textView5 = rescheduleBinding6.inHeader.txtDate;
                                    Intrinsics.checkExpressionValueIsNotNull(textView5, "scheduleRescheduleLayoutBinding.inHeader.txtDate");
                                    AppHelper.Utils utilsVar = AppHelper.utils;
                                    ScheduleModel scheduleModel4 = this.scheduleModel;
                                    if (scheduleModel4 != null) {
                                        // The schedule date must arrive as yyyy-MM-dd HH:mm:ss to
                                        // be converted. It is shown as month, day and weekday,
                                        // without a year or time.
                                        textView5.setText(utilsVar.convertDateFormat(scheduleModel4.getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE"));
                                        RescheduleBinding rescheduleBinding7 = this.binding;
                                        if (rescheduleBinding7 != null) {
                                            Button button = rescheduleBinding7.btnSubmit;
                                            Intrinsics.checkExpressionValueIsNotNull(button, "scheduleRescheduleLayoutBinding.btnSubmit");
                                            button.setText(assistCompanion.getLocalizedString(this, "ASSIST_SUBMIT"));
                                            RescheduleBinding rescheduleBinding8 = this.binding;
                                            if (rescheduleBinding8 != null) {
                                                // One listener, this activity, serves all three
                                                // clickable views, and onClick tells them apart by
                                                // id.
                                                rescheduleBinding8.btnSubmit.setOnClickListener(this);
                                                RescheduleBinding rescheduleBinding9 = this.binding;
                                                if (rescheduleBinding9 != null) {
                                                    rescheduleBinding9.tvRescheduleDate.setOnClickListener(this);
                                                    RescheduleBinding rescheduleBinding10 = this.binding;
                                                    if (rescheduleBinding10 != null) {
                                                        rescheduleBinding10.tvRescheduleTime.setOnClickListener(this);
                                                        RescheduleBinding rescheduleBinding11 = this.binding;
                                                        if (rescheduleBinding11 != null) {
                                                            TextView textView6 = rescheduleBinding11.tvRescheduleDate;
                                                            Intrinsics.checkExpressionValueIsNotNull(textView6, "scheduleRescheduleLayoutBinding.tvRescheduleDate");
                                                            textView6.setText(assistCompanion.getLocalizedString(this, "ASSIST_DATE"));
                                                            RescheduleBinding rescheduleBinding12 = this.binding;
                                                            if (rescheduleBinding12 != null) {
                                                                TextView textView7 = rescheduleBinding12.tvRescheduleTime;
                                                                Intrinsics.checkExpressionValueIsNotNull(textView7, "scheduleRescheduleLayoutBinding.tvRescheduleTime");
                                                                textView7.setText(assistCompanion.getLocalizedString(this, "ASSIST_TIME"));
                                                                RescheduleBinding rescheduleBinding13 = this.binding;
                                                                if (rescheduleBinding13 != null) {
                                                                    // Both the date and time fields show the same
                                                                    // calendar icon at the end, with no icon on the
                                                                    // other sides.
                                                                    rescheduleBinding13.tvRescheduleDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
                                                                    RescheduleBinding rescheduleBinding14 = this.binding;
                                                                    if (rescheduleBinding14 != null) {
                                                                        rescheduleBinding14.tvRescheduleTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
                                                                        RescheduleBinding rescheduleBinding15 = this.binding;
                                                                        if (rescheduleBinding15 != null) {
                                                                            RadioButton radioButton = rescheduleBinding15.rbTypeCurrent;
                                                                            Intrinsics.checkExpressionValueIsNotNull(radioButton, "scheduleRescheduleLayoutBinding.rbTypeCurrent");
                                                                            radioButton.setText(assistCompanion.getLocalizedString(this, "ASSIST_CURRENT_SCHEDULE"));
                                                                            RescheduleBinding rescheduleBinding16 = this.binding;
                                                                            if (rescheduleBinding16 != null) {
                                                                                RadioButton radioButton2 = rescheduleBinding16.rbTypeUpcoming;
                                                                                Intrinsics.checkExpressionValueIsNotNull(radioButton2, "scheduleRescheduleLayoutBinding.rbTypeUpcoming");
                                                                                radioButton2.setText(assistCompanion.getLocalizedString(this, "ASSIST_UPCOMING_SCHEDULE"));
                                                                                ScheduleModel scheduleModel5 = this.scheduleModel;
                                                                                if (scheduleModel5 != null) {
                                                                                    int is_rescheduled = scheduleModel5.is_rescheduled();
                                                                                    // The reschedule count and the actual schedule date
                                                                                    // are shown only when the schedule has been
                                                                                    // rescheduled at least once. With 0 or less both
                                                                                    // stay hidden.
                                                                                    if (is_rescheduled > 0) {
                                                                                        RescheduleBinding rescheduleBinding17 = this.binding;
                                                                                        if (rescheduleBinding17 != null) {
                                                                                            TextView textView8 = rescheduleBinding17.tvReScheduleCount;
                                                                                            Intrinsics.checkExpressionValueIsNotNull(textView8, "scheduleRescheduleLayoutBinding.tvReScheduleCount");
                                                                                            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                                                                                            String string = getResources().getString(R.string.details_concat);
                                                                                            Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.details_concat)");
                                                                                            // details_concat is formatted with two arguments:
                                                                                            // the localized label and the value. Here the value
                                                                                            // is the reschedule count.
                                                                                            String format = String.format(string, Arrays.copyOf(new Object[]{assistCompanion.getLocalizedString(this, "ASSIST_RESCHEUDLE_COUNT"), scheduleModel5.is_rescheduled()}, 2));
                                                                                            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                                                                                            textView8.setText(format);
                                                                                            RescheduleBinding rescheduleBinding18 = this.binding;
                                                                                            if (rescheduleBinding18 != null) {
                                                                                                TextView textView9 = rescheduleBinding18.tvReScheduleCount;
                                                                                                Intrinsics.checkExpressionValueIsNotNull(textView9, "scheduleRescheduleLayoutBinding.tvReScheduleCount");
                                                                                                textView9.setVisibility(View.VISIBLE);
                                                                                                RescheduleBinding rescheduleBinding19 = this.binding;
                                                                                                if (rescheduleBinding19 != null) {
                                                                                                    TextView textView10 = rescheduleBinding19.tvActualScheduleDate;
                                                                                                    Intrinsics.checkExpressionValueIsNotNull(textView10, "scheduleRescheduleLayout…ding.tvActualScheduleDate");
                                                                                                    String string2 = getResources().getString(R.string.details_concat);
                                                                                                    Intrinsics.checkExpressionValueIsNotNull(string2, "resources.getString(R.string.details_concat)");
                                                                                                    String format2 = String.format(string2, Arrays.copyOf(new Object[]{assistCompanion.getLocalizedString(this, "ASSIST_ACTUAL_SCHEDULE_DATE"), scheduleModel5.getActual_schedule_date()}, 2));
                                                                                                    Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
                                                                                                    textView10.setText(format2);
                                                                                                    RescheduleBinding rescheduleBinding20 = this.binding;
                                                                                                    if (rescheduleBinding20 != null) {
                                                                                                        TextView textView11 = rescheduleBinding20.tvActualScheduleDate;
                                                                                                        Intrinsics.checkExpressionValueIsNotNull(textView11, "scheduleRescheduleLayout…ding.tvActualScheduleDate");
                                                                                                        textView11.setVisibility(View.VISIBLE);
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
                                                                                        RescheduleBinding rescheduleBinding21 = this.binding;
                                                                                        if (rescheduleBinding21 != null) {
                                                                                            TextView textView12 = rescheduleBinding21.tvReScheduleCount;
                                                                                            Intrinsics.checkExpressionValueIsNotNull(textView12, "scheduleRescheduleLayoutBinding.tvReScheduleCount");
                                                                                            // GONE, so the hidden rows take no space
                                                                                            // in the layout.
                                                                                            textView12.setVisibility(View.GONE);
                                                                                            RescheduleBinding rescheduleBinding22 = this.binding;
                                                                                            if (rescheduleBinding22 != null) {
                                                                                                TextView textView13 = rescheduleBinding22.tvActualScheduleDate;
                                                                                                Intrinsics.checkExpressionValueIsNotNull(textView13, "scheduleRescheduleLayout…ding.tvActualScheduleDate");
                                                                                                textView13.setVisibility(View.GONE);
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
                                                                                    Calendar instance = Calendar.getInstance();
                                                                                    // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and
                                                                                    // DAY_OF_MONTH. One year is added to today.
                                                                                    instance.add(1, 1);
                                                                                    int i = instance.get(1);
                                                                                    int month = instance.get(2);
                                                                                    // MONTH is zero-based and is used here without
                                                                                    // adding 1. The result therefore reads
                                                                                    // day-monthIndex-year; for a date in January the
                                                                                    // middle part is 0.
                                                                                    this.todayDate = instance.get(5) + "-" + month + "-" + i;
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
     * Time picker callback. It stores the time as zero-padded HH:mm and shows the same string. The
     * seconds argument is ignored.
     */
    @Override // com.symera.innomaint.feature.utils.picker.listener.ActionListener
    public void onTimeSet(int hourOfDay, int minute, int second) {
        int parseInt;
        if (minute < 10) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = String.format("%03d", Arrays.copyOf(new Object[]{Integer.valueOf(minute)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            parseInt = Integer.parseInt(format);
        } else {
            parseInt = minute;
        }
        StringBuilder sb = new StringBuilder();
        // Hours below 10 get a leading zero, so 9 becomes "09", while 14 stays "14".
        sb.append(hourOfDay > 9 ? "" : '0');
        sb.append(hourOfDay);
        sb.append(':');
        // Minutes are padded the same way, so hour 9 and minute 5 give "09:05".
        sb.append(parseInt > 9 ? String.valueOf(parseInt) : "0" + parseInt);
        this.rescheduleTime = sb.toString();
        RescheduleBinding rescheduleBinding = this.binding;
        if (rescheduleBinding != null) {
            TextView textView = rescheduleBinding.tvRescheduleTime;
            Intrinsics.checkExpressionValueIsNotNull(textView, "scheduleRescheduleLayoutBinding.tvRescheduleTime");
            textView.setText(this.rescheduleTime);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleRescheduleLayoutBinding");
        throw null;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and T is inferred as RuntimeException, so checked exceptions
        // pass through without being declared. The method never returns; its return type only lets
        // call sites write throw.
        throw (T) thrown;
    }
}
