/*
 * Shows one maintenance schedule: a header with name, reference and status, a list of detail rows,
 * a list of tasks, and action buttons that change with the schedule status and lead to the
 * appointment, work order, loaner, completion and assignment screens. The screen starts from a
 * parceled schedule or from an id passed as a JSON string. It asks the view model for the full
 * schedule and rebuilds the models from the response with Gson. Results from the launched screens
 * come back through onActivityResult by request code. They update scheduleModel, the local ticket
 * table through TicketDao, and the views through updateStatusText or updateStatusView. detailsList
 * is the list DetailsAdapter shows, so the add methods append straight to it, and
 * bindScheduleViews must create that adapter before any method that notifies it runs.
 */
package com.symera.innomaint.feature.schedule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.ScheduleTextHelper;
import com.symera.innomaint.databinding.ScheduleDetailLayoutBinding;
import com.symera.innomaint.feature.appointment.activity.AppointmentReqActivity;
import com.symera.innomaint.feature.appointment.activity.AppointmentRescheduleActivity;
import com.symera.innomaint.feature.common.model.DetailsModel;
import com.symera.innomaint.feature.schedule.model.ChildScheduleModel;
import com.symera.innomaint.feature.schedule.model.LoanerModel;
import com.symera.innomaint.feature.schedule.model.ScheduleModel;
import com.symera.innomaint.feature.schedule.model.ScheduleTasksModel;
import com.symera.innomaint.feature.schedule.model.TaskUserModel;
import com.symera.innomaint.feature.task.activity.TaskViewCheckListActivity;
import com.symera.innomaint.feature.task.model.RejectPreviousTaskModel;
import com.symera.innomaint.feature.workorder.activity.WorkOrderActivity;
import com.symera.innomaint.feature.adapter.DetailsAdapter;
import com.symera.innomaint.dialog.AppointmentConfirmationDialog;
import com.symera.innomaint.dialog.CancelDialogFragment;
import com.symera.innomaint.dialog.RejectTaskDialog;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.adapters.TaskListAdapter;
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.permission.AppBarStateListener;
import com.symera.innomaint.utils.database.DatabaseUtils;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.pdf_library.PDFViewActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the task list, the detail rows, the skip dialog, the appointment
 * confirmation dialog, the reject dialog and its own reopen and comments views. Each adapter tap
 * or dialog result is routed back into one of the methods below, which all work on the same
 * scheduleModel and detailsList.
 */
public final class ScheduleDetailsActivity extends BaseActivity implements TaskListAdapter.OnItemClickListener, CancelDialogFragment.DialogCloseListener, DetailsAdapter.OnItemClickListener, AppointmentConfirmationDialog.AppointmentUpdateListener, View.OnClickListener, RejectTaskDialog.RejectListener {
    private ScheduleDetailLayoutBinding scheduleBinding;
    private DetailsAdapter detailsAdapter;
    /**
     * Created directly from a NewInstanceFactory in onCreate, so it is not kept in a
     * ViewModelStore and each created activity gets a new instance. Every server call of this
     * screen goes through it.
     */
    private WorkOrderViewModel scheduleViewModel;
    /**
     * The schedule on display. Each loadSchedule response replaces it wholesale, and the result
     * handlers change it in place before writing its texts to the local database.
     */
    private ScheduleModel scheduleModel;
    /**
     * Null until a response with at least one task arrives. setupLoanerButton and the result
     * handlers check for null before using it.
     */
    private TaskListAdapter scheduleTasksAdapter;
    /**
     * Null until the response carries a loaner object or a loaner is chosen on the loaner screen.
     * openCompleteSchedule passes its presence on as a flag.
     */
    private LoanerModel loanerModel;
    /**
     * Tasks parsed from schedule_list. rejectSchedule rebuilds the task adapter from this same
     * list without reloading it.
     */
    private ArrayList<ScheduleTasksModel> scheduleTasks = new ArrayList<ScheduleTasksModel>();
    /**
     * Backing list of DetailsAdapter. Several methods find rows by comparing their title with a
     * localized string, so the localized titles act as row keys.
     */
    private ArrayList<DetailsModel> detailsList = new ArrayList<DetailsModel>();
    /**
     * Filled only when the response has child_Schedule_list, and handed whole to
     * ViewChildScheduleActivity.
     */
    private ArrayList<ChildScheduleModel> childSchedules = new ArrayList<ChildScheduleModel>();
    /**
     * Body of the schedule load request. It holds only the id when built from the parceled model,
     * or whatever JSON the schedule_id extra carried.
     */
    private JSONObject scheduleRequest = new JSONObject();

    /**
     * Called by CancelDialogFragment after the skip dialog that the options menu opens. The reason
     * becomes the comments of the submitComments request, which ends by closing the screen.
     */
    @Override
    public void onDialogConfirmed(int type, String reason) {
        submitComments(reason);
    }

    /**
     * Handles taps on the buttons inside a task row. Assign opens one of three assignment screens
     * for a result, after which the whole schedule reloads. Raise ticket and the check list open
     * screens without waiting for a result. View assigned reaches the shared startActivity call
     * after the switch.
     */
    @Override
    public void onItemClick(View view, ScheduleTasksModel scheduleTasksModel) {
        // JSONObject.put declares JSONException, so the whole switch sits in one try and the
        // exception is rethrown unchecked.
        try {
            Intent intent;
            switch (view.getId()) {
                case R.id.txt_assign: {
                    Intent assignIntent;
                    // Task type 4 uses a separate approval flow. With no task users yet it opens
                    // the approver assignment screen. Otherwise it opens the view screen in
                    // reassign mode and passes the maintenance id.
                    if (scheduleTasksModel.getTask_type() == 4) {
                        if (scheduleTasksModel.getTaskUsers().size() == 0) {
                            assignIntent = new Intent(this, ScheduleAssignApprovalTaskActivity.class);
                            assignIntent.putExtra("selected_tasks", scheduleTasksModel);
                        } else {
                            assignIntent = new Intent(this, ScheduleViewAssignUserActivity.class);
                            assignIntent.putExtra("selected_tasks", scheduleTasksModel);
                            assignIntent.putExtra("reassign_approver", true);
                            assignIntent.putExtra("fk_preventive_maintenance_id", scheduleModel.getFk_preventive_maintenance_id());
                        }
                    } else {
                        assignIntent = new Intent(this, ScheduleAssignUserActivity.class);
                        // Other task types get the id of the current assignee, or 0 when nobody is
                        // assigned, as computed by getAssignedUserId.
                        assignIntent.putExtra("assignUserId", getAssignedUserId(scheduleTasksModel));
                    }
                    // All three assignment screens receive the schedule id wrapped as a JSON
                    // string. This is the same shape onCreate reads from the schedule_id extra.
                    JSONObject jSONObject = new JSONObject();
                    assignIntent.putExtra("schedule_id", jSONObject.put("id", scheduleModel.getId()).toString());
                    assignIntent.putExtra("task_id", scheduleTasksModel.getId());
                    // Request code 141 makes onActivityResult clear the detail rows and reload the
                    // schedule with load type 2.
                    startActivityForResult(assignIntent, 141);
                    return;
                }
                case R.id.txt_raise_ticket: {
                    // The ticket screen gets the schedule id, task id, checklist name and task
                    // type packed into one JSON string under json_data.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("id", scheduleModel.getId());
                    jSONObject.put("taskid", scheduleTasksModel.getId());
                    jSONObject.put("checklist_name", scheduleTasksModel.getChecklist_name());
                    jSONObject.put("task_type", scheduleTasksModel.getTask_type());
                    Intent ticketIntent = new Intent(this, ScheduleRaiseTicketActivity.class);
                    ticketIntent.putExtra("json_data", jSONObject.toString());
                    startActivity(ticketIntent);
                    return;
                }
                case R.id.txt_view_assigned: {
                    // Leaves the switch with break, so the shared startActivity after it launches
                    // this intent.
                    intent = new Intent(this, ScheduleViewAssignUserActivity.class);
                    intent.putExtra("selected_tasks", scheduleTasksModel);
                    break;
                }
                case R.id.txt_view_check_list: {
                    // A value of 0 from is_parent_schedule opens the list of child schedules
                    // parsed in loadSchedule instead of a check list. Any other value opens this
                    // task's check list with edit_type false.
                    if (scheduleModel.is_parent_schedule() == 0) {
                        intent = new Intent(this, ViewChildScheduleActivity.class);
                        intent.putExtra("child_schedules", childSchedules);
                        break;
                    }
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("id", scheduleModel.getId());
                    jSONObject.put("taskid", scheduleTasksModel.getId());
                    Intent checkListIntent = new Intent(this, TaskViewCheckListActivity.class);
                    checkListIntent.putExtra("json_data", jSONObject.toString());
                    checkListIntent.putExtra("check_list", new ArrayList());
                    checkListIntent.putExtra("task_type", scheduleTasksModel.getTask_type());
                    checkListIntent.putExtra("edit_type", false);
                    // problem_identified_options is true only when the schedule has no visitor id
                    // to display. This is the same test bindScheduleViews uses to decide whether
                    // asset rows are shown.
                    checkListIntent.putExtra("problem_identified_options",
                            "--".equals(AppHelper.utils.getDisplayValue(scheduleModel.getVisitorId())));
                    startActivity(checkListIntent);
                    return;
                }
                // Taps on any other view in a task row are ignored.
                default:
                    return;
            }
            startActivity(intent);
        } catch (JSONException exception) {
            // rethrow never returns normally; the throw in front lets Java's flow analysis treat
            // the catch block as ending here.
            throw rethrow(exception);
        }
    }

