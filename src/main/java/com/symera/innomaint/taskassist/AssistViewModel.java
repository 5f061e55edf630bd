package com.symera.innomaint.taskassist;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TaskActions;
import com.symera.innomaint.feature.schedule.model.ScheduleCommentsModel;
import com.symera.innomaint.feature.task.model.CheckListModel;
import com.symera.innomaint.feature.task.model.TaskModel;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.NetworkChecker;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.database.room.TaskSyncListBean;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import kotlin.ranges.IntRange;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ViewModel Acts as Controller for ActionTask Details and Handle Business Logic
 */
public final class AssistViewModel extends ViewModel {
    /**
     * Shared by loadCheckList and getCheckListLiveData, so every check-list load writes into this
     * one holder and the latest reply replaces the earlier list.
     */
    private MutableLiveData<ArrayList<CheckListModel>> checkListLiveData = new MutableLiveData<>();
    /**
     * Loading flag; mapToLocation and loadTaskList set it to true, and in this class it is set
     * back to false only when loadTaskList receives an empty task list.
     */
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();


    /**
     * Accepts the task; when offline, queues the action for later sync
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @param taskModel TaskModel
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> acceptTask(Context ctx, JSONObject jsonObject, TaskModel taskModel) throws JSONException {
        // A new holder per call, so each caller observes only the outcome of its own request.
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        NetworkChecker networkChecker = new NetworkChecker(ctx);
        if (networkChecker.isOnline()) {
            // Online: the request body goes out unchanged and the callback posts the "response"
            // object of the reply.
            String acceptTaskByUser = ApiUrls.Companion.getInstance(false, ctx).getAcceptTaskByUser();
            // Request
            ResponseCallback cb = new AcceptTaskCallback(liveData);
            ApiClient.helper.sendRequest(ctx, acceptTaskByUser, jsonObject, true, cb, 0, "");
        } else {
            AppPreferences appPreferences = new AppPreferences(ctx);

            // Offline handling depends on this preference; when it is off the caller only sees a
            // toast and the returned holder never gets a value.
            Boolean offlineActionTask = appPreferences.isOfflineActionTaskEnabled();
            if (offlineActionTask) {
                // The queued body is built fresh: only tentative_date_time is copied from the
                // request, and every other field of jsonObject is left out.
                JSONObject syncJson = new JSONObject();
                if (jsonObject.has("tentative_date_time")) {
                    syncJson.put("tentative_date_time", jsonObject.get("tentative_date_time"));
                }
                // Local time with a numeric zone offset such as "+0000", marking when the action
                // was queued on the device.
                String date_time = AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ");
                syncJson.put("date_time", date_time);
                InnomaintDatabase db = InnomaintDatabase.Companion.getInstance(ctx);
                // Without a database or DAO the row is skipped, yet the sync service is still
                // started and the local success reply is still posted.
                if (db != null) {
                    TicketDao ticketDao = db.ticketDao();
                    if (ticketDao != null) {
                        String jsonData = syncJson.toString();
                        // Ids and task ordering come from the TaskModel here, not from the request
                        // body.
                        Integer usersScheduleId = taskModel.getUsers_schedule_id();
                        Integer taskUsersId = taskModel.getTask_users_id();
                        Integer scheduleStatus = taskModel.getSchedule_status();
                        Integer taskType = taskModel.getTask_type();
                        int taskSequence = taskModel.getTask_sequence();
                        int tabType = taskModel.getTab_type();
                        Date createdDate = new Date();

                        // The action name "accept" tells this row apart from the check_in,
                        // check_out, reject and fixed rows queued by the other methods.
                        TaskSyncListBean taskSyncListBean = new TaskSyncListBean(jsonData, usersScheduleId, taskUsersId,
                                scheduleStatus, taskType, "accept", taskSequence, tabType, 0, createdDate);
                        ticketDao.insertTaskSync(taskSyncListBean);
                    }
                }
                // Called after the insert, so the service is started or stopped with the queue
                // already updated.
                AssistHelper.companion.startOrStopSyncService(ctx);
                JSONObject responseJS = new JSONObject();
                // task_status 2 here, against 3 in rejectTask and 4 in checkIn.
                responseJS.put("task_status", 2);
                responseJS.put("message",AssistHelper.companion.getLocalizedString(ctx, "ASSIST_THE_TASK_HAS_BEEN_ACCEPTED_SUCCESSFULLY"));
                liveData.setValue(responseJS);
            } else {
                // Offline and offline actions disabled
                AppHelper.utils.showToast(ctx,(AssistHelper.companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION")));
            }

        }
        return liveData;
    }

    /**
     * Submits the approval of a task
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> submitAssistRequest(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        NetworkChecker networkChecker = new NetworkChecker(ctx);
        // Approvals have no offline queue: when offline only a toast is shown and the holder stays
        // empty.
        if (networkChecker.isOnline()) {
            String approvedTaskByUser = ApiUrls.Companion.getInstance(false, ctx).getApprovedTaskByUser();
            // Request
            ResponseCallback cb = new SubmitFeedbackCallback(liveData);
            ApiClient.helper.sendRequest(ctx, approvedTaskByUser, jsonObject, true, cb, 0, "");
        } else {
            // Offline
            AppHelper.utils.showToast(ctx,(AssistHelper.companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION")));
        }
        return liveData;
    }

    /**
     * Task CheckIn Request; when offline, queues the action for later sync
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @param taskModel TaskModel
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> checkIn(Context ctx, JSONObject jsonObject, TaskModel taskModel) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        NetworkChecker networkChecker = new NetworkChecker(ctx);
        if (networkChecker.isOnline()) {
            String checkInByUser = ApiUrls.Companion.getInstance(false, ctx).getCheckInByUser();
            // Request
            ResponseCallback cb = new CheckInCallback(liveData);
            ApiClient.helper.sendRequest(ctx, checkInByUser, jsonObject, true, cb, 0, "");
        } else {
            // This try covers the whole offline branch, so a JSONException from put or a failed
            // insert is logged, and then no reply is posted.
            try {
            AppPreferences appPreferences = new AppPreferences(ctx);
            Boolean offlineActionTask = appPreferences.isOfflineActionTaskEnabled();
            if (offlineActionTask) {
                // The caller's own object is edited: it loses scheduleID and taskID and gains
                // checkin_time and date_time, and the caller sees these changes after the call.
                jsonObject.remove("scheduleID");
                jsonObject.remove("taskID");
                // checkin_time and date_time each read the clock, so across a second boundary they
                // can differ by one second.
                jsonObject.put("checkin_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
                jsonObject.put("date_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
                InnomaintDatabase db = InnomaintDatabase.Companion.getInstance(ctx);
                if (db != null) {
                    TicketDao ticketDao = db.ticketDao();
                    if (ticketDao != null) {
                        //Inserting
                        String jsonData = jsonObject.toString();
                        Integer usersScheduleId = taskModel.getUsers_schedule_id();
                        Integer taskUsersId = taskModel.getTask_users_id();
                        Integer scheduleStatus = taskModel.getSchedule_status();
                        Integer taskType = taskModel.getTask_type();
                        int taskSequence = taskModel.getTask_sequence();
                        int tabType = taskModel.getTab_type();
                        Date createdDate = new Date();

                        TaskSyncListBean taskSyncListBean = new TaskSyncListBean(jsonData, usersScheduleId, taskUsersId, scheduleStatus, taskType, "check_in",
                        taskSequence, tabType, 0, createdDate);
                        ticketDao.insertTaskSync(taskSyncListBean);
                    }
                }
                AssistHelper.companion.startOrStopSyncService(ctx);
                // The reply is built on the device, so checkinTime and total_time stay empty and
                // trackingID is 0; task_status 4 marks the check-in.
                JSONObject responseJS = new JSONObject();
                responseJS.put("message",AssistHelper.companion.getLocalizedString(ctx, "ASSIST_CHECK_IN_UPDATED_SUCCESSFULLY"));
                responseJS.put("task_status", 4);
                // Random id for the locally stored check-in
                responseJS.put("checkinID", kotlin.ranges.RangesKt.random(new IntRange(10, 10000), kotlin.random.Random.Default));
                responseJS.put("checkinTime", "");
                responseJS.put("total_time", "");
                responseJS.put("trackingID", 0);
                liveData.setValue(responseJS);
            } else {
                // Offline and offline actions disabled
                AppHelper.utils.showToast(ctx,(AssistHelper.companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION")));
            }
        }
            catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
        }

        return liveData;
    }

    /**
     * Task CheckOut Request; when offline, queues the action for later sync
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @param taskModel TaskModel
     * @return LiveData of Retrieved Data
     */
    public final LiveData<JSONObject> checkOut(Context ctx, JSONObject jsonObject, TaskModel taskModel) throws JSONException {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        NetworkChecker networkChecker = new NetworkChecker(ctx);
        if (networkChecker.isOnline()) {
            String checkOutByUser = ApiUrls.Companion.getInstance(false, ctx).getCheckOutByUser();
            // Request
            ResponseCallback cb = new CheckOutCallback(liveData);
            ApiClient.helper.sendRequest(ctx, checkOutByUser, jsonObject, true, cb, 0, "");
        } else {
            // Unlike checkIn, this branch has no try: a JSONException from put or a failed insert
            // reaches the caller.
            AppPreferences appPreferences = new AppPreferences(ctx);
            Boolean offlineActionTask = appPreferences.isOfflineActionTaskEnabled();
            if (offlineActionTask) {
                // Same edits as checkIn: the caller's object loses scheduleID and taskID and gains
                // checkout_time and date_time.
                jsonObject.remove("scheduleID");
                jsonObject.remove("taskID");
                jsonObject.put("checkout_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
                jsonObject.put("date_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
                InnomaintDatabase db = InnomaintDatabase.Companion.getInstance(ctx);
                if (db != null) {
                    TicketDao ticketDao = db.ticketDao();
                    if (ticketDao != null) {
                        String jsonData = jsonObject.toString();
                        Integer usersScheduleId = taskModel.getUsers_schedule_id();
                        Integer taskUsersId = taskModel.getTask_users_id();
                        Integer scheduleStatus = taskModel.getSchedule_status();
                        Integer taskType = taskModel.getTask_type();
                        int taskSequence = taskModel.getTask_sequence();
                        int tabType = taskModel.getTab_type();
                        Date createdDate = new Date();

                        TaskSyncListBean taskSyncListBean = new TaskSyncListBean(jsonData, usersScheduleId, taskUsersId,
                                scheduleStatus, taskType, "check_out", taskSequence, tabType, 0, createdDate);
                        ticketDao.insertTaskSync(taskSyncListBean);
                    }
                }
                AssistHelper.companion.startOrStopSyncService(ctx);
                JSONObject responseJS = new JSONObject();
                // Only a message is posted; unlike checkIn, this local reply carries no
                // task_status.
                responseJS.put("message", AssistHelper.companion.getLocalizedString(ctx, "ASSIST_CHECK_OUT_UPDATED_SUCCESSFULLY"));
                liveData.setValue(responseJS);
            } else {
                // Offline and offline actions disabled
                AppHelper.utils.showToast(ctx,(AssistHelper.companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION")));
            }
        }
        return liveData;
    }

    /**
     * Sends the asset tracking request and marks the loading state
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> mapToLocation(Context ctx, JSONObject jsonObject) {
        // Set before the request. There is no network check, so offline the request is still
        // handed to ApiClient.
        isLoading.setValue(true);
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        String assetTracking = ApiUrls.Companion.getInstance(false, ctx).getAssetTracking();
        // Request
        ResponseCallback cb = new MapToLocationCallback(liveData);
        ApiClient.helper.sendRequest(ctx, assetTracking, jsonObject, true, cb, 0, "");
        return liveData;
    }

    public final MutableLiveData<ArrayList<CheckListModel>> getCheckListLiveData() {
        return checkListLiveData;
    }

    /**
     * Requests the schedule items and returns the shared checkListLiveData, so observers of an
     * earlier call also receive this result.
     */
    public final LiveData<ArrayList<CheckListModel>> loadCheckList(Context ctx, JSONObject jsonObject) {
        String scheduleItems = ApiUrls.Companion.getInstance(false, ctx).getScheduleItems();
        // Request
        ResponseCallback cb = new ResponseCallback() {
            @Override
            public void onProgress(int i) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, i);
            }

            @Override
            public void onError(int code, Throwable error) {
            }

            /**
             * Parses the check list of the task from the response
             *
             * @param newJsObj JsonObject Response data
             */

            @Override
            public void onSuccess(int code, JSONObject newJsObj) {
                try {
                    // Expected shape: response.items.checklist_list; a missing level throws and is
                    // logged, leaving the list as it was.
                    JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONObject("items").getJSONArray("checklist_list");
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                    Type listType = new CheckListTypeToken().getType();
                    // The array is turned back into text and parsed with the token's list type.
                    ArrayList<CheckListModel> checkList = gsonBuilder.create().fromJson(jsonArray.toString(), listType);
                    getCheckListLiveData().setValue(checkList);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        };
        // The fourth argument is false here and in loadTaskList, and true for every other request
        // in this class.
        ApiClient.helper.sendRequest(ctx, scheduleItems, jsonObject, false, cb, 0, "");


        return checkListLiveData;
    }

    /**
     * Loads the schedule comments of the task
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<ArrayList<ScheduleCommentsModel>> loadScheduleComments(Context ctx, JSONObject jsonObject) {
        MutableLiveData<ArrayList<ScheduleCommentsModel>> liveData = new MutableLiveData<>();
        String scheduleComments = ApiUrls.Companion.getInstance(false, ctx).getScheduleComments();
        // Request
        ResponseCallback cb = new ScheduleCommentsCallback(liveData);
        ApiClient.helper.sendRequest(ctx, scheduleComments, jsonObject, true, cb, 0, "");

        return liveData;
    }

    /**
     * Loads the task info
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */
    public final LiveData<JSONObject> loadTaskInfo(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        String taskDetails = ApiUrls.Companion.getInstance(false, ctx).getDownTimeDetails();
        // Request
        ResponseCallback cb = new TaskDetailsCallback(liveData);
        ApiClient.helper.sendRequest(ctx, taskDetails, jsonObject, true, cb, 0, "");
        return liveData;
    }

    /**
     * The same flag that observeLoading exposes, returned here as MutableLiveData rather than LiveData.
     */
    public final MutableLiveData<Boolean> getLoadingState() {
        return isLoading;
    }


    /**
     * Loads the details; the whole response is passed on
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> loadDetails(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        String actionTaskBasedGridViewSEAndMS = ApiUrls.Companion.getInstance(false, ctx).getActionTaskBasedGridViewSEAndMS();
        // Request
        ResponseCallback cb = new RawResponseCallback(liveData);
        ApiClient.helper.sendRequest(ctx, actionTaskBasedGridViewSEAndMS, jsonObject, true, cb, 0, "");
        return liveData;
    }

    /**
     * Loads the task list; when online, refreshes the stored tasks first
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @param tag  Request tag
     * @param tabType  Tab Position
     * @return LiveData of the stored tasks for the tab, or null without database
     */

    public final LiveData<List<TaskModel>> loadTaskList(Context ctx, JSONObject jsonObject, String tag, final int tabType) {
        // Loading is raised even when offline, where no request is sent.
        isLoading.setValue(true);
        NetworkChecker networkChecker = new NetworkChecker(ctx);
        if (networkChecker.isOnline()) {
            String title = TaskActions.companion.getTaskTitle(ctx);

            // Request
            ResponseCallback cb = new ResponseCallback() {
                @Override
                public void onProgress(int i) {
                    ResponseCallback.DefaultImpls.onProgressDefault(this, i);
                }

                @Override
                public void onError(int i, Throwable error) {
                    getLoadingState().setValue(false);
                }

                /**
                 * Parses the task list, stores it and saves the check lists
                 *
                 * @param newJsObj JsonObject Response data
                 */

                @Override
                public void onSuccess(int code, JSONObject newJsObj) {
                    try {

                        // Expected shape: response.list; an empty array stores nothing and clears
                        // the loading flag.
                        JSONArray taskJSON = newJsObj.getJSONObject("response").getJSONArray("list");
                        if (taskJSON.length() == 0) {
                            getLoadingState().setValue(false);
                        } else {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            Type listType = new TaskListTypeToken().getType();
                            ArrayList<TaskModel> taskList = gsonBuilder.create().fromJson(taskJSON.toString(), listType);
                            int i = 0;
                            int count = taskList.size();
                            // Each parsed task is bound for this tabType before the whole list is
                            // stored.
                            while (i < count) {
                                TaskModel taskModel = taskList.get(i);
                                TaskActions.companion.bindTaskModel(ctx, taskModel, tabType);
                                taskList.set(i, taskModel);

                                i++;
                            }

                            InnomaintDatabase db = InnomaintDatabase.Companion.getInstance(ctx);
                            if (db != null) {
                                TicketDao ticketDao = db.ticketDao();
                                if (ticketDao != null) {
                                    // Stored before saveChecklists runs; saveChecklists receives
                                    // the raw JSON array, not the parsed models.
                                    ticketDao.insertTasks(taskList);
                                }
                            }
                            TaskActions.companion.saveChecklists(ctx, taskJSON, tabType);
                        }
                    } catch (Exception e) {
                        AssistHelper.companion.logException(e);
                        getLoadingState().setValue(false);
                    }
                }
            };
            ApiClient.helper.sendRequest(ctx,title,jsonObject, false, cb, 0, tag);
        }
        // Reached both online and offline: the stored tasks for tabType are returned right away,
        // and an online reply is written to the same store later.
        InnomaintDatabase db = InnomaintDatabase.Companion.getInstance(ctx);
        if (db != null) {
            TicketDao ticketDao = db.ticketDao();
            if (ticketDao != null) {
                return ticketDao.getTasksByTabType(tabType);
            }
        }
        // Null when the database or DAO is unavailable, so callers must check before observing.
        return null;
    }

    /**
     * Loads the previous details of the task
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONArray> loadPreviousDetails(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONArray> liveData = new MutableLiveData<>();
        String previousTaskList = ApiUrls.Companion.getInstance(false, ctx).getPreviousTaskList();
        // Request
        ResponseCallback cb = new PreviousDetailsCallback(liveData);
        ApiClient.helper.sendRequest(ctx, previousTaskList, jsonObject, true, cb, 0, "");
        return liveData;
    }


    public final LiveData<Boolean> observeLoading() {
        return isLoading;
    }

    /**
     * Fetches the status options of the task
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> fetchStatusOptions(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        String scheduleComments = ApiUrls.Companion.getInstance(false, ctx).getScheduleComment();
        // Request
        ResponseCallback cb = new StatusCallback(liveData);
        ApiClient.helper.sendRequest(ctx, scheduleComments, jsonObject, true, cb, 0, "");
        return liveData;
    }


    /**
     * Posts the remarks on the task
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> submitRemarks(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        NetworkChecker networkChecker = new NetworkChecker(ctx);
        if (networkChecker.isOnline()) {
            // Online only: remarks have no offline queue, and offline the holder stays empty after
            // a toast.
            String url = ApiUrls.Companion.getInstance(false, ctx).getRejectApprovalTaskByUser();
            ResponseCallback cb = new RemarksCallback(liveData);
            ApiClient.helper.sendRequest(ctx, url, jsonObject, true, cb, 0, "");
        } else {
            AppHelper.utils.showToast(ctx, AssistHelper.companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
        }
        return liveData;
    }


    /**
     * Rejects the task for the user; when offline, queues the action for later sync
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @param taskModel TaskModel
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> rejectTask(Context ctx, JSONObject jsonObject, TaskModel taskModel) throws JSONException {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        NetworkChecker networkChecker = new NetworkChecker(ctx);
        if (networkChecker.isOnline()) {
            String rejectTaskByUser = ApiUrls.Companion.getInstance(false, ctx).getRejectTaskByUser();
            // Request
            ResponseCallback cb = new RejectCallback(liveData);
            ApiClient.helper.sendRequest(ctx, rejectTaskByUser, jsonObject, true, cb, 0, "");
        } else {
            AppPreferences appPreferences = new AppPreferences(ctx);
            Boolean offlineActionTask = appPreferences.isOfflineActionTaskEnabled();
            if (offlineActionTask) {
                JSONObject syncJson = new JSONObject();
                // get throws JSONException if the request has no reason; it reaches the caller
                // through the throws clause before anything is queued.
                syncJson.put("reason", jsonObject.get("reason"));
                String date_time =AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ");
                syncJson.put( "date_time",date_time);
                InnomaintDatabase db = InnomaintDatabase.Companion.getInstance(ctx);
                if (db != null) {
                    TicketDao ticketDao = db.ticketDao();
                    if (ticketDao != null) {
                        String jsonData = syncJson.toString();
                        Integer usersScheduleId = taskModel.getUsers_schedule_id();
                        Integer taskUsersId = taskModel.getTask_users_id();
                        Integer scheduleStatus = taskModel.getSchedule_status();
                        Integer taskType = taskModel.getTask_type();
                        int taskSequence = taskModel.getTask_sequence();
                        int tabType = taskModel.getTab_type();
                        Date createdDate = new Date();

                        TaskSyncListBean taskSyncListBean = new TaskSyncListBean(jsonData, usersScheduleId, taskUsersId,
                                scheduleStatus, taskType, "reject", taskSequence, tabType, 0, createdDate);
                        ticketDao.insertTaskSync(taskSyncListBean);
                    }
                }
                AssistHelper.companion.startOrStopSyncService(ctx);
                JSONObject responseJS = new JSONObject();
                // task_status 3 here, against 2 in acceptTask.
                responseJS.put("task_status", 3);
                responseJS.put("message", AssistHelper.companion.getLocalizedString(ctx, "ASSIST_THE_TASK_HAS_BEEN_REJECTED_SUCCESSFULLY"));
                liveData.setValue(responseJS);
            } else {
                // Offline and offline actions disabled
                AppHelper.utils.showToast(ctx,(AssistHelper.companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION")));
            }
        }

        return liveData;
    }


    /**
     * Loads the schedule status of the task
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> loadScheduleStatus(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        String otpResend = ApiUrls.Companion.getInstance(false, ctx).getOtpResend();
        // Request
        ResponseCallback cb = new ScheduleStatusCallback(liveData);
        ApiClient.helper.sendRequest(ctx, otpResend, jsonObject, true, cb, 0, "");
        return liveData;
    }

    /**
     * Updates the task status for the user; when offline, queues the action for later sync
     *
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> updateTaskStatus(Context ctx, JSONObject jsonObject) throws JSONException {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        NetworkChecker networkChecker = new NetworkChecker(ctx);
        if (networkChecker.isOnline()) {
            String saveTaskAnswer = ApiUrls.Companion.getInstance(false, ctx).getSaveTaskAnswer();
            // Request
            ResponseCallback cb = new UpdateStatusCallback(liveData);
            ApiClient.helper.sendRequest(ctx, saveTaskAnswer, jsonObject, true, cb, 0, "");
        } else {
            AppPreferences appPreferences = new AppPreferences(ctx);
            Boolean offlineActionTask= appPreferences.isOfflineActionTaskEnabled();
            if (offlineActionTask) {
                // The caller's object is edited in place: scheduleID and taskID are removed, and a
                // trackingID of 0 is also removed.
                jsonObject.remove("scheduleID");
                jsonObject.remove("taskID");
                // getInt throws JSONException when trackingID is missing or not numeric, which
                // leaves this method before any row is queued.
                if (jsonObject.getInt("trackingID") == 0) {
                    jsonObject.remove("trackingID");
                }
                jsonObject.put("date_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
                try {
                    InnomaintDatabase db = InnomaintDatabase.Companion.getInstance(ctx);
                    if (db != null) {
                        TicketDao ticketDao = db.ticketDao();
                        if (ticketDao != null) {
                            String jsonData = jsonObject.toString();
                            // Unlike the other queued actions, these values come from the request
                            // body, so it must carry users_schedule_id, task_users_id,
                            // schedule_status, task_type, task_sequence and tab_type.
                            Object usersScheduleId = jsonObject.get("users_schedule_id");
                            Object taskUsersId = jsonObject.get("task_users_id");
                            Object scheduleStatus = jsonObject.get("schedule_status");
                            Object taskType = jsonObject.get("task_type");
                            int taskSequence = jsonObject.getInt("task_sequence");
                            int tabType = jsonObject.getInt("tab_type");
                            Date createdDate = new Date();

                            // Queued with the action name "fixed".
                            TaskSyncListBean taskSyncListBean = new TaskSyncListBean(jsonData, usersScheduleId, taskUsersId,
                                    scheduleStatus, taskType, "fixed", taskSequence, tabType, 0, createdDate);
                            ticketDao.insertTaskSync(taskSyncListBean);
                        }
                    }
                } catch (Exception e) {
                    // A missing key is logged here and the row is skipped, but the success message
                    // is still posted below.
                    AssistHelper.companion.logException(e);
                }
                AssistHelper.companion.startOrStopSyncService(ctx);
                JSONObject responseJS = new JSONObject();
                responseJS.put("message", AssistHelper.companion.getLocalizedString(ctx, "ASSIST_STATUS_UPDATED_SUCCESSFULLY"));
                liveData.setValue(responseJS);
            } else {
                // Offline and offline actions disabled
                AppHelper.utils.showToast(ctx,(AssistHelper.companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION")));
            }

        }
        return liveData;
    }

    /**
     * Start Schedule task for User
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> loadTaskHistory(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        String startScheduleTask = ApiUrls.Companion.getInstance(false, ctx).getStartScheduleTask();
        // Request
        ResponseCallback cb = new TaskHistoryCallback(liveData);
        // The only request in this class that passes 4000 instead of 0 in this argument.
        ApiClient.helper.sendRequest(ctx, startScheduleTask, jsonObject, true, cb, 4000, "");
        return liveData;
    }

    /**
     * Loads the attachments of the task
     * @param ctx Calling Activity Context
     * @param jsonObject JsonObject to pass with api as Body Params
     * @return LiveData of Retrieved Data
     */

    public final LiveData<JSONObject> loadAttachments(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        String otpVerification = ApiUrls.Companion.getInstance(false, ctx).getOtpVerification();
        // Request
        ResponseCallback cb = new AttachmentsCallback(liveData);
        ApiClient.helper.sendRequest(ctx, otpVerification, jsonObject, true, cb, 0, "");
        return liveData;
    }
}
