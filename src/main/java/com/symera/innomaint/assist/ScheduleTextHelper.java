/*
 * Turns raw schedule fields into display text, colour codes and yes/no permission flags for the
 * schedule screens. Every helper is reached through the shared static Formatter instance, which
 * holds no fields, so calls need no particular order. fillScheduleTexts is the main path: it reads
 * a ScheduleModel, passes its codes through the private label and colour helpers, DatabaseUtils
 * lookup tables and AssistHelper role checks, and writes each result back onto the same model. The
 * remaining public methods are independent gates that combine the current user's role flags with
 * numeric status codes, and sometimes a stored preference.
 */
package com.symera.innomaint.assist;

import android.content.Context;

import com.google.common.primitives.Ints;
import com.symera.innomaint.feature.common.model.RatingModel;
import com.symera.innomaint.feature.schedule.model.ScheduleModel;
import com.symera.innomaint.feature.schedule.model.ScheduleTasksModel;
import com.symera.innomaint.feature.schedule.model.TaskUserModel;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ScheduleTextHelper {
    public static final Formatter formatter = new Formatter(null);


    public static final class Formatter {
        private Formatter() {
        }

        /**
         * The only constructor callable from outside; the marker argument is ignored, and the
         * static field above passes null for it.
         */
        public Formatter(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Users of the type-three role see the location name and everyone else sees the customer
         * name, each behind a localized caption and " : ".
         */
        private final String getCompanyLabel(Context context, String locationName, String customerName) {

            return AssistHelper.companion.isTypeThreeRole(context) ? AssistHelper.companion.getLocalizedString(context, "ASSIST_LOCATION") + " : " + locationName
                    : AssistHelper.companion.getLocalizedString(context, "ASSIST_CUSTOMER_NAME") + " : " + customerName;
        }

        /**
         * Nested conditionals map priority 1 to "#a61a13", 2 to "#e3954a" and 3 to "#527c0c"; any
         * other value, including 0 or a negative number, falls through to "#2cbc7f".
         */
        private final String getPriorityColorCode(int priority) {
            return priority != 1 ? priority != 2 ? priority != 3 ? "#2cbc7f" : "#527c0c" : "#e3954a" : "#a61a13";
        }

        private final boolean isOverdue(int overdue) {
            return overdue == 1;
        }

        /**
         * Returns true as soon as any task user has status 8, and false for an empty list; the
         * parameter check rejects null by throwing.
         */
        public final boolean hasCompletedTaskUser(ArrayList<TaskUserModel> taskUsers) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskUsers, "list");
            Iterator<TaskUserModel> it = taskUsers.iterator();
            while (it.hasNext()) {
                if (it.next().getTask_status() == 8) {
                    return true;
                }
            }
            return false;
        }

        public final String getAppointmentDateText(Context context, int appointment_required, int appointment_status, String appointment_date) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appointment_date, "appointment_date");
            // Returns the empty string unless an appointment is required (1) and its status is
            // above zero; for example, required 1 with status 0 gives "".
            if (appointment_required != 1 || appointment_status <= 0) {
                return "";
            }
            // The stored date must be in "yyyy-MM-dd" form and is re-rendered as month, day and
            // weekday names ("MMM dd, EEEE") after the localized caption.
            return AssistHelper.companion.getLocalizedString(context, "ASSIST_APPOINTMENT_DATE") + ": " + AppHelper.utils.convertDateFormat(appointment_date, "yyyy-MM-dd", "MMM dd, EEEE");
        }

        public final String getAssetTypeName(Context context, int assetType) {
            // JSON errors are rethrown unchecked
            try {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
                // Reads the asset-type list saved as a JSON array in AppPreferences; each entry
                // needs an int "asset_type" and a string "asset_type_name".
                JSONArray assetTypes = new JSONArray(new AppPreferences(context).getAssetTypesJson());
                int length = assetTypes.length();
                String assetTypeName = "";
                // The scan does not stop at a match, so when several entries share a type, the
                // last one's name is returned; with no match the result stays "".
                for (int index = 0; index < length; index++) {
                    JSONObject entry = assetTypes.getJSONObject(index);
                    if (assetType == entry.getInt("asset_type")) {
                        String name = entry.getString("asset_type_name");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "jsonObject.getString(\"asset_type_name\")");
                        assetTypeName = name;
                    }
                }
                return assetTypeName;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Always returns three entries in the order asset, service, engineer. questionLabels
         * selects full question captions instead of short ones, and the engineer caption also
         * depends on whether the user has the type-three role.
         */
        public final ArrayList<RatingModel> buildRatingList(Context context, double assetRating, double serviceRating, double engineerRating, boolean questionLabels) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
            ArrayList<RatingModel> ratings = new ArrayList<>();
            if (questionLabels) {
                ratings.add(new RatingModel(AssistHelper.companion.getLocalizedString(context, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ASSET"), assetRating));

                ratings.add(new RatingModel(AssistHelper.companion.getLocalizedString(context, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_SERVICE"), serviceRating));

                RatingModel ratingModel = AssistHelper.companion.isTypeThreeRole(context) ?
                        new RatingModel(AssistHelper.companion.getLocalizedString(context, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ENGINEER"), engineerRating)
                        : new RatingModel(AssistHelper.companion.getLocalizedString(context, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_SERVICE_ENGINEER"), engineerRating);

                ratings.add(ratingModel);
            } else {
                String assetLabel = AssistHelper.companion.getLocalizedString(context, "ASSIST_ASSET");
                ratings.add(new com.symera.innomaint.feature.common.model.RatingModel(assetLabel, assetRating));
                String serviceLabel = AssistHelper.companion.getLocalizedString(context, "ASSIST_SERVICE");
                ratings.add(new com.symera.innomaint.feature.common.model.RatingModel(serviceLabel, serviceRating));
                ratings.add(AssistHelper.companion.isTypeThreeRole(context) ? new com.symera.innomaint.feature.common.model.RatingModel(AssistHelper.companion.getLocalizedString(context, "ASSIST_ENGINEER"), engineerRating) : new com.symera.innomaint.feature.common.model.RatingModel(AssistHelper.companion.getLocalizedString(context, "ASSIST_SERVICE_ENGINEER"), engineerRating));
            }


            return ratings;
        }

        public final String getScheduleStatusColorCode(Context context, int schedule_status) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            // The colour is read from the schedule-status lookup table keyed by the status as a
            // string, and a leading "#" is added to the stored value.
            return "#" + DatabaseUtils.getLookUpColorCode(context, LookupKeys.INSTANCE.getScheduleStatus(), String.valueOf(schedule_status));
        }

        /**
         * Follows the same two conditions as getScheduleStatusText, so a schedule's colour and its
         * label come from the same lookup table; any change to one branch must be made in both.
         */
        public final String getStatusColorCode(Context context, int schedule_status, int appointment_required, int workorder_approval_required, int appointment_status, int work_order_status) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            if (schedule_status == 1) {
                // Appointment branch: the status is open (1), an appointment is required, and the
                // work order either needs no approval or has approval status 1. For example,
                // schedule 1, appointment required 1, approval 0 colours by the appointment
                // status.
                if (appointment_required == 1 && (workorder_approval_required == 0 || (workorder_approval_required == 1 && work_order_status == 1))) {
                    return "#" + DatabaseUtils.getLookUpColorCode(context, LookupKeys.INSTANCE.getScheduleAppointmentRequest(), String.valueOf(appointment_status));
                } else if ((appointment_required == 0 || (appointment_required == 1 && appointment_status == 2)) && workorder_approval_required == 1) {
                    return "#" + DatabaseUtils.getLookUpColorCode(context, LookupKeys.INSTANCE.getWorkorderStatus(), String.valueOf(work_order_status));
                }
            }
            // Reached for any schedule status other than 1, and for status 1 when neither branch
            // above matches.
            return "#" + DatabaseUtils.getLookUpColorCode(context, LookupKeys.INSTANCE.getScheduleStatus(), String.valueOf(schedule_status));
        }

        public final String getScheduleStatusText(int schedule_status, int appointment_status, int appointment_required, int workorder_approval_required, int work_order_status, Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            String lookUpLabel;
            if (schedule_status == 1) {
                // Same appointment condition as in getStatusColorCode; the text gets an
                // "appointment status" caption ahead of the lookup label.
                if (appointment_required == 1 && (workorder_approval_required == 0 || (workorder_approval_required == 1 && work_order_status == 1))) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(AssistHelper.companion.getLocalizedString(context, "ASSIST_APPOINTMENT_STATUS"));
                    builder.append(": ");
                    String appointmentLabel = DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.getScheduleAppointmentRequest(), String.valueOf(appointment_status));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appointmentLabel, "LookUpTable.getLookUpLab…ntment_status.toString())");
                    // The label stored in the lookup table is itself passed through
                    // getLocalizedString as a key before it is appended.
                    builder.append(AssistHelper.companion.getLocalizedString(context, appointmentLabel));
                    lookUpLabel = builder.toString();
                } else if ((appointment_required == 0 || (appointment_required == 1 && appointment_status == 2)) && workorder_approval_required == 1) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(AssistHelper.companion.getLocalizedString(context, "ASSIST_WO_STATUS"));
                    builder.append(": ");
                    String workOrderLabel = DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.getWorkorderStatus(), String.valueOf(work_order_status));
                    // In this branch the work-order lookup label is appended as stored, without
                    // passing through getLocalizedString.
                    builder.append(workOrderLabel);
                    lookUpLabel = builder.toString();
                } else {
                    lookUpLabel = DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.getScheduleStatus(), String.valueOf(schedule_status));
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lookUpLabel, "if (schedule_appointment…ring())\n                }");
                return lookUpLabel;
            }
            // For statuses other than 1, the plain schedule-status label is returned with no
            // caption.
            lookUpLabel = DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.getScheduleStatus(), String.valueOf(schedule_status));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lookUpLabel, "LookUpTable.getLookUpLab…hedule_status.toString())");
            return lookUpLabel;
        }

        public final String getScheduleStatusLabel(Context context, int schedule_status) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            String lookUpLabel = DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.getScheduleStatus(), String.valueOf(schedule_status));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lookUpLabel, "LookUpTable.getLookUpLab…hedule_status.toString())");
            return lookUpLabel;
        }

        public final ScheduleModel fillScheduleTexts(Context context, ScheduleModel scheduleModel, int tabType) {
            String localizedString;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleModel, "scheduleModel");
            String visitorId = scheduleModel.getVisitorId();
            // When the visitor id's display value is the "--" placeholder, the equipment summary
            // (name, model, serial, reference, type) is shown; otherwise the visitor summary with
            // temperature and mask status replaces it.
            scheduleModel.setEquipments_name_text(kotlin.jvm.internal.Intrinsics.areEqual(AppHelper.utils.getDisplayValue(visitorId), "--") ?
                    AppHelper.utils.buildEquipmentInfo(context, scheduleModel.getEquipments_name(), scheduleModel.getEquipment_model_name(),
                            scheduleModel.getSerialnumber(), scheduleModel.getAsset_reference_number(), scheduleModel.getAsset_type())
                    : AppHelper.utils.buildVisitorInfo(context, scheduleModel.getVisitorId(), scheduleModel.getTemperature(), scheduleModel.getMaskStatus()));
            scheduleModel.setSchedule_id_text(AssistHelper.companion.getLocalizedString(context, "ASSIST_SCHEDULE_ID") + " : " + scheduleModel.getSchedule_reference_id());
            // The argument order differs from getStatusColorCode at the next step: here the
            // appointment status comes before the required flag, and the context comes last.
            scheduleModel.setSchedule_status_text(getScheduleStatusText(scheduleModel.getSchedule_status(), scheduleModel.getAppointment_status(), scheduleModel.getSchedule_appointment_required(),
                    scheduleModel.getSchedule_workorder_approval_required(), scheduleModel.getWork_order_status(), context));
            scheduleModel.setPriority_color_code_text(getPriorityColorCode(scheduleModel.getMaintenance_priority()));
            // The schedule date must be "yyyy-MM-dd HH:mm:ss"; only its 12-hour time with AM/PM
            // marker is kept.
            scheduleModel.setTime_text(AppHelper.utils.convertDateFormat(scheduleModel.getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
            scheduleModel.setAppointment_date_text(getAppointmentDateText(context, scheduleModel.getSchedule_appointment_required(), scheduleModel.getAppointment_status(), scheduleModel.getAppointment_date()));
            scheduleModel.setCompany_name_text(getCompanyLabel(context, scheduleModel.getLocation_name(), scheduleModel.getCustomer_name()));
            scheduleModel.setStatus_color_code_text(getStatusColorCode(context, scheduleModel.getSchedule_status(), scheduleModel.getSchedule_appointment_required(),
                    scheduleModel.getSchedule_workorder_approval_required(), scheduleModel.getAppointment_status(), scheduleModel.getWork_order_status()));
            scheduleModel.setTab_type(tabType);
            // The asset-location text is written only when the chosen name is non-empty; otherwise
            // the model keeps whatever value it already had.
            if (AssistHelper.companion.isTypeThreeRole(context)) {
                if (scheduleModel.getDepartment_name().length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(AssistHelper.companion.getLocalizedString(context, "ASSIST_DEPARTMENT"));
                    builder.append(" : ");
                    builder.append(scheduleModel.getDepartment_name());
                    localizedString = builder.toString();

                    scheduleModel.setAsset_location_text(localizedString);
                }
            } else if (scheduleModel.getLocation_name().length() > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(AssistHelper.companion.getLocalizedString(context, "ASSIST_ASSET_LOCATION"));
                builder.append(" : ");
                builder.append(scheduleModel.getLocation_name());
                localizedString = builder.toString();
                scheduleModel.setAsset_location_text(localizedString);
            }

            scheduleModel.setShowOverDueIcon(ScheduleTextHelper.formatter.isOverdue(scheduleModel.getSchedule_overdue()));
            // Returns the same instance it was given, now mutated, so callers may ignore the
            // return value or chain on it.
            return scheduleModel;
        }

        public final boolean isStatusFive(int status) {
            return status == 5;
        }

        /**
         * True only for users in role 3, 15 or 14 while the status is 1.
         */
        public final boolean isAssignableTask(Context context, int status) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            return (AssistHelper.companion.isRoleType3(context) || AssistHelper.companion.isRoleType15(context)
                    || AssistHelper.companion.isRoleType14(context)) && status == 1;
        }

        /**
         * Requires role 5, status 1 and a sub-status of 0 or 3; for example, sub-status 1 gives
         * false.
         */
        public final boolean canEditSchedule(Context context, int status, int subStatus) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
            return AssistHelper.companion.isRoleType5(context) && status == 1 && (subStatus == 0 || subStatus == 3);
        }

        /**
         * Requires role 3, 15, 14 or 10, and both status and sub-status equal to 1.
         */
        public final boolean canAcceptSchedule(Context context, int status, int subStatus) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
            return (AssistHelper.companion.isRoleType3(context) || AssistHelper.companion.isRoleType15(context)
                    || AssistHelper.companion.isRoleType14(context) || AssistHelper.companion.isRoleType10(context))
                    && status == 1 && subStatus == 1;
        }

        /**
         * Statuses 1, 2, 8 and 9 count as active; every other value, including 0, does not.
         */
        public final boolean isActiveStatus(int status) {
            return status == 1 || status == 2 || status == 8 || status == 9;
        }

        public final boolean canAutoSchedule(Context context, ScheduleModel scheduleModel, ArrayList<ScheduleTasksModel> scheduleTaskList) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleModel, "scheduleModel");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleTaskList, "scheduleTaskList");

            // Calendar frequency intervals listed here exclude a schedule from auto-scheduling;
            // the check at the end uses Ints.indexOf, which gives -1 when the value is absent.
            int[] endTime = new int[]{1, 16};

            // true when any task already has users
            boolean hasTaskUsers = false;
            // Stops at the first task with a non-empty user list; an empty task list leaves the
            // flag false.
            Iterator<ScheduleTasksModel> iterator = scheduleTaskList.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().getTaskUsers().isEmpty()) {
                    hasTaskUsers = true;
                    break;
                }
            }

            // Every condition must hold. For example, role 3 with auto-schedule on, no
            // appointment, approval required with work-order status 4, no loaner id, managed-by 2,
            // type 3, no assigned users and interval 4 gives true. Interval 16 or work-order
            // status 3 makes it false.
            return (AssistHelper.companion.isRoleType3(context) || AssistHelper.companion.isRoleType15(context) || AssistHelper.companion.isRoleType14(context) || AssistHelper.companion.isRoleType10(context))
                    && new AppPreferences(context).isAutoScheduleEnabled() &&
                    (scheduleModel.getSchedule_appointment_required() == 0 || (scheduleModel.getSchedule_appointment_required() == 1 && scheduleModel.getAppointment_status() == 2))
                    && (scheduleModel.getSchedule_workorder_approval_required() == 0 || (scheduleModel.getSchedule_workorder_approval_required() == 1 && scheduleModel.getWork_order_status() == 4))
                    && scheduleModel.getFk_equipment_traceability_loaner_id() == 0 && scheduleModel.getMaintenance_managed_by() == 2 && (scheduleModel.getSchedule_type() == 1 || scheduleModel.getSchedule_type() == 3)
                    && !hasTaskUsers && Ints.indexOf(endTime, scheduleModel.getCalender_frequency_interval()) == -1;
        }

        public final boolean hasTaskAccess(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
            // The result depends on role 5 alone; the context is used only for that check.
            return AssistHelper.companion.isRoleType5(context);
        }

        public final boolean isReschedulable(ScheduleModel scheduleModel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleModel, "scheduleModel");
            // Intervals 1, 2 and 5 are always excluded, and interval 11 is excluded only with
            // duration 1; for example, 11 with duration 2 passes.
            return scheduleModel.getSchedule_status() == 1 && scheduleModel.getCalender_frequency_interval() != 1 &&
                    scheduleModel.getCalender_frequency_interval() != 2 && scheduleModel.getCalender_frequency_interval() != 5 &&
                    (scheduleModel.getCalender_frequency_interval() != 11 || scheduleModel.getCalender_frequency_duration() != 1)
                    && (scheduleModel.getSchedule_appointment_required() == 0 || (scheduleModel.getSchedule_appointment_required() == 1 && scheduleModel.getAppointment_status() != 2));
        }

        public final boolean isOpenStatus(int status) {
            // Only 1 and 2 count as open, a narrower set than isActiveStatus.
            return status == 1 || status == 2;
        }

        public final boolean hasAnyAccess(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
            // True for any of roles 3, 15, 14, 10, 8, 9 or 12; role 5 is not in this list.
            return AssistHelper.companion.isRoleType3(context) || AssistHelper.companion.isRoleType15(context)
                    || AssistHelper.companion.isRoleType14(context) || AssistHelper.companion.isRoleType10(context)
                    || AssistHelper.companion.isRoleType8(context) || AssistHelper.companion.isRoleType9(context)
                    || AssistHelper.companion.isRoleType12(context);
        }

        public final boolean canAccessSchedule(Context context, int status) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            // The result depends only on role flags: type-three users need role 3, 15, 8 or 9,
            // while type-two users need role 3, 15, 14, 10, 12 or 5.
            return (AssistHelper.companion.isTypeThreeRole(context) && (AssistHelper.companion.isRoleType3(context) || AssistHelper.companion.isRoleType15(context)
                    || AssistHelper.companion.isRoleType8(context) || AssistHelper.companion.isRoleType9(context)))
                    || (AssistHelper.companion.isTypeTwo(context) && (AssistHelper.companion.isRoleType3(context) || AssistHelper.companion.isRoleType15(context)
                    || AssistHelper.companion.isRoleType14(context) || AssistHelper.companion.isRoleType10(context)
                    || AssistHelper.companion.isRoleType12(context) || AssistHelper.companion.isRoleType5(context)));
        }

        public final boolean isCompletedStatus(int status) {
            return status == 8;
        }

        public final boolean isEditableWorkOrder(Context context, int appointment_required, int appointment_status, int workorder_approval_required, int work_order_status) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
            // First alternative, for roles 3, 15, 14 and 10: the appointment is settled or not
            // needed, approval is required, and the work-order status is anything but 4 or 10.
            return (AssistHelper.companion.isRoleType3(context) || AssistHelper.companion.isRoleType15(context)
                    || AssistHelper.companion.isRoleType14(context) || AssistHelper.companion.isRoleType10(context))
                    && (appointment_required == 0 || (appointment_required == 1 && appointment_status == 2)) && workorder_approval_required == 1 && (work_order_status != 4 && work_order_status != 10)
                    || (AssistHelper.companion.isRoleType5(context) && (appointment_required == 0 || (appointment_required == 1 && appointment_status == 2)) && workorder_approval_required == 1
                    && work_order_status >= 3 && (work_order_status != 4 && work_order_status != 5 && work_order_status != 10));
        }

        /**
         * Because the cast to T is erased, the original throwable leaves unwrapped and undeclared;
         * the RuntimeException return type lets callers write "throw sneakyThrow(...)" so the
         * compiler sees the path end.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