    /**
     * Handles taps on detail rows, and only rows whose tapped view is cl_report react. The View
     * Work Order row opens the work order screen. Any other report row opens its value, a document
     * path, in the PDF viewer, with is_from 4 for the service report and 2 otherwise.
     */
    @Override
    public void onItemClick(int position, View view) {
        if (view.getId() == R.id.cl_report) {
            AssistHelper.Companion assistHelper = AssistHelper.companion;
            if ("--".equals(null) || assistHelper.getLocalizedString(this, "ASSIST_VIEW_WORK_ORDER").equals(detailsList.get(position).getTitle())) {
                openWorkOrder();
            } else {
                int isFrom = Objects.equals(detailsList.get(position).getTitle(), assistHelper.getLocalizedString(this, "ASSIST_PPM_SERVICE_REPORT")) ? 4 : 2;
                startActivity(new Intent(this, PDFViewActivity.class).putExtra("is_from", isFrom)
                        .putExtra("path", detailsList.get(position).getValue()));
            }
        }
    }

    /**
     * Called by RejectTaskDialog with the typed reason and the id of the chosen entry, which
     * rejectSchedule sends as skipTaskID.
     */
    @Override
    public void onReject(String reason, Object rejectId) {
        rejectSchedule(reason, rejectId);
    }

