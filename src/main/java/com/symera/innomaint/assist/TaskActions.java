/*
 * Prepares task data for display and keeps the local task store in step with the server. Callers
 * reach every helper through the static companion instance. bindTaskModel fills a TaskModel's text
 * fields from lookup labels, localized strings and role checks. The clear methods and
 * saveChecklists work on the Room tables through TicketDao. Clearing runs unless the app is in
 * offline mode with no network, while saving checklists runs only in offline mode. A group of
 * small predicates turns numeric task status, tab and request codes into yes-or-no decisions.
 */
package com.symera.innomaint.assist;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.feature.task.model.CheckListModel;
import com.symera.innomaint.feature.task.model.TaskModel;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.NetworkChecker;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.DatabaseUtils;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class TaskActions {
    /**
     * Single shared instance; all helpers are called as TaskActions.companion.method(...).
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this only forwards to the private constructor so the
         * static field can create the instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * True only for status 2 or 4; every other value, including 5 (completed) and 8, is not
         * editable.
         */
        public final boolean isEditableStatus(int taskStatus) {
            return taskStatus == 2 || taskStatus == 4;
        }

        /**
         * Deletes all stored tasks and then all stored checklists. In offline mode with no
         * connection the guard fails, so cached work survives until the device is back online.
         */
        public final void clearLocalTasks(Context ctx) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            // With offline mode off, the local tables are always cleared. With offline mode on,
            // they are cleared only when NetworkChecker reports a connection.
            if (!new AppPreferences(ctx).isOfflineModeEnabled() || new NetworkChecker(ctx).isOnline()) {
                // A null database or DAO skips that step without error. The checklist step below
                // still runs on its own fresh lookup.
                InnomaintDatabase from = InnomaintDatabase.getDatabase(ctx);
                if (from != null) {
                    TicketDao ticketDao = from.ticketDao();
                    if (ticketDao != null) {
                        ticketDao.clearTasks();
                    }
                }
                InnomaintDatabase from2 = InnomaintDatabase.getDatabase(ctx);
                if (from2 != null) {
                    TicketDao ticketDao2 = from2.ticketDao();
                    if (ticketDao2 != null) {
                        ticketDao2.clearCheckLists();
                    }
                }
            }
        }

        /**
         * Despite the name, this clears rather than updates: it removes only the tasks and
         * checklists stored under the given tab, behind the same offline/online guard as
         * clearLocalTasks.
         */
        public final void updateTabType(Context ctx, int tabType) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            if (!new AppPreferences(ctx).isOfflineModeEnabled() || new NetworkChecker(ctx).isOnline()) {
                InnomaintDatabase from = InnomaintDatabase.getDatabase(ctx);
                if (from != null) {
                    TicketDao ticketDao = from.ticketDao();
                    if (ticketDao != null) {
                        ticketDao.clearTasksByTab(tabType);
                    }
                }
                InnomaintDatabase from2 = InnomaintDatabase.getDatabase(ctx);
                if (from2 != null) {
                    TicketDao ticketDao2 = from2.ticketDao();
                    if (ticketDao2 != null) {
                        ticketDao2.clearCheckListsByTab(tabType);
                    }
                }
            }
        }

        /**
         * Returns an empty string for every status. bindTaskModel stores that value as the task's
         * color text.
         */
        public final String getTaskColor(Context context, int taskStatus) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return "";
        }

        public final String getTaskStatusText(Context context, int taskStatus) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The status number is used as the lookup value in text form; for example, status 5 is
            // looked up as "5" under the task-status key.
            String lookUpLabel = DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.getTaskStatusKey(), String.valueOf(taskStatus));
            // Throws if the lookup returned null, so a status with no label fails here rather than
            // showing null.
            Intrinsics.checkExpressionValueIsNotNull(lookUpLabel, "LookUpTable.getLookUpLab…, task_status.toString())");
            return lookUpLabel;
        }

        public final String getTaskTitle(Context ctx) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            // Offline mode selects getTaskBasedGridView, and otherwise getTaskBasedGridViewSEAndMS
            // is used. Both come from the same ApiUrls instance built with false.
            return new AppPreferences(ctx).isOfflineModeEnabled() ? ApiUrls.Companion.getApiUrls(false, ctx).getTaskBasedGridView() : ApiUrls.Companion.getApiUrls(false, ctx).getTaskBasedGridViewSEAndMS();
        }

        /**
         * Mutates the given model in place and returns that same instance, with display text and
         * tab type filled in.
         */
        public final TaskModel bindTaskModel(Context context, TaskModel taskModel, int tabType) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(taskModel, "taskModel");
            AppHelper.Utils utils = AppHelper.utils;
            // When the visitor id displays as "--", the equipment name, model, serial, reference
            // and type make up the title. Otherwise visitor id, temperature and mask status are
            // used.
            taskModel.setEquip_title_text(Intrinsics.areEqual(utils.getDisplayValue(taskModel.getVisitorId()), "--") ? utils.buildEquipmentInfo(context, taskModel.getEquipments_name(), taskModel.getEquipment_model_name(), taskModel.getSerialnumber(), taskModel.getAsset_reference_number(), taskModel.getAsset_type()) : utils.buildVisitorInfo(context, taskModel.getVisitorId(), taskModel.getTemperature(), taskModel.getMaskStatus()));
            AssistHelper.Companion companion = AssistHelper.companion;
            taskModel.setSchedule_id_text(companion.getLocalizedString(context, "ASSIST_SCHEDULE_ID") + " : " + taskModel.getSchedule_reference_id());
            taskModel.setTask_status_text(getTaskStatusText(context, taskModel.getTask_status()));
            // Reformats the schedule timestamp to a 12-hour clock; a time part of 14:05:00 becomes
            // 02:05 PM.
            taskModel.setTask_time_text(utils.convertDateFormat(taskModel.getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
            taskModel.setTask_color_text(getTaskColor(context, taskModel.getTask_status()));
            // Type-three roles see location and department. All other roles see customer and
            // current equipment location.
            if (companion.isTypeThreeRole(context)) {
                taskModel.setCompany_name_text(companion.getLocalizedString(context, "ASSIST_LOCATION") + " : " + taskModel.getLocation_name());
                // An empty or missing department is normalised to "--" and compared
                // case-insensitively. In that case a bare "--" is shown without the label prefix.
                if (StringsKt.equals(utils.defaultIfEmpty(taskModel.getDepartment_name()), "--", true)) {
                    taskModel.setAsset_location_text("--");
                } else {
                    taskModel.setAsset_location_text(companion.getLocalizedString(context, "ASSIST_DEPARTMENT") + " : " + taskModel.getDepartment_name());
                }
            } else {
                taskModel.setCompany_name_text(companion.getLocalizedString(context, "ASSIST_CUSTOMER") + " : " + taskModel.getCustomer_name());
                if (StringsKt.equals(utils.defaultIfEmpty(taskModel.getCurrent_equipment_location()), "--", true)) {
                    taskModel.setAsset_location_text("--");
                } else {
                    taskModel.setAsset_location_text(companion.getLocalizedString(context, "ASSIST_ASSET_LOCATION") + " : " + taskModel.getCurrent_equipment_location());
                }
            }
            // Records the tab this model was bound for, the same number saveChecklists stamps on
            // checklist rows.
            taskModel.setTab_type(tabType);
            return taskModel;
        }

        public final boolean isCompletedStatus(int taskStatus) {
            return taskStatus == 5;
        }

        /**
         * The tab must match the selection. Request type 1 always passes, and type 0 passes only
         * when isEnabled is true. For example, (3,3,0,false) gives false, while (3,3,1,false)
         * gives true.
         */
        public final boolean matchesTabAndFlag(int tabType, int selectedType, int requestType, boolean isEnabled) {
            return tabType == selectedType && (requestType == 1 || (requestType == 0 && isEnabled));
        }

        public final boolean isPendingTab(int tabType) {
            return tabType == 1;
        }

        /**
         * True for every status except 4.
         */
        public final boolean isNotScheduled(int taskStatus) {
            return taskStatus != 4;
        }

        /**
         * True only for statuses 2, 4 and 8.
         */
        public final boolean isActionableStatus(int taskStatus) {
            return taskStatus == 2 || taskStatus == 4 || taskStatus == 8;
        }

        public final boolean isFirstTab(int tabType) {
            return tabType == 1;
        }

        /**
         * Only a status-5 task qualifies, and then only for a manager, request type 1 or a
         * supervisor. tabType plays no part in the result.
         */
        public final boolean canEditTask(Context ctx, int taskStatus, int tabType, int requestType) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            return taskStatus == 5 && (new AppPreferences(ctx).isManager() || requestType == 1 || new AppPreferences(ctx).isSupervisor());
        }

        /**
         * All four must hold: status is not 4, the task is not preventive, the request type equals
         * the supervisor role, and the tab is 1, 2 or 4. For example, status 2, non-preventive,
         * role 3 = request 3 on tab 4 gives true.
         */
        public final boolean canConfirm(int taskStatus, boolean isPreventive, int tabType, int supervisorRole, int requestType) {
            return taskStatus != 4 && !isPreventive && requestType == supervisorRole && (tabType == 1 || tabType == 2 || tabType == 4);
        }

        public final boolean isStatusEight(int taskStatus) {
            return taskStatus == 8;
        }

        // Parses each task's checklist or spare part entries and stores them for the given tab.
        public final void saveChecklists(Context ctx, JSONArray taskJSON, int tabType) throws JSONException {
            Gson gson;
            Object parsed;
            TicketDao ticketDao;
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(taskJSON, "taskJSON");
            // Nothing is parsed or stored unless offline mode is on and the array has at least one
            // task.
            if (new AppPreferences(ctx).isOfflineModeEnabled() && taskJSON.length() > 0) {
                int length = taskJSON.length();
                for (int taskIndex = 0; taskIndex < length; taskIndex++) {
                    // Starts empty, so a task with neither key still reaches the insert with an
                    // empty list.
                    ArrayList checkLists = new ArrayList();
                    // When a task has both keys, checklist_list wins and spareparts is ignored.
                    if (taskJSON.getJSONObject(taskIndex).has("checklist_list")) {
                        JSONArray checkListArray = taskJSON.getJSONObject(taskIndex).getJSONArray("checklist_list");
                        GsonBuilder builder = new GsonBuilder();
                        // Registers the project's NullToDashAdapterFactory so its adapters take
                        // part in this parse.
                        builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                        gson = builder.create();
                        String checkListJson = checkListArray.toString();
                        CheckListTypeToken token = new CheckListTypeToken();
                        // The token's parameterised type makes Gson create CheckListModel elements
                        // instead of generic maps.
                        parsed = gson.fromJson(checkListJson, token.getType());
                        // Throws if Gson returned null, so the cast below always sees a list.
                        Intrinsics.checkExpressionValueIsNotNull(parsed, "GsonBuilder().registerTy…eckListModel>>() {}.type)");
                        checkLists = (ArrayList) parsed;
                    } else if (taskJSON.getJSONObject(taskIndex).has("spareparts")) {
                        JSONArray sparePartArray = taskJSON.getJSONObject(taskIndex).getJSONArray("spareparts");
                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                        gson = builder.create();
                        String sparePartJson = sparePartArray.toString();
                        // Spare parts are parsed with the same CheckListModel element type as
                        // checklists.
                        SparePartTypeToken token = new SparePartTypeToken();
                        parsed = gson.fromJson(sparePartJson, token.getType());
                        Intrinsics.checkExpressionValueIsNotNull(parsed, "GsonBuilder().registerTy…eckListModel>>() {}.type)");
                        checkLists = (ArrayList) parsed;
                    }
                    int size = checkLists.size();
                    // Stamps every item with its parent task's user and schedule ids and the tab.
                    // getInt throws JSONException if either id is missing, which ends the whole
                    // call after earlier tasks were already inserted.
                    for (int itemIndex = 0; itemIndex < size; itemIndex++) {
                        ((CheckListModel) checkLists.get(itemIndex)).setTask_user_id(taskJSON.getJSONObject(taskIndex).getInt("task_user_id"));
                        ((CheckListModel) checkLists.get(itemIndex)).setUsers_schedule_id(taskJSON.getJSONObject(taskIndex).getInt("users_schedule_id"));
                        ((CheckListModel) checkLists.get(itemIndex)).setTab_type(tabType);
                    }
                    // One insert per task, so a failure on a later task leaves earlier tasks' rows
                    // in place.
                    InnomaintDatabase from = InnomaintDatabase.getDatabase(ctx);
                    // A null database or DAO drops this task's items without error.
                    if (!(from == null || (ticketDao = from.ticketDao()) == null)) {
                        ticketDao.insertCheckLists(checkLists);
                    }
                }
            }
        }
    }
}