    /**
     * Dispatches results by request code: 36 from the appointment book or reschedule screen, 42
     * from the loaner screen, 141 from task assignment, 500 from schedule completion, 505 from the
     * work order screen, and 10001 from the reschedule button of the appointment options.
     * Cancelled results are ignored. Cases 36 and 10001 break out to the final updateStatusView,
     * while the others return after refreshing through their own path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        ScheduleTextHelper.Formatter textHelper = ScheduleTextHelper.formatter;
        switch (requestCode) {
            case 36: {
                String days;
                try {
                    // The picker returns a JSON array string of days, and only its first element
                    // is kept as the appointment date. For example, an array with two entries
                    // still yields only the first.
                    days = new JSONArray(intent != null ? intent.getStringExtra("selected_days") : null).getString(0);
                } catch (JSONException exception) {
                    throw rethrow(exception);
                }
                scheduleModel.setAppointment_date(days);
                // This must run after the date is set on the model, because insertAppointmentDate
                // formats scheduleModel's appointment date into the row.
                insertAppointmentDate();
                // Status 1 is stored before the texts are recomputed, since the date text, status
                // text and colour helpers all read the appointment status from the model.
                scheduleModel.setAppointment_status(1);
                scheduleModel.setAppointment_date_text(textHelper.getAppointmentDateText(this,
                        scheduleModel.getSchedule_appointment_required(), scheduleModel.getAppointment_status(),
                        scheduleModel.getAppointment_date()));
                scheduleModel.setSchedule_status_text(textHelper.getScheduleStatusText(scheduleModel.getSchedule_status(),
                        scheduleModel.getAppointment_status(), scheduleModel.getSchedule_appointment_required(),
                        scheduleModel.getSchedule_workorder_approval_required(), scheduleModel.getWork_order_status(), this));
                scheduleModel.setStatus_color_code_text(textHelper.getStatusColorCode(this, scheduleModel.getSchedule_status(),
                        scheduleModel.getSchedule_appointment_required(),
                        scheduleModel.getSchedule_workorder_approval_required(), scheduleModel.getAppointment_status(),
                        scheduleModel.getWork_order_status()));
                // The same values are written to the local ticket table, so the stored schedule
                // row carries the same date, status text and colour as the screen.
                TicketDao dao = InnomaintDatabase.Companion.getInstance(this).ticketDao();
                dao.updateAppointment(scheduleModel.getId(), scheduleModel.getAppointment_status(),
                        scheduleModel.getAppointment_date(), scheduleModel.getAppointment_date_text(),
                        scheduleModel.getSchedule_status_text(), scheduleModel.getStatus_color_code_text());
                break;
            }
            case 42: {
                LoanerModel loaner;
                // A missing intent or extra falls back to an empty LoanerModel, so the code below
                // has a non-null object to read.
                if (intent == null || (loaner = (LoanerModel) intent.getParcelableExtra("loaner_assets")) == null) {
                    loaner = new LoanerModel();
                }
                // The loaner id is recorded on the schedule model. Then the status view is
                // refreshed and addLoanerDetails appends a new loaner section at the end of the
                // detail list.
                scheduleModel.setFk_equipment_traceability_loaner_id(loaner.getId());
                loanerModel = loaner;
                updateStatusView();
                addLoanerDetails();
                // The task adapter exists only after a response with tasks, hence the null check.
                if (scheduleTasksAdapter != null) {
                    scheduleTasksAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 141: {
                // Assignment changes are not returned in the result, so the whole schedule is
                // reloaded and the detail rows are rebuilt from the response.
                detailsList.clear();
                detailsAdapter.notifyDataSetChanged();
                loadSchedule(2);
                return;
            }
            case 500: {
                // Only schedule_status is taken from the completion screen. updateStatusText
                // recomputes the texts, stores them locally and refreshes the view before the
                // optional feedback is copied.
                scheduleModel.setSchedule_status(intent.getIntExtra("schedule_status", 0));
                updateStatusText();
                try {
                    // Ratings and comments are copied only when the completion screen sent
                    // comments. A missing rating reads as 0.0, and a null comment is stored as an
                    // empty string.
                    if (!intent.hasExtra("comments")) {
                        return;
                    }
                    scheduleModel.setRatings_for_agency(intent.getDoubleExtra("ratings_for_agency", 0.0));
                    scheduleModel.setRatings_for_asset(intent.getDoubleExtra("ratings_for_asset", 0.0));
                    scheduleModel.setRatings_for_service(intent.getDoubleExtra("ratings_for_service", 0.0));
                    String comments = intent.getStringExtra("comments");
                    scheduleModel.setFeedback_comments(comments == null ? "" : comments);
                } catch (Exception exception) {
                    AssistHelper.companion.logException(exception);
                }
                return;
            }
            case 505: {
                // With no intent, both the work order id and the status become 0. updateStatusText
                // then refreshes the header and buttons, and refreshWorkOrderStatus updates the
                // status row and adds the view row if it is missing.
                scheduleModel.setWorkorder_id(intent != null ? intent.getIntExtra("work_order_id", 0) : 0);
                scheduleModel.setWork_order_status(intent != null ? intent.getIntExtra("work_order_status", 0) : 0);
                updateStatusText();
                refreshWorkOrderStatus();
                return;
            }
            case 10001: {
                // Status 3 is set after a reschedule from the appointment options. The appointment
                // date text is not recomputed here, so the stored date text stays as it was.
                scheduleModel.setAppointment_status(3);
                scheduleModel.setSchedule_status_text(textHelper.getScheduleStatusText(scheduleModel.getSchedule_status(),
                        scheduleModel.getAppointment_status(), scheduleModel.getSchedule_appointment_required(),
                        scheduleModel.getSchedule_workorder_approval_required(), scheduleModel.getWork_order_status(), this));
                scheduleModel.setStatus_color_code_text(textHelper.getStatusColorCode(this, scheduleModel.getSchedule_status(),
                        scheduleModel.getSchedule_appointment_required(),
                        scheduleModel.getSchedule_workorder_approval_required(), scheduleModel.getAppointment_status(),
                        scheduleModel.getWork_order_status()));
                TicketDao dao = InnomaintDatabase.Companion.getInstance(this).ticketDao();
                dao.updateAppointment(scheduleModel.getId(), scheduleModel.getAppointment_status(),
                        scheduleModel.getAppointment_date(), scheduleModel.getAppointment_date_text(),
                        scheduleModel.getSchedule_status_text(), scheduleModel.getStatus_color_code_text());
                break;
            }
            default:
                return;
        }
        updateStatusView();
    }

    /**
     * Boxing the id as an Integer lets a null view count as having no id. btn_reopen, once a
     * schedule exists, fetches the list shown in RejectTaskDialog through showRejectedTasks.
     * fab_comments opens the comments screen with the schedule's id, name, reference and date as
     * JSON.
     */
    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? view.getId() : null;
        if (viewId == null || viewId != R.id.btn_reopen) {
            if (viewId != null && viewId == R.id.fab_comments) {
                try {
                    Intent intent = new Intent(this, ScheduleCommentsActivity.class);
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("id", scheduleModel.getId());
                    jSONObject.put("maintenance_name", scheduleModel.getMaintenance_name());
                    jSONObject.put("schedule_reference_id", scheduleModel.getSchedule_reference_id());
                    jSONObject.put("schedule_date", scheduleModel.getSchedule_date());
                    intent.putExtra("json_object", jSONObject.toString());
                    startActivity(intent);
                } catch (JSONException exception) {
                    throw rethrow(exception);
                }
            }
        } else if (scheduleModel != null) {
            showRejectedTasks();
        }
    }

    /**
     * Builds the views, reads the schedule and starts the first load. Whether the parceled
     * schedule_list extra yields a usable id decides between the two start paths below.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.schedule_detail_layout);
        this.scheduleBinding = (ScheduleDetailLayoutBinding) viewDataBinding;
        try {
            ScheduleModel parcelableExtra = (ScheduleModel) getIntent().getParcelableExtra("schedule_list");
            // A missing extra becomes an empty ScheduleModel, so the id check below has an object
            // to test.
            scheduleModel = parcelableExtra == null ? new ScheduleModel() : parcelableExtra;
        } catch (Exception exception) {
            AssistHelper.companion.logException(exception);
        }
        scheduleViewModel = new ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel.class);
        scheduleBinding.txtScheduleTasks.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_SCHEDULE_TASKS"));
        scheduleBinding.rvScheduleDetails.setLayoutManager(new LinearLayoutManager(this));
        scheduleBinding.recycleTasks.setLayoutManager(new LinearLayoutManager(this));
        scheduleBinding.rvScheduleDetails.setNestedScrollingEnabled(true);
        scheduleBinding.recycleTasks.setNestedScrollingEnabled(true);
        scheduleBinding.fabComments.setOnClickListener(this);
        scheduleBinding.btnReopen.setOnClickListener(this);
        // The comments button starts hidden, and updateStatusView shows it once the status is
        // known to be active.
        scheduleBinding.fabComments.hide();
        setupToolbar();
        try {
            // An empty id means no usable schedule was parceled. The id then comes as a JSON string
            // extra, and the views are bound only after the response arrives (load type 2).
            if (!Objects.equals(scheduleModel.getId(), "")) {
                scheduleRequest.put("id", scheduleModel.getId());
                // loadSchedule only registers an observer, so bindScheduleViews runs first with
                // the parceled model and creates detailsAdapter before the response handler needs
                // it.
                loadSchedule(1);
                bindScheduleViews();
            } else {
                String scheduleId = getIntent().getStringExtra("schedule_id");
                // A null extra becomes an empty JSON object, so the request is still sent, only
                // without an id.
                scheduleRequest = new JSONObject(scheduleId == null ? "{}" : scheduleId);
                loadSchedule(2);
            }
        } catch (JSONException exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Shows skip only for open statuses, reschedule only when isReschedulable allows it, and the
     * work log whenever a schedule exists. loadSchedule calls invalidateOptionsMenu, so this runs
     * again against the loaded model.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_schedule, menu);
        if (scheduleModel != null) {
            ScheduleTextHelper.Formatter textHelper = ScheduleTextHelper.formatter;
            if (textHelper.isOpenStatus(scheduleModel.getSchedule_status()) && menu != null) {
                MenuItem menuItem = menu.findItem(R.id.menu_skip_schedule);
                if (menuItem != null) {
                    menuItem.setVisible(true);
                }
            }
            if (textHelper.isReschedulable(scheduleModel)) {
                menu.findItem(R.id.menu_reschedule).setVisible(true);
            }
            menu.findItem(R.id.menu_work_log).setVisible(true);
        }
        return true;
    }

    /**
     * Skip opens CancelDialogFragment with type 3, whose confirmation reaches onDialogConfirmed
     * and then submitComments. Work log opens with the schedule id as json_data. Reschedule sends
     * the whole model serialized by scheduleToJson and waits for no result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.menu_reschedule) {
            if (itemId == R.id.menu_skip_schedule) {
                if (scheduleModel != null) {
                    new CancelDialogFragment(this).newInstance(3).show(getSupportFragmentManager(), "");
                }
            } else if (itemId == R.id.menu_work_log && scheduleModel != null) {
                try {
                    Intent intent = new Intent(this, ScheduleWorkLogActivity.class);
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("id", scheduleModel.getId());
                    intent.putExtra("json_data", jSONObject.toString());
                    startActivity(intent);
                } catch (JSONException exception) {
                    throw rethrow(exception);
                }
            }
        } else if (scheduleModel != null) {
            Intent intent = new Intent(this, RescheduleActivity.class);
            intent.putExtra("json_object", scheduleToJson());
            startActivity(intent);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Called by AppointmentConfirmationDialog once the appointment is confirmed. Status 2 is set
     * first because the date text, status text and colour helpers all read it. Unlike the result
     * handlers, this checks the database and DAO for null and writes only the status columns, not
     * the date.
     */
    @Override
    public void onStatusChanged(int type, Object scheduleId) {
        scheduleModel.setAppointment_status(2);
        ScheduleTextHelper.Formatter textHelper = ScheduleTextHelper.formatter;
        scheduleModel.setAppointment_date_text(textHelper.getAppointmentDateText(this,
                scheduleModel.getSchedule_appointment_required(), scheduleModel.getAppointment_status(),
                scheduleModel.getAppointment_date()));
        scheduleModel.setSchedule_status_text(textHelper.getScheduleStatusText(scheduleModel.getSchedule_status(),
                scheduleModel.getAppointment_status(), scheduleModel.getSchedule_appointment_required(),
                scheduleModel.getSchedule_workorder_approval_required(), scheduleModel.getWork_order_status(), this));
        scheduleModel.setStatus_color_code_text(textHelper.getStatusColorCode(this, scheduleModel.getSchedule_status(),
                scheduleModel.getSchedule_appointment_required(), scheduleModel.getSchedule_workorder_approval_required(),
                scheduleModel.getAppointment_status(), scheduleModel.getWork_order_status()));
        InnomaintDatabase database = InnomaintDatabase.Companion.getInstance(this);
        if (database != null) {
            TicketDao dao = database.ticketDao();
            if (dao != null) {
                dao.updateAppointmentStatus(scheduleModel.getId(), scheduleModel.getAppointment_status(),
                        scheduleModel.getSchedule_status_text(), scheduleModel.getStatus_color_code_text());
            }
        }
        updateStatusView();
    }

    /**
     * Adds the report section only for schedule status 4. A header row goes first, then one row
     * for each document that does not display as --. For example, a completed document with no
     * invoice adds the header and a service report row, while neither document adds nothing.
     */
    private final void addReportDetails() {
        if (scheduleModel.getSchedule_status() != 4) {
            return;
        }
        ArrayList<DetailsModel> reportDetails = new ArrayList<DetailsModel>();
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        reportDetails.add(new DetailsModel(assistHelper.getLocalizedString(this, "ASSIST_REPORT_DETAILS"),
                assistHelper.getLocalizedString(this, "ASSIST_REPORT_DETAILS"), true, false));
        AppHelper.Utils appHelper = AppHelper.utils;
        // The section is only shown when at least one report document exists.
        boolean hasDocument = false;
        if (!"--".equals(appHelper.defaultIfEmpty(scheduleModel.getCompleted_document()))) {
            reportDetails.add(new DetailsModel(assistHelper.getLocalizedString(this, "ASSIST_PPM_SERVICE_REPORT"),
                    scheduleModel.getCompleted_document(), false, true));
            hasDocument = true;
        }
        if (!"--".equals(appHelper.defaultIfEmpty(scheduleModel.getInvoice_document()))) {
            reportDetails.add(new DetailsModel(assistHelper.getLocalizedString(this, "ASSIST_WORK_ORDER_REPORT"),
                    scheduleModel.getInvoice_document(), false, true));
            hasDocument = true;
        }
        if (hasDocument) {
            detailsList.addAll(reportDetails);
        }
        // The whole list is redrawn afterwards, because the report rows were appended in one
        // batch.
        detailsAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the schedule and rebuilds state from the response in order: child schedules, the
     * schedule model with its texts filled, the tasks and their adapter, the work order rows, the
     * loaner rows, then the status view and report rows. Load type 2 also builds the detail rows
     * from this response, while type 1 keeps the rows made in onCreate. An exception while parsing
     * is logged, and the steps done before it stay applied.
     */
    private final void loadSchedule(final int loadType) {
        scheduleViewModel.submitWithFlag(this, scheduleRequest, true).observe(this, new Observer<JSONObject>() {

            @Override
            public void onChanged(JSONObject response) {
                try {
                    // Expected shape: response.schedule holds the schedule fields, schedule_list
                    // with the tasks and, optionally, child_Schedule_list. A loaner object may sit
                    // beside schedule under response.
                    JSONObject scheduleObject = response.getJSONObject("response").getJSONObject("schedule");
                    JSONArray scheduleList = scheduleObject.getJSONArray("schedule_list");
                    if (scheduleObject.has("child_Schedule_list")) {
                        JSONArray childList = scheduleObject.getJSONArray("child_Schedule_list");
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                        childSchedules = gsonBuilder.create().fromJson(childList.toString(),
                                new TypeToken<ArrayList<ChildScheduleModel>>() {}.getType());
                    }
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                    // The schedule fields are read from the same object that holds the task
                    // arrays, so Gson maps the top-level fields of schedule into ScheduleModel.
                    scheduleModel = gsonBuilder.create().fromJson(scheduleObject.toString(),
                            new TypeToken<ScheduleModel>() {}.getType());
                    // Display texts such as the status text and colour are filled here, before the
                    // views and task adapter read the model.
                    ScheduleTextHelper.formatter.fillScheduleTexts(ScheduleDetailsActivity.this, scheduleModel, 0);
                    GsonBuilder gsonBuilder2 = new GsonBuilder();
                    gsonBuilder2.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                    scheduleTasks = gsonBuilder2.create().fromJson(scheduleList.toString(),
                            new TypeToken<ArrayList<ScheduleTasksModel>>() {}.getType());
                    if (!scheduleTasks.isEmpty()) {
                        // Each task is flagged partially completed when hasCompletedTaskUser finds
                        // a completed user among its task users. An empty task list keeps the
                        // previous adapter, if any.
                        for (ScheduleTasksModel taskModel : scheduleTasks) {
                            taskModel.setPartiallyCompleted(ScheduleTextHelper.formatter.hasCompletedTaskUser(taskModel.getTaskUsers()));
                        }
                        scheduleTasksAdapter = new TaskListAdapter(scheduleTasks, scheduleModel, ScheduleDetailsActivity.this);
                        scheduleBinding.recycleTasks.setAdapter(scheduleTasksAdapter);
                    }
                    // bindScheduleViews must run before addWorkOrderDetails and addLoanerDetails,
                    // so that detailsAdapter exists when addLoanerDetails notifies it.
                    if (loadType == 2) {
                        bindScheduleViews();
                    }
                    // Work order rows are appended only when the schedule requires work order
                    // approval.
                    if (scheduleModel.getSchedule_workorder_approval_required() == 1) {
                        addWorkOrderDetails();
                    }
                    if (response.getJSONObject("response").has("loaner")) {
                        JSONObject loanerObject = response.getJSONObject("response").getJSONObject("loaner");
                        GsonBuilder gsonBuilder3 = new GsonBuilder();
                        gsonBuilder3.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                        loanerModel = gsonBuilder3.create().fromJson(loanerObject.toString(),
                                new TypeToken<LoanerModel>() {}.getType());
                        addLoanerDetails();
                    }
                    // Type 1 means the detail rows were already built, either from the parceled
                    // model in onCreate or earlier. Type 2 built them from this response above.
                    // detailsAdapter is created by bindScheduleViews, and addReportDetails
                    // notifies it.
                    if (loadType == 1) {
                        updateStatusView();
                        addReportDetails();
                    } else if (loadType == 2) {
                        updateStatusView();
                        addReportDetails();
                    }
                    // Rebuilds the options menu, whose visible items depend on the loaded schedule
                    // status.
                    invalidateOptionsMenu();
                } catch (Exception exception) {
                    AssistHelper.companion.logException(exception);
                }
            }
        });
    }

    /**
     * Sends the schedule id and maintenance id, then shows the returned entries in
     * RejectTaskDialog. A null array shows nothing.
     */
    private final void showRejectedTasks() {
        try {
            JSONObject payloadObject = new JSONObject();
            payloadObject.put("id", scheduleModel.getId());
            payloadObject.put("fk_preventive_maintenance_id", scheduleModel.getFk_preventive_maintenance_id());
            scheduleViewModel.loadJsonArray(this, payloadObject).observe(this, new Observer<JSONArray>() {

                @Override
                public void onChanged(JSONArray jSONArray) {
                    if (jSONArray != null) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                        ArrayList<RejectPreviousTaskModel> taskList = gsonBuilder.create().fromJson(jSONArray.toString(),
                                new TypeToken<ArrayList<RejectPreviousTaskModel>>() {}.getType());
                        // The first entry whose id is "0" is dropped. Leaving the loop right after
                        // the removal keeps the for-each iterator from being used on a changed
                        // list.
                        for (RejectPreviousTaskModel taskModel : taskList) {
                            if (Objects.equals(taskModel.getId(), "0")) {
                                taskList.remove(taskModel);
                                break;
                            }
                        }
                        new RejectTaskDialog(ScheduleDetailsActivity.this).newInstance(taskList)
                                .show(getSupportFragmentManager(), "");
                    }
                }
            });
        } catch (JSONException exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Fills the header, then appends the detail rows in display order. The order is: asset rows
     * for schedules without a visitor, schedule rows, visitor rows, appointment date, based on,
     * managed by when isTypeTwo holds, frequency, then priority. Only after that is detailsAdapter
     * created over detailsList, so rows added later by other methods appear after these.
     */
    private final void bindScheduleViews() {
        scheduleBinding.txtSchName.setText(scheduleModel.getMaintenance_name());
        scheduleBinding.schId.setText(scheduleModel.getSchedule_reference_id());
        scheduleBinding.txtStatus.setText(scheduleModel.getSchedule_status_text());
        // An empty colour code falls back to black. A non-empty one is passed to Color.parseColor
        // as it is.
        scheduleBinding.txtStatus.setTextColor(scheduleModel.getStatus_color_code_text().length() > 0
                ? Color.parseColor(scheduleModel.getStatus_color_code_text()) : Color.BLACK);
        if (scheduleModel.getShowOverDueIcon()) {
            scheduleBinding.ivOverdue.setVisibility(View.VISIBLE);
        } else {
            scheduleBinding.ivOverdue.setVisibility(View.GONE);
        }
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        AppHelper.Utils appHelper = AppHelper.utils;
        // Asset rows are only shown for schedules that are not visitor based.
        if ("--".equals(appHelper.getDisplayValue(scheduleModel.getVisitorId()))) {
            detailsList.add(new DetailsModel(assistHelper.getLocalizedString(this, "ASSIST_ASSET_DETAILS"),
                    assistHelper.getLocalizedString(this, "ASSIST_ASSET_DETAILS"), true, false));
            String assetTypeTitle = assistHelper.getLocalizedString(this, "ASSIST_ASSET_TYPE");
            String assetTypeName = ScheduleTextHelper.formatter.getAssetTypeName(this, scheduleModel.getAsset_type());
            detailsList.add(new DetailsModel(assetTypeTitle, assetTypeName, false, false));
            this.addEquipmentsDetail();
            this.addManufacturerDetail();
            this.addCategoryDetail();
            this.addSubCategoryDetail();
            this.addEquipmentModelDetail();
            this.addSerialNumberDetail();
            this.addAssetNumberDetail();
            this.addCapacityRatingDetail();
            this.addCriticalityDetail();
            this.addAgencyDetail();
            this.addLocationDetail();
            this.addBuildingDetail();
            this.addFloorDetail();
            this.addDepartmentDetail();
            this.addCustomerDetail();
            this.addContractDetails();
        }
        this.addScheduleDetails();
        this.addVisitorDetails();
        // Added only when the appointment date is neither empty nor --. The stored yyyy-MM-dd
        // value is reformatted for display.
        if (!"--".equals(appHelper.defaultIfEmpty(scheduleModel.getAppointment_date()))) {
            String appointmentTitle = assistHelper.getLocalizedString(this, "ASSIST_APPOINTMENT_DATE");
            String appointmentDate = appHelper.convertDateFormat(scheduleModel.getAppointment_date(), "yyyy-MM-dd", "dd-MMM-yyyy HH:mm:ss");
            detailsList.add(new DetailsModel(appointmentTitle, appointmentDate, false, false));
        }
        String basedOnTitle = assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_BASED_ON");
        // Based-on and priority are numeric codes, turned into labels through their lookup tables.
        String basedOn = DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getScheduleBasedType(),
                String.valueOf(scheduleModel.getMaintenance_based_on()));
        detailsList.add(new DetailsModel(basedOnTitle, basedOn, false, false));
        if (assistHelper.isTypeTwo(this)) {
            String managedByTitle = assistHelper.getLocalizedString(this, "ASSIST_MANAGED_BY");
            String managedBy = appHelper.getAssistantRole(scheduleModel.getMaintenance_managed_by(), this);
            detailsList.add(new DetailsModel(managedByTitle, managedBy, false, false));
        }
        this.addFrequencyDetail();
        String priorityTitle = assistHelper.getLocalizedString(this, "ASSIST_PRIORITY");
        String priority = DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getSchedulePriority(),
                String.valueOf(scheduleModel.getMaintenance_priority()));
        detailsList.add(new DetailsModel(priorityTitle, priority, false, false));
        this.detailsAdapter = new DetailsAdapter(this.detailsList, this);
        scheduleBinding.rvScheduleDetails.setAdapter(detailsAdapter);
    }

    /**
     * Appends the schedule section: a header row, then the reference id, the name, and the
     * schedule date converted from yyyy-MM-dd HH:mm:ss. insertAppointmentDate relies on the
     * schedule date row added here to place the appointment row below it.
     */
    private final void addScheduleDetails() {
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        detailsList.add(new DetailsModel(assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_DETAILS"),
                assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_DETAILS"), true, false));
        String scheduleIdTitle = assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_ID");
        detailsList.add(new DetailsModel(scheduleIdTitle, scheduleModel.getSchedule_reference_id(), false, false));
        String scheduleNameTitle = assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_NAME");
        detailsList.add(new DetailsModel(scheduleNameTitle, scheduleModel.getMaintenance_name(), false, false));
        String scheduleDateTitle = assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_DATE");
        String scheduleDate = AppHelper.utils.convertDateFormat(scheduleModel.getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss");
        detailsList.add(new DetailsModel(scheduleDateTitle, scheduleDate, false, false));
    }

    /**
     * Shows the shared action button for booking or rescheduling the appointment when
     * canEditSchedule allows it. Appointment status 0 selects the book text and
     * AppointmentReqActivity. Any other status selects the reschedule text and
     * AppointmentRescheduleActivity. Both return their result under request code 36.
     */
    private final void setupAppointmentButton() {
        ScheduleTextHelper.Formatter textHelper = ScheduleTextHelper.formatter;
        if (!textHelper.canEditSchedule(this, scheduleModel.getSchedule_appointment_required(), scheduleModel.getAppointment_status())) {
            return;
        }
        scheduleBinding.btnAction.setVisibility(View.VISIBLE);
        String key;
        if (scheduleModel.getAppointment_status() == 0) {
            key = "ASSIST_BOOK_AN_APPOINTMENT";
        } else {
            key = "ASSIST_RESCHEDULE_AN_APPOINTMENT";
        }
        scheduleBinding.btnAction.setText(AssistHelper.companion.getLocalizedString(this, key));
        scheduleBinding.btnAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    Intent intent;
                    JSONObject object = new JSONObject();
                    // The status is read again at click time, so a change made after setup, such
                    // as one from a result handler, picks the matching screen.
                    if (scheduleModel.getAppointment_status() == 0) {
                        intent = new Intent(ScheduleDetailsActivity.this, AppointmentReqActivity.class);
                        intent.putExtra("appointment_type", 1);
                        intent.putExtra("appointment_from", 1);
                        // The booking screen gets a schedule_id key, while the reschedule screen
                        // gets id plus the current appointment status and date.
                        object.put("schedule_id", scheduleModel.getId());
                        object.put("schedule_date", scheduleModel.getSchedule_date());
                        object.put("schedule_reference_id", scheduleModel.getSchedule_reference_id());
                        object.put("maintenance_name", scheduleModel.getMaintenance_name());
                    } else {
                        intent = new Intent(ScheduleDetailsActivity.this, AppointmentRescheduleActivity.class);
                        object.put("id", scheduleModel.getId());
                        object.put("appointment_status", scheduleModel.getAppointment_status());
                        object.put("appointment_type", 1);
                        object.put("appointment_from", 1);
                        object.put("appointment_date", scheduleModel.getAppointment_date());
                    }
                    intent.putExtra("schedule_details", object.toString());
                    startActivityForResult(intent, 36);
                } catch (JSONException exception) {
                    throw rethrow(exception);
                }
            }
        });
    }

    /**
     * Runs after the work order screen returns. Every row titled as the work order status is set
     * to the label of the new status. The View Work Order row is appended when none exists. The
     * append happens after the loop, because adding to detailsList while iterating it would break
     * the for-each iterator.
     */
    private final void refreshWorkOrderStatus() {
        boolean isTicketView = false;
        for (DetailsModel detailModel : this.detailsList) {
            if (Objects.equals(detailModel.getTitle(), AssistHelper.companion.getLocalizedString(this, "ASSIST_WORKORDERSTATUS"))) {
                String workOrderStatus = DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getWorkorderStatus(),
                        String.valueOf(scheduleModel.getWork_order_status()));
                detailModel.setValue(workOrderStatus);
                detailsAdapter.notifyItemChanged(this.detailsList.indexOf(detailModel));
                continue;
            }
            if (Objects.equals(detailModel.getTitle(), AssistHelper.companion.getLocalizedString(this, "ASSIST_VIEW_WORK_ORDER"))) {
                isTicketView = true;
            }
        }
        if (isTicketView) return;
        this.detailsList.add(new DetailsModel(AssistHelper.companion.getLocalizedString(this, "ASSIST_VIEW_WORK_ORDER"), AssistHelper.companion.getLocalizedString(this, "ASSIST_VIEW_WORK_ORDER"), false, true));
        detailsAdapter.notifyItemInserted(this.detailsList.size() - 1);
    }

    /**
     * Returns true when it took over the action button. The status 8 and 9 branches use a false
     * result to decide whether to show their own acknowledge or close button instead.
     */
    private final boolean setupWorkOrderButton() {
        ScheduleTextHelper.Formatter textHelper = ScheduleTextHelper.formatter;
        if (!textHelper.isEditableWorkOrder(this, scheduleModel.getSchedule_appointment_required(),
                scheduleModel.getAppointment_status(), scheduleModel.getSchedule_workorder_approval_required(),
                scheduleModel.getWork_order_status())) {
            return false;
        }
        scheduleBinding.btnAction.setVisibility(View.VISIBLE);
        scheduleBinding.btnAction.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_WORK_ORDER"));
        scheduleBinding.btnAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openWorkOrder();
            }
        });
        return true;
    }

    private final void setupLoanerButton() {
        // canAutoSchedule checks the adapter's tasks, so without loaded tasks no loaner button is
        // shown. The chosen loaner comes back under request code 42.
        if (scheduleTasksAdapter == null) return;
        ScheduleTextHelper.Formatter textHelper = ScheduleTextHelper.formatter;
        if (!textHelper.canAutoSchedule(this, scheduleModel, scheduleTasksAdapter.getTasks())) return;
        scheduleBinding.btnAction.setVisibility(View.VISIBLE);
        scheduleBinding.btnAction.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_ASSIGN_LOANER_ASSET"));
        scheduleBinding.btnAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    JSONObject scheduleDetail = new JSONObject();
                    scheduleDetail.put("id", scheduleModel.getId());
                    scheduleDetail.put("maintenance_name", scheduleModel.getMaintenance_name());
                    scheduleDetail.put("schedule_date", scheduleModel.getSchedule_date());
                    scheduleDetail.put("schedule_reference_id", scheduleModel.getSchedule_reference_id());
                    scheduleDetail.put("asset_type", scheduleModel.getAsset_type());
                    Intent intent = new Intent(ScheduleDetailsActivity.this, LoanerAssignActivity.class);
                    intent.putExtra("schedule_details", scheduleDetail.toString());
                    startActivityForResult(intent, 42);
                } catch (JSONException exception) {
                    throw rethrow(exception);
                }
            }
        });
    }

    /**
     * Keeps one appointment date row in step with scheduleModel. If several rows share the title,
     * the last one found is the one updated.
     */
    private final void insertAppointmentDate() {
        int appointmentDateIndex = -1;
        // An existing appointment row is reused whatever the appointment status. Otherwise a new
        // row is inserted.
        for (DetailsModel detailModel : this.detailsList) {
            if (Objects.equals(detailModel.getTitle(), AssistHelper.companion.getLocalizedString(this, "ASSIST_APPOINTMENT_DATE"))) {
                appointmentDateIndex = this.detailsList.indexOf(detailModel);
            }
        }
        if (appointmentDateIndex == -1) {
            // Insert the appointment date right below the schedule date.
            for (DetailsModel detailModel : this.detailsList) {
                if (!Objects.equals(detailModel.getTitle(), AssistHelper.companion.getLocalizedString(this, "ASSIST_SCHEDULE_DATE"))) continue;
                int insertPosition = this.detailsList.indexOf(detailModel) + 1;
                String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_APPOINTMENT_DATE");
                String appointmentDate = AppHelper.utils.convertDateFormat(scheduleModel.getAppointment_date(), "yyyy-MM-dd", "MMM dd, EEEE");
                // insertPosition is one past the schedule date row. For example, a schedule date
                // at index 7 puts the appointment row at 8 and shifts the later rows down by one.
                this.detailsList.add(insertPosition, new DetailsModel(title, appointmentDate, false, false));
                detailsAdapter.notifyItemInserted(this.detailsList.indexOf(detailModel) + 1);
                // Returning right after the insert ends the iteration, which would otherwise
                // continue over the changed list.
                return;
            }
            // With no schedule date row, nothing is inserted.
            return;
        }
        DetailsModel detailModel = this.detailsList.get(appointmentDateIndex);
        detailModel.setValue(AppHelper.utils.convertDateFormat(scheduleModel.getAppointment_date(), "yyyy-MM-dd", "MMM dd, EEEE"));
        detailsAdapter.notifyItemChanged(appointmentDateIndex);
    }

    /**
     * Makes the binding's toolbar the action bar with an up arrow and the localized title. The
     * collapsing toolbar title then changes with the app bar state.
     */
    private final void setupToolbar() {
        this.setSupportActionBar(scheduleBinding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar titleActionBar = this.getSupportActionBar();
        if (titleActionBar != null) {
            titleActionBar.setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_SCHEDULE_DETAILS"));
        }
        scheduleBinding.appBar.addOnOffsetChangedListener(new AppBarStateListener() {

            @Override
            public void onOffset(AppBarStateListener.AppBarState state, float offset) {
                // Only the collapsed and expanded states change the title.
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.AppBarState state) {
                if (state == AppBarStateListener.AppBarState.COLLAPSED) {
                    scheduleBinding.collapsingToolbar.setTitle(AssistHelper.companion.getLocalizedString(ScheduleDetailsActivity.this, "ASSIST_SCHEDULE_DETAILS"));
                } else if (state == AppBarStateListener.AppBarState.EXPANDED) {
                    // Both titles are cleared when expanded, so the title shows only while
                    // collapsed.
                    scheduleBinding.collapsingToolbar.setTitle("");
                    scheduleBinding.toolbar.setTitle("");
                }
            }
        });
    }

    /**
     * Recomputes the status text and colour from the five status fields and stores them, with the
     * schedule status, in the local ticket table. Then it refreshes the view. Callers set the
     * schedule or work order status on the model first.
     */
    private final void updateStatusText() {
        ScheduleTextHelper.Formatter textHelper = ScheduleTextHelper.formatter;
        scheduleModel.setSchedule_status_text(textHelper.getScheduleStatusText(scheduleModel.getSchedule_status(),
                scheduleModel.getAppointment_status(), scheduleModel.getSchedule_appointment_required(),
                scheduleModel.getSchedule_workorder_approval_required(), scheduleModel.getWork_order_status(), this));
        scheduleModel.setStatus_color_code_text(textHelper.getStatusColorCode(this, scheduleModel.getSchedule_status(),
                scheduleModel.getSchedule_appointment_required(), scheduleModel.getSchedule_workorder_approval_required(),
                scheduleModel.getAppointment_status(), scheduleModel.getWork_order_status()));
        InnomaintDatabase database = InnomaintDatabase.Companion.getInstance(this);
        if (database != null) {
            TicketDao dao = database.ticketDao();
            if (dao != null) {
                dao.updateScheduleStatus(scheduleModel.getId(), scheduleModel.getSchedule_status(),
                        scheduleModel.getSchedule_status_text(), scheduleModel.getStatus_color_code_text());
            }
        }
        this.updateStatusView();
    }

    /**
     * Hides the action button, reopen button and appointment options, then shows what the schedule
     * status allows. The button setups share btnAction, so for status 1 a later setup that applies
     * replaces the text and listener of an earlier one: loaner over work order, and work order
     * over appointment. setupAppointmentOptions hides btnAction, but a later setup can show it
     * again.
     */
    private final void updateStatusView() {
        scheduleBinding.txtStatus.setText(scheduleModel.getSchedule_status_text());
        // The colour code passes through the single_text format resource before it is parsed.
        String colorCode = String.format(getResources().getString(R.string.single_text), scheduleModel.getStatus_color_code_text());
        scheduleBinding.txtStatus.setTextColor(Color.parseColor(colorCode));
        scheduleBinding.btnAction.setVisibility(View.GONE);
        scheduleBinding.btnReopen.setVisibility(View.GONE);
        scheduleBinding.appointmentOptions.setVisibility(View.GONE);
        ScheduleTextHelper.Formatter textHelper = ScheduleTextHelper.formatter;
        // The comments button is available only while isActiveStatus holds.
        if (textHelper.isActiveStatus(scheduleModel.getSchedule_status())) {
            scheduleBinding.fabComments.show();
        } else {
            scheduleBinding.fabComments.hide();
        }
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        switch (scheduleModel.getSchedule_status()) {
            case 1: {
                this.setupAppointmentButton();
                this.setupAppointmentOptions();
                this.setupWorkOrderButton();
                this.setupLoanerButton();
                break;
            }
            case 2: {
                this.setupWorkOrderButton();
                break;
            }
            // Statuses 8 and 9 show reopen, which onClick sends to showRejectedTasks. For example,
            // approval required with work order status 4 and no editable work order shows the
            // acknowledge button, while work order status 3 shows no action button.
            case 8: {
                scheduleBinding.btnReopen.setVisibility(View.VISIBLE);
                scheduleBinding.btnReopen.setText(assistHelper.getLocalizedString(this, "ASSIST_REOPEN"));
                // The action button is offered once no work order is pending approval.
                if (!this.setupWorkOrderButton()
                        && (scheduleModel.getSchedule_workorder_approval_required() == 0
                        || (scheduleModel.getSchedule_workorder_approval_required() == 1
                        && (scheduleModel.getWork_order_status() == 4 || scheduleModel.getWork_order_status() == 10)))) {
                    scheduleBinding.btnAction.setVisibility(View.VISIBLE);
                    scheduleBinding.btnAction.setText(assistHelper.getLocalizedString(this, "ASSIST_ACKNOWLEDGE"));
                    scheduleBinding.btnAction.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            openCompleteSchedule();
                        }
                    });
                }
                break;
            }
            // Same as status 8, except that the close button also requires hasAnyAccess.
            case 9: {
                scheduleBinding.btnReopen.setVisibility(View.VISIBLE);
                scheduleBinding.btnReopen.setText(assistHelper.getLocalizedString(this, "ASSIST_REOPEN"));
                if (!this.setupWorkOrderButton()
                        && (scheduleModel.getSchedule_workorder_approval_required() == 0
                        || (scheduleModel.getSchedule_workorder_approval_required() == 1
                        && (scheduleModel.getWork_order_status() == 4 || scheduleModel.getWork_order_status() == 10)))
                        && textHelper.hasAnyAccess(this)) {
                    scheduleBinding.btnAction.setVisibility(View.VISIBLE);
                    scheduleBinding.btnAction.setText(assistHelper.getLocalizedString(this, "ASSIST_CLOSE"));
                    scheduleBinding.btnAction.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            openCompleteSchedule();
                        }
                    });
                }
                break;
            }
            default: {
                scheduleBinding.btnAction.setVisibility(View.GONE);
            }
        }
        // The task adapter was built with the schedule model, so its rows are redrawn after any
        // status change.
        if (this.scheduleTasksAdapter != null) {
            scheduleTasksAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the confirm and reschedule buttons, plus the proposed date, when canAcceptSchedule
     * holds. Confirm opens AppointmentConfirmationDialog, which reports back through
     * onStatusChanged. Reschedule opens the reschedule screen under request code 10001.
     */
    private final void setupAppointmentOptions() {
        ScheduleTextHelper.Formatter textHelper = ScheduleTextHelper.formatter;
        if (!textHelper.canAcceptSchedule(this, scheduleModel.getSchedule_appointment_required(), scheduleModel.getAppointment_status())) {
            return;
        }
        scheduleBinding.btnAction.setVisibility(View.GONE);
        scheduleBinding.appointmentOptions.setVisibility(View.VISIBLE);
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        // The localized label and the date formatted as MMM dd, EEEE are joined by the
        // details_concat format resource.
        String appointmentText = String.format(getResources().getString(R.string.details_concat),
                assistHelper.getLocalizedString(this, "ASSIST_APPOINTMENT_DATE"),
                AppHelper.utils.convertDateFormat(scheduleModel.getAppointment_date(), "yyyy-MM-dd", "MMM dd, EEEE"));
        scheduleBinding.txtAppointmentDate.setText(appointmentText);
        scheduleBinding.btnConfirm.setText(assistHelper.getLocalizedString(this, "ASSIST_CONFIRM"));
        scheduleBinding.btnReschedule.setText(assistHelper.getLocalizedString(this, "ASSIST_RESCHEDULE"));
        scheduleBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    Bundle bundle = new Bundle();
                    // The dialog gets the schedule id wrapped in JSON, the same shape used for the
                    // assignment screens.
                    bundle.putString("schedule_id", new JSONObject().put("id", scheduleModel.getId()).toString());
                    bundle.putInt("appointment_type", 1);
                    bundle.putInt("appointment_from", 1);
                    bundle.putString("appointment_date", scheduleModel.getAppointment_date());
                    bundle.putString("schedule_ref_id", scheduleModel.getSchedule_reference_id());
                    new AppointmentConfirmationDialog(ScheduleDetailsActivity.this).newInstance(bundle)
                            .show(getSupportFragmentManager(), "");
                } catch (JSONException exception) {
                    throw rethrow(exception);
                }
            }
        });
        scheduleBinding.btnReschedule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(ScheduleDetailsActivity.this, AppointmentRescheduleActivity.class);
                    JSONObject object = new JSONObject();
                    object.put("id", scheduleModel.getId());
                    object.put("appointment_status", scheduleModel.getAppointment_status());
                    object.put("appointment_type", 1);
                    object.put("appointment_from", 1);
                    object.put("appointment_date", scheduleModel.getAppointment_date());
                    intent.putExtra("schedule_details", object.toString());
                    startActivityForResult(intent, 10001);
                } catch (JSONException exception) {
                    throw rethrow(exception);
                }
            }
        });
    }

    /**
     * Appends visitor id, temperature and mask status, each only when its value does not display
     * as --. A failure in the first two is logged and does not stop the mask row.
     */
    private final void addVisitorDetails() {
        AppHelper.Utils appHelper = AppHelper.utils;
        try {
            if (!"--".equals(appHelper.getDisplayValue(scheduleModel.getVisitorId()))) {
                String visitorTitle = AssistHelper.companion.getLocalizedString(this, "ASSIST_VISITOR_ID");
                String visitorId = "" + scheduleModel.getVisitorId();
                detailsList.add(new DetailsModel(visitorTitle, visitorId, false, false));
            }
            if (!"--".equals(appHelper.getDisplayValue(scheduleModel.getTemperature()))) {
                String temperatureTitle = AssistHelper.companion.getLocalizedString(this, "ASSIST_TEMPERATURE");
                // Formatted to two decimals in the default locale, so 36.5 becomes 36.50.
                String temperature = String.format("%.2f", scheduleModel.getTemperature());
                detailsList.add(new DetailsModel(temperatureTitle, temperature, false, false));
            }
        } catch (Exception exception) {
            AssistHelper.companion.logException(exception);
        }
        if ("--".equals(appHelper.getDisplayValue(scheduleModel.getMaskStatus()))) return;
        String maskTitle = AssistHelper.companion.getLocalizedString(this, "ASSIST_MASK");
        String maskStatus = "" + scheduleModel.getMaskStatus();
        detailsList.add(new DetailsModel(maskTitle, maskStatus, false, false));
    }

    /**
     * Builds the frequency row. Interval 5 shows only the interval's label. Other intervals put
     * the duration first, so a duration of 3 gives "3 " followed by the localized interval label.
     * The looked-up label is itself used as a localization key.
     */
    private final void addFrequencyDetail() {
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        DetailsModel frequencyDetail;
        if (scheduleModel.getCalender_frequency_interval() == 5) {
            String title = assistHelper.getLocalizedString(this, "ASSIST_FREQUENCY_TYPE");
            String intervalLabel = DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getScheduleFrequencyIntervalMob(),
                    String.valueOf(scheduleModel.getCalender_frequency_interval()));
            frequencyDetail = new DetailsModel(title, assistHelper.getLocalizedString(this, intervalLabel), false, false);
        } else {
            String title = assistHelper.getLocalizedString(this, "ASSIST_FREQUENCY_TYPE");
            StringBuilder frequency = new StringBuilder().append("").append(scheduleModel.getCalender_frequency_duration()).append(" ");
            String intervalLabel = DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getScheduleFrequencyIntervalMob(),
                    String.valueOf(scheduleModel.getCalender_frequency_interval()));
            String value = frequency.append(assistHelper.getLocalizedString(this, intervalLabel)).toString();
            frequencyDetail = new DetailsModel(title, value, false, false);
        }
        detailsList.add(frequencyDetail);
    }

    /**
     * Skipped when the value is empty or --, compared ignoring case. The department, floor,
     * building, location, asset number, capacity and agency rows follow the same rule.
     */
    private final void addCriticalityDetail() {
        if ("--".equalsIgnoreCase(AppHelper.utils.defaultIfEmpty(scheduleModel.getCriticality()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_CRITICALITY");
        detailsList.add(new DetailsModel(title, scheduleModel.getCriticality(), false, false));
    }

    private final void addDepartmentDetail() {
        if ("--".equalsIgnoreCase(AppHelper.utils.defaultIfEmpty(scheduleModel.getDepartment_name()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_DEPARTMENT");
        detailsList.add(new DetailsModel(title, scheduleModel.getDepartment_name(), false, false));
    }

    /**
     * Shown only when isTypeTwo holds and a customer name is present.
     */
    private final void addCustomerDetail() {
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        if (!assistHelper.isTypeTwo(this)) return;
        if ("--".equalsIgnoreCase(AppHelper.utils.defaultIfEmpty(scheduleModel.getCustomer_name()))) return;
        String title = assistHelper.getLocalizedString(this, "ASSIST_CUSTOMER");
        detailsList.add(new DetailsModel(title, scheduleModel.getCustomer_name(), false, false));
    }

    private final void addFloorDetail() {
        if ("--".equalsIgnoreCase(AppHelper.utils.defaultIfEmpty(scheduleModel.getFloor_name()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_FLOOR");
        detailsList.add(new DetailsModel(title, scheduleModel.getFloor_name(), false, false));
    }

    private final void addBuildingDetail() {
        if ("--".equalsIgnoreCase(AppHelper.utils.defaultIfEmpty(scheduleModel.getBuilding_name()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_BUILDING");
        detailsList.add(new DetailsModel(title, scheduleModel.getBuilding_name(), false, false));
    }

    private final void addLocationDetail() {
        if ("--".equalsIgnoreCase(AppHelper.utils.defaultIfEmpty(scheduleModel.getLocation_name()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_LOCATION");
        detailsList.add(new DetailsModel(title, scheduleModel.getLocation_name(), false, false));
    }

    /**
     * The title comes from the field key for field number 4 of the asset type, so the label can
     * differ by asset type. The row is added whenever isFieldRequired holds, whatever the
     * equipment name.
     */
    private final void addEquipmentsDetail() {
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        if (!assistHelper.isFieldRequired(this, scheduleModel.getAsset_type(), 4)) return;
        String title = assistHelper.getLocalizedString(this, assistHelper.getFieldKey(this, scheduleModel.getAsset_type(), 4));
        detailsList.add(new DetailsModel(title, scheduleModel.getEquipments_name(), false, false));
    }

    /**
     * Same as the equipment row, but for field number 5 and the model name.
     */
    private final void addEquipmentModelDetail() {
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        if (!assistHelper.isFieldRequired(this, scheduleModel.getAsset_type(), 5)) return;
        String title = assistHelper.getLocalizedString(this, assistHelper.getFieldKey(this, scheduleModel.getAsset_type(), 5));
        detailsList.add(new DetailsModel(title, scheduleModel.getEquipment_model_name(), false, false));
    }

    /**
     * Manufacturer, category and sub category compare with -- case-sensitively, unlike the rows
     * compared ignoring case.
     */
    private final void addManufacturerDetail() {
        if ("--".equals(AppHelper.utils.defaultIfEmpty(scheduleModel.getManufacturer_name()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_MANUFACTURER");
        detailsList.add(new DetailsModel(title, scheduleModel.getManufacturer_name(), false, false));
    }

    private final void addCategoryDetail() {
        if ("--".equals(AppHelper.utils.defaultIfEmpty(scheduleModel.getCategory_name()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_CATEGORY");
        detailsList.add(new DetailsModel(title, scheduleModel.getCategory_name(), false, false));
    }

    private final void addSubCategoryDetail() {
        if ("--".equals(AppHelper.utils.defaultIfEmpty(scheduleModel.getSub_category()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_SUB_CATEGORY");
        detailsList.add(new DetailsModel(title, scheduleModel.getSub_category(), false, false));
    }

    /**
     * Added with no value check, so the serial number row appears whenever the asset rows are
     * built.
     */
    private final void addSerialNumberDetail() {
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_SERIAL_NUMBER");
        detailsList.add(new DetailsModel(title, scheduleModel.getSerialnumber(), false, false));
    }

    private final void addAssetNumberDetail() {
        if ("--".equalsIgnoreCase(AppHelper.utils.defaultIfEmpty(scheduleModel.getAsset_reference_number()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_ASSET_NUMBER");
        detailsList.add(new DetailsModel(title, scheduleModel.getAsset_reference_number(), false, false));
    }

    private final void addCapacityRatingDetail() {
        if ("--".equalsIgnoreCase(AppHelper.utils.defaultIfEmpty(scheduleModel.getCapacity_rating()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_CAPACITY_RATING");
        detailsList.add(new DetailsModel(title, scheduleModel.getCapacity_rating(), false, false));
    }

    /**
     * Appends a loaner section at the end of detailsList. It has a header, equipment and model
     * rows when their fields are required, asset number and serial number always, manufacturer
     * when present and required, and category when required. It needs loanerModel set and
     * detailsAdapter created.
     */
    private final void addLoanerDetails() {
        // insertStart records the list size before appending. For example, 20 existing rows and
        // six new ones notify positions 20 to 25.
        int insertStart = detailsList.size();
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        detailsList.add(new DetailsModel(assistHelper.getLocalizedString(this, "ASSIST_LOANER_DETAILS"),
                assistHelper.getLocalizedString(this, "ASSIST_LOANER_DETAILS"), true, false));
        if (assistHelper.isFieldRequired(this, scheduleModel.getAsset_type(), 4)) {
            String title = assistHelper.getLocalizedString(this, assistHelper.getFieldKey(this, scheduleModel.getAsset_type(), 4));
            detailsList.add(new DetailsModel(title, loanerModel.getEquipments_name(), false, false));
        }
        if (assistHelper.isFieldRequired(this, scheduleModel.getAsset_type(), 5)) {
            String title = assistHelper.getLocalizedString(this, assistHelper.getFieldKey(this, scheduleModel.getAsset_type(), 5));
            detailsList.add(new DetailsModel(title, loanerModel.getEquipment_model_name(), false, false));
        }
        String assetNumberTitle = assistHelper.getLocalizedString(this, "ASSIST_ASSET_NUMBER");
        detailsList.add(new DetailsModel(assetNumberTitle, loanerModel.getAsset_reference_number(), false, false));
        String serialNumberTitle = assistHelper.getLocalizedString(this, "ASSIST_SERIAL_NUMBER");
        detailsList.add(new DetailsModel(serialNumberTitle, loanerModel.getSerialnumber(), false, false));
        // Manufacturer, unlike the other loaner rows, also needs a value other than --.
        if (!"--".equals(AppHelper.utils.defaultIfEmpty(loanerModel.getManufacturer_name()))
                && assistHelper.isFieldRequired(this, scheduleModel.getAsset_type(), 1)) {
            String title = assistHelper.getLocalizedString(this, assistHelper.getFieldKey(this, scheduleModel.getAsset_type(), 1));
            detailsList.add(new DetailsModel(title, loanerModel.getManufacturer_name(), false, false));
        }
        if (assistHelper.isFieldRequired(this, scheduleModel.getAsset_type(), 2)) {
            String title = assistHelper.getLocalizedString(this, assistHelper.getFieldKey(this, scheduleModel.getAsset_type(), 2));
            detailsList.add(new DetailsModel(title, loanerModel.getCategory_name(), false, false));
        }
        // Report only the rows added above as inserted.
        detailsAdapter.notifyItemRangeInserted(insertStart, detailsList.size() - insertStart);
    }

    /**
     * Appends the work order header and status label, plus a View Work Order row once the work
     * order status is 2 or more, so status 1 shows only the status. refreshWorkOrderStatus later
     * finds these rows by title.
     */
    private final void addWorkOrderDetails() {
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        detailsList.add(new DetailsModel(assistHelper.getLocalizedString(this, "ASSIST_WORK_ORDER"),
                assistHelper.getLocalizedString(this, "ASSIST_WORK_ORDER"), true, false));
        String statusTitle = assistHelper.getLocalizedString(this, "ASSIST_WORKORDERSTATUS");
        String workOrderStatus = DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getWorkorderStatus(),
                String.valueOf(scheduleModel.getWork_order_status()));
        detailsList.add(new DetailsModel(statusTitle, workOrderStatus, false, false));
        if (scheduleModel.getWork_order_status() >= 2) {
            detailsList.add(new DetailsModel(assistHelper.getLocalizedString(this, "ASSIST_VIEW_WORK_ORDER"),
                    assistHelper.getLocalizedString(this, "ASSIST_VIEW_WORK_ORDER"), false, true));
        }
    }

    /**
     * Opens the work order screen under request code 505, passing the schedule id and the current
     * work order status. Both the work order action button and the View Work Order row lead here.
     */
    private final void openWorkOrder() {
        try {
            JSONObject payloadObject = new JSONObject();
            payloadObject.put("id", scheduleModel.getId());
            payloadObject.put("work_order_status", scheduleModel.getWork_order_status());
            Intent intent = new Intent(this, WorkOrderActivity.class);
            intent.putExtra("work_order_type", 1);
            intent.putExtra("json_object", payloadObject.toString());
            this.startActivityForResult(intent, 505);
        } catch (JSONException exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Sends the serialized schedule, a loaner_present flag and the loaner itself when one exists.
     * The result under request code 500 carries the new schedule status and optional feedback.
     */
    private final void openCompleteSchedule() {
        Intent intent = new Intent(this, ScheduleCompleteActivity.class);
        intent.putExtra("schedule_model", this.scheduleToJson());
        intent.putExtra("loaner_present", this.loanerModel != null);
        if (this.loanerModel != null) {
            intent.putExtra("loaner_model", loanerModel);
        }
        this.startActivityForResult(intent, 500);
    }

    /**
     * Serializes with the same NullToDashAdapterFactory used when parsing. Used for the reschedule
     * and completion screens.
     */
    private final String scheduleToJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
        Gson gson = gsonBuilder.create();
        return gson.toJson(scheduleModel, new TypeToken<ScheduleModel>() {}.getType());
    }

    /**
     * Sends a reject request with rejectType 2 and the entry chosen in RejectTaskDialog. A null
     * response is ignored. Otherwise the schedule becomes status 2, its texts are recomputed and
     * stored, and the task adapter is recreated over the existing tasks.
     */
    private final void rejectSchedule(String comments, Object rejectId) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("scheduleID", scheduleModel.getId());
            jSONObject.put("comments", comments);
            jSONObject.put("rejectType", 2);
            jSONObject.put("skipTaskID", rejectId);
            scheduleViewModel.submitApproval(this, jSONObject).observe(this, new Observer<JSONObject>() {

                @Override
                public void onChanged(JSONObject response) {
                    if (response == null) return;
                    scheduleModel.setSchedule_status(2);
                    updateStatusText();
                    scheduleTasksAdapter = new TaskListAdapter(scheduleTasks, scheduleModel, ScheduleDetailsActivity.this);
                    scheduleBinding.recycleTasks.setAdapter(scheduleTasksAdapter);
                }
            });
        } catch (JSONException exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Submits the skip reason. On any response, the local row is set to schedule status 6 with a
     * matching text and colour, a message is shown and the screen closes. The in-memory
     * scheduleModel keeps its status.
     */
    private final void submitComments(String comments) {
        try {
            JSONObject payloadObject = new JSONObject();
            payloadObject.put("id", scheduleModel.getId());
            payloadObject.put("comments", comments);
            scheduleViewModel.submitRecord(this, payloadObject).observe(this, new Observer<JSONObject>() {

                @Override
                public void onChanged(JSONObject response) {
                    InnomaintDatabase database = InnomaintDatabase.Companion.getInstance(ScheduleDetailsActivity.this);
                    if (database != null) {
                        TicketDao dao = database.ticketDao();
                        if (dao != null) {
                            String id = scheduleModel.getId();
                            ScheduleTextHelper.Formatter textHelper = ScheduleTextHelper.formatter;
                            String statusText = textHelper.getScheduleStatusText(6, scheduleModel.getAppointment_status(),
                                    scheduleModel.getSchedule_appointment_required(),
                                    scheduleModel.getSchedule_workorder_approval_required(),
                                    scheduleModel.getWork_order_status(), ScheduleDetailsActivity.this);
                            dao.updateScheduleStatus(id, 6, statusText,
                                    textHelper.getStatusColorCode(ScheduleDetailsActivity.this, 6,
                                            scheduleModel.getSchedule_appointment_required(),
                                            scheduleModel.getSchedule_workorder_approval_required(),
                                            scheduleModel.getAppointment_status(), scheduleModel.getWork_order_status()));
                        }
                    }
                    // A response without response.message, including a null response, shows the
                    // generic error text instead. finish runs in both cases.
                    try {
                        AppHelper.utils.showToast(ScheduleDetailsActivity.this,
                                response.getJSONObject("response").getString("message"));
                    } catch (Exception exception) {
                        AssistHelper.Companion assistHelper = AssistHelper.companion;
                        assistHelper.logException(exception);
                        AppHelper.utils.showToast(ScheduleDetailsActivity.this,
                                assistHelper.getLocalizedString(ScheduleDetailsActivity.this, "ASSIST_SOMETHING_WENT_WRONG"));
                    }
                    finish();
                }
            });
        } catch (JSONException exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Returns the user id of the last task user whose replaced_status is 0, or 0 when there is
     * none. For example, user A with replaced_status 1 and user B with 0 give B's id.
     */
    private final int getAssignedUserId(ScheduleTasksModel scheduleTasksModel) {
        int userId = 0;
        if (scheduleTasksModel.getTaskUsers().isEmpty()) return userId;
        for (TaskUserModel taskUser : scheduleTasksModel.getTaskUsers()) {
            if (taskUser.getReplaced_status() != 0) continue;
            userId = taskUser.getUserID();
        }
        return userId;
    }

    private final void addAgencyDetail() {
        // The agency name is shown under the customer name title.
        if ("--".equalsIgnoreCase(AppHelper.utils.defaultIfEmpty(scheduleModel.getAgency_name()))) return;
        String title = AssistHelper.companion.getLocalizedString(this, "ASSIST_CUSTOMER_NAME");
        detailsList.add(new DetailsModel(title, scheduleModel.getAgency_name(), false, false));
    }

    /**
     * The contract block depends on the label for the maintenance based-on code, and a label of --
     * skips all four rows. Start and end dates are reformatted from yyyy-MM-dd to dd-MMM-yyyy.
     */
    private final void addContractDetails() {
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        String contractType = assistHelper.getMaintenanceLabel(this, scheduleModel.getMaintenance_based_on());
        if ("--".equals(contractType)) return;
        detailsList.add(new DetailsModel(assistHelper.getLocalizedString(this, "ASSIST_CONTRACT_TYPE"), contractType, false, false));
        String contractNameTitle = assistHelper.getLocalizedString(this, "ASSIST_CONTRACT_NAME");
        detailsList.add(new DetailsModel(contractNameTitle, scheduleModel.getContract_name(), false, false));
        AppHelper.Utils appHelper = AppHelper.utils;
        String startDateTitle = assistHelper.getLocalizedString(this, "ASSIST_START_DATE");
        String startDate = appHelper.convertDateFormat(scheduleModel.getContract_start_date(), "yyyy-MM-dd", "dd-MMM-yyyy");
        detailsList.add(new DetailsModel(startDateTitle, startDate, false, false));
        String endDateTitle = assistHelper.getLocalizedString(this, "ASSIST_END_DATE");
        String endDate = appHelper.convertDateFormat(scheduleModel.getContract_end_date(), "yyyy-MM-dd", "dd-MMM-yyyy");
        detailsList.add(new DetailsModel(endDateTitle, endDate, false, false));
    }

    // Lets checked JSON exceptions pass through callbacks that cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, and the cast is erased at runtime,
        // so any Throwable, checked or not, is thrown as it is without wrapping.
        throw (T) thrown;
    }
}
