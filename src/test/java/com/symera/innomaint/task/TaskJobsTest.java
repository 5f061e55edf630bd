/*
 * Drives each task job from sign-in onward. The jobs are accepting a task from the New tab,
 * checking in and out from the details screen, starting a task into its checklist and saving it
 * with or without an OTP, and keeping two tasks' tracking numbers apart. Other tests read history
 * statuses, check the attendance and QR rules, take a meter reading in monitoring, and confirm
 * that screens show label words rather than keys. Most tests sign in through home(), switch the
 * bottom bar, and page to a tab with taskList(); rowAt lays lists out at a fixed size so rows
 * exist before they are clicked. Started activities are read from the shadow and built by hand,
 * and outcomes are checked in the server store, in toasts and in views.
 */
package com.symera.innomaint.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleRaiseTicketActivity;
import com.symera.innomaint.feature.schedule.ScheduleJobsTest;
import com.symera.innomaint.feature.task.activity.TaskDetailsActivity;
import com.symera.innomaint.feature.task.activity.TaskViewCheckListActivity;
import com.symera.innomaint.feature.visitor_management.activity.SecurityScanActivity;
import com.symera.innomaint.monitoring.MonitoringFragment;
import com.symera.innomaint.task.list.TaskListFragment;
import com.symera.innomaint.task.list.TaskTabsFragment;
import com.symera.innomaint.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The task jobs, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest extends ServerTestCase {

    @Test
    public void myTasksListsTheNewTabAndAcceptsATask() {
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        RecyclerView list = taskList(home, 0);
        // The New tab holds two rows with 4001 first; a prefix comes before ": " in the task name,
        // so only the end is matched.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = rowAt(list, 0);
        assertTrue(text(row, R.id.txt_task_name).endsWith(": Pump inspection"));
        row.findViewById(R.id.txt_accept).performClick();
        answerTentativeTime();
        // Status and toast are awaited one after the other, since both follow the server call.
        waitFor(() -> store("my_tasks", "4001").get("task_status").getAsInt() == 2);
        waitFor(() -> "The task has been accepted successfully".equals(latestToast()));
    }


    @Test
    public void taskDetailsOpensFromTheRowAndChecksInAndOut() {
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        // Tab 1's first row is task 4003, as the "Filter change" name check below confirms.
        RecyclerView list = taskList(home, 1);
        rowAt(list, 0).findViewById(R.id.card_task).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, opened).setup().get();
        // Waiting for both the enabled button and the loaded name makes the tap act on 4003's
        // details, not on a half-filled screen.
        waitFor(() -> details.findViewById(R.id.btn_check_in).isEnabled() && text(details.getWindow().getDecorView(), R.id.txt_task_name).equals("Filter change"));
        details.findViewById(R.id.btn_check_in).performClick();
        waitFor(() -> server.store().list("task_checkins").size() == 1);
        waitFor(() -> details.findViewById(R.id.btn_check_out).isEnabled());
        assertEquals(4, store("my_tasks", "4003").get("task_status").getAsInt());
        // the check-in is stamped with the server's clock, and the total runs from it
        String today = new java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.getDefault()).format(new java.util.Date());
        assertTrue(text(details.getWindow().getDecorView(), R.id.tv_already_check_in).contains(today));
        JsonObject checkin = server.store().list("task_checkins").get(0).getAsJsonObject();
        // Back-dating the stored check-in by 90 minutes makes the total predictable: 90 minutes
        // gives a total_time that starts "01:30:", so only the seconds can vary.
        checkin.addProperty("checkin_time", java.time.LocalDateTime.now().minusMinutes(90)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        details.findViewById(R.id.btn_check_out).performClick();
        // checkout_time appearing on the same stored object shows that the check-out reached the
        // server.
        waitFor(() -> checkin.has("checkout_time"));
        assertTrue(checkin.get("total_time").getAsString(), checkin.get("total_time").getAsString().startsWith("01:30:"));
    }

    @Test
    public void aTaskStartedFromItsDetailsGoesThroughItsChecklistAndSaves() {
        // With 4001 raised to status 2 before sign-in, it sits at row 0 of tab 1 ahead of 4003;
        // the next test relies on the same order.
        store("my_tasks", "4001").addProperty("task_status", 2);
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        rowAt(taskList(home, 1), 0).findViewById(R.id.card_task).performClick();
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> details.findViewById(R.id.btn_check_in).isEnabled());
        details.findViewById(R.id.btn_check_in).performClick();
        // After check-in the details screen shows the start-schedule link, which opens the
        // checklist.
        waitFor(() -> details.findViewById(R.id.txt_start_schedule).isShown());
        details.findViewById(R.id.txt_start_schedule).performClick();
        TaskViewCheckListActivity checklist = Robolectric.buildActivity(TaskViewCheckListActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView items = checklist.findViewById(R.id.in_rv_view).findViewById(R.id.rv_view);
        ((EditText) rowAt(items, 0).findViewById(R.id.edt_comments)).setText("Rattles at start");
        checklist.findViewById(R.id.btn_submit).performClick();
        checklist.findViewById(R.id.btn_submit).performClick();
        waitFor(checklist::isFinishing);
        // Two answers are stored, one per checklist item, even though only item 0 has a comment.
        assertEquals(2, server.store().list("task_answers").size());
    }

    @Test
    public void aTasksStartAndAnotherTasksCheckInGetTheirOwnTrackingNumbers() {
        store("my_tasks", "4001").addProperty("task_status", 2);
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        RecyclerView list = taskList(home, 1);
        // Starting 4001 from its row and then checking in 4003 puts two tasks in progress at once,
        // and their trackingID values must differ.
        rowAt(list, 0).findViewById(R.id.txt_start_task).performClick();
        // The result is not kept; the call only waits until Home has started the checklist for
        // 4001.
        checklistStarted(this::waitFor, home);
        rowAt(list, 1).findViewById(R.id.card_task).performClick();
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> details.findViewById(R.id.btn_check_in).isEnabled() && text(details.getWindow().getDecorView(), R.id.txt_task_name).equals("Filter change"));
        details.findViewById(R.id.btn_check_in).performClick();
        waitFor(() -> server.store().list("task_checkins").size() == 1);
        assertNotEquals(store("my_tasks", "4001").get("trackingID"), store("my_tasks", "4003").get("trackingID"));
        // the started task's details name the checked-in task and refuse a second check in
        rowAt(list, 0).findViewById(R.id.card_task).performClick();
        TaskDetailsActivity started = Robolectric.buildActivity(TaskDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The started task's details must show the check-in notice ending with the other task's
        // id, 4003.
        waitFor(() -> started.findViewById(R.id.tv_already_check_in).isShown() && text(started.getWindow().getDecorView(), R.id.tv_already_check_in).endsWith(" 4003"));
        started.findViewById(R.id.btn_check_in).performClick();
        // A second check-in is refused with a toast ending "(4003)", and no new check-in is
        // stored.
        assertTrue(latestToast(), latestToast().endsWith("(4003)"));
        assertEquals(1, server.store().list("task_checkins").size());
    }

    @Test
    public void startingATaskOpensItsChecklistWhichSavesWithTheOtp() {
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        RecyclerView list = taskList(home, 1);
        rowAt(list, 0).findViewById(R.id.txt_start_task).performClick();
        // The wait is passed as this::waitFor so that the static helper can poll through this
        // instance's wait.
        Intent opened = TaskJobsTest.checklistStarted(this::waitFor, home);
        // The intent's string is used as the failure message, so it names the screen that was
        // actually opened.
        assertEquals(opened.toString(), TaskViewCheckListActivity.class.getName(), opened.getComponent().getClassName());
        TaskViewCheckListActivity checklist = Robolectric.buildActivity(TaskViewCheckListActivity.class, opened).setup().get();
        checklist.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first submit must bring up the OTP panel rather than save.
        assertEquals(View.VISIBLE, checklist.findViewById(R.id.cl_verify_otp).getVisibility());
        // Resending makes the server store an OTP for schedule 2002, which the test reads back and
        // types in.
        checklist.findViewById(R.id.btn_resend).performClick();
        waitFor(() -> "The OTP has been sent to the customer".equals(latestToast()));
        String otp = server.store().find("task_otps", "schedule_id", "2002").get("otp_code").getAsString();
        ((EditText) checklist.findViewById(R.id.edt_otp)).setText(otp);
        // Typing the code alone completes verification: the field turns disabled, and the server
        // marks the OTP verified.
        waitFor(() -> !checklist.findViewById(R.id.edt_otp).isEnabled());
        assertTrue(server.store().find("task_otps", "schedule_id", "2002").get("verified").getAsBoolean());
        checklist.findViewById(R.id.btn_submit).performClick();
        waitFor(checklist::isFinishing);
        assertEquals(2, server.store().list("task_answers").size());
        // The checklist saved here belongs to 4003, since 4001 keeps its seeded status and so is
        // not on tab 1.
        assertEquals("01:30", store("my_tasks", "4003").get("downtime_entered").getAsString());
    }

    @Test
    public void checklistProblemsReachTheSchedulesRaiseTicketScreen() {
        store("my_tasks", "4001").addProperty("task_status", 2);
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        rowAt(taskList(home, 1), 0).findViewById(R.id.txt_start_task).performClick();
        TaskViewCheckListActivity checklist = Robolectric.buildActivity(TaskViewCheckListActivity.class, checklistStarted(this::waitFor, home)).setup().get();
        RecyclerView items = checklist.findViewById(R.id.in_rv_view).findViewById(R.id.rv_view);
        // Item 0 is marked done with a comment, while item 1 is marked not done, flagged as a
        // problem and commented; only item 1's problem is expected on the raise ticket screen.
        rowAt(items, 0).findViewById(R.id.rb_done).performClick();
        ((EditText) rowAt(items, 0).findViewById(R.id.edt_comments)).setText("Rattles at start");
        rowAt(items, 1).findViewById(R.id.rb_not_done).performClick();
        ((android.widget.CheckBox) rowAt(items, 1).findViewById(R.id.cb_problem)).setChecked(true);
        ((EditText) rowAt(items, 1).findViewById(R.id.edt_comments)).setText("Reads 2 bar low");
        checklist.findViewById(R.id.btn_submit).performClick();
        checklist.findViewById(R.id.btn_submit).performClick();
        waitFor(checklist::isFinishing);

        // Clearing the session lets the same app sign in as the customer, who then looks up
        // schedule SC-2001.
        new AppPreferences(app).clearSession();
        HomeActivity customer = Robolectric.buildActivity(HomeActivity.class, signIn("customer@innomaint.test", "customer123")).setup().get();
        RecyclerView schedules = ScheduleJobsTest.openScheduleList(customer);
        View[] row = new View[1];
        // The schedule list may still be filling, so the scan repeats on each poll and keeps the
        // last row whose text contains SC-2001.
        waitFor(() -> {
            for (int i = 0; i < schedules.getAdapter().getItemCount(); i++) {
                row[0] = ScheduleJobsTest.allText(rowAt(schedules, i)).contains("SC-2001") ? rowAt(schedules, i) : row[0];
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.item_layout).performClick();
        ScheduleDetailsActivity details = Robolectric.buildActivity(ScheduleDetailsActivity.class, shadowOf(customer).getNextStartedActivity()).setup().get();
        RecyclerView tasks = details.findViewById(R.id.recycle_tasks);
        // The raise ticket link on the first task row becomes visible only once the schedule's
        // tasks have loaded.
        waitFor(() -> tasks.getAdapter() != null && rowAt(tasks, 0).findViewById(R.id.txt_raise_ticket).getVisibility() == View.VISIBLE);
        rowAt(tasks, 0).findViewById(R.id.txt_raise_ticket).performClick();
        ScheduleRaiseTicketActivity raise = Robolectric.buildActivity(ScheduleRaiseTicketActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView problems = raise.findViewById(R.id.in_rv_view).findViewById(R.id.rv_view);
        // Both checklist items are listed, and row 1 must show the item's name next to its problem
        // comment.
        waitFor(() -> problems.getAdapter() != null && problems.getAdapter().getItemCount() == 2);
        String shown = ScheduleJobsTest.allText(rowAt(problems, 1));
        assertTrue(shown, shown.contains("Pressure in range") && shown.contains("Reads 2 bar low"));
    }

    @Test
    public void historyRowsNameTheTasksStatus() {
        // With 4003 at status 8, tab 4 lists two rows: row 0 reads "Completed with problems" and
        // row 1 reads "Completed".
        store("my_tasks", "4003").addProperty("task_status", 8);
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        RecyclerView list = taskList(home, 4);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Completed with problems", text(rowAt(list, 0), R.id.txt_task_status));
        assertEquals("Completed", text(rowAt(list, 1), R.id.txt_task_status));
    }

    @Test
    public void withoutAttendanceManagementATaskIsAcceptedWithoutPunchingIn() {
        // The feature flag is turned off on the server and Home is built without the punched-in
        // flag that home() sets, so the accept must succeed without attendance.
        server.store().object("settings").getAsJsonObject("features").addProperty("features_attendance_management", 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("engineer@innomaint.test", "engineer123")).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        rowAt(taskList(home, 0), 0).findViewById(R.id.txt_accept).performClick();
        answerTentativeTime();
        waitFor(() -> store("my_tasks", "4001").get("task_status").getAsInt() == 2);
    }

    @Test
    public void withScheduleQrCodesAnAssetTaskStartsOnlyWithItsAssetsCode() {
        // With is_service_based_on set to 1, starting 4003 first asks for a QR scan of its asset.
        store("my_tasks", "4003").addProperty("is_service_based_on", 1);
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        rowAt(taskList(home, 1), 0).findViewById(R.id.txt_start_task).performClick();
        Intent[] scan = new Intent[1];
        waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
            // Other for-result intents from Home are skipped; only the one aimed at
            // QRCodeSearchActivity is kept.
            scan[0] = next != null && next.intent.getComponent().getClassName().equals(QRCodeSearchActivity.class.getName()) ? next.intent : scan[0];
            return scan[0] != null;
        });
        assertEquals(4, scan[0].getIntExtra("search_type", 0));
        // A non-matching code must give the does-not-match label's toast, while the asset's own
        // code then lets the checklist start.
        shadowOf(home).receiveResult(scan[0], android.app.Activity.RESULT_OK, new Intent().putExtra("scanned_text", "QR-PUMP-1"));
        assertEquals(label("ASSIST_QR_CODE_DOES_NOT_MATCH"), latestToast());
        shadowOf(home).receiveResult(scan[0], android.app.Activity.RESULT_OK, new Intent().putExtra("scanned_text", "QR-AHU-9"));
        checklistStarted(this::waitFor, home);
    }

    @Test
    public void monitoringListsTheMetersTakesAReadingAndShowsTheHistory() {
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_more);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting More opens a dialog whose list holds the bottom sheet entries.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView entries = sheet.findViewById(R.id.rv_more_bottomsheet);
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            View entry = rowAt(entries, i);
            // Matching "ONITORING" or "onitoring" finds the entry in upper or title case; every
            // matching entry is clicked.
            if (textsOf(entry).contains("ONITORING") || textsOf(entry).contains("onitoring")) {
                entry.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        MonitoringFragment monitoring = (MonitoringFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        RecyclerView list = monitoring.requireView().findViewById(R.id.rv_view);
        // Two meters are listed; row 0 is meter 9001, whose stored value must become 1250.0 after
        // the update.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        rowAt(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_current_reading)).setText("1250");
        dialog.findViewById(R.id.btn_update).performClick();
        // One new reading brings the stored count to 3, so two readings were already seeded; the
        // history screen must then list all 3.
        waitFor(() -> server.store().list("meter_readings").size() == 3);
        assertEquals(1250.0, server.store().find("meter_points", "id", "9001").get("meter_value").getAsDouble(), 0);

        // The row's footer text opens that meter's reading history.
        rowAt(list, 0).findViewById(R.id.footer_text).performClick();
        Intent history = shadowOf(home).getNextStartedActivity();
        android.app.Activity detail = Robolectric.buildActivity(
                com.symera.innomaint.feature.monitoring.activity.MonitoringDetailActivity.class, history).setup().get();
        RecyclerView readings = detail.findViewById(R.id.rv_view);
        waitFor(() -> readings.getAdapter() != null && readings.getAdapter().getItemCount() == 3);
    }

    /** The checklist screen the start opened (skipping other screens Home started for a result). */
    static Intent checklistStarted(java.util.function.Consumer<java.util.function.BooleanSupplier> waitFor, HomeActivity home) {
        Intent[] found = new Intent[1];
        waitFor.accept(() -> {
            // Each poll takes one started-for-result intent and keeps it only if it targets the
            // checklist; intents without a component are skipped before the class name is read.
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().equals(TaskViewCheckListActivity.class.getName())) {
                found[0] = next.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String textsOf(View view) {
        // Concatenates text depth-first with no separator: a TextView returns its own text without
        // descending, and any other non-group view adds nothing. For example, a row holding "More"
        // and "Monitoring" yields "MoreMonitoring".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(textsOf(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void theTaskListAndTheSecurityDesksScannerShowWordsNotLabelKeys() {
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        rowAt(taskList(home, 0), 0);
        assertWordsNotKeys(home.getWindow().getDecorView(), "ASSIST_ACCEPT");
        // Clearing the session lets the security account sign in; the intent signIn returns is
        // used to build the scanner screen.
        new AppPreferences(app).clearSession();
        Intent scanner = signIn("security@innomaint.test", "security123");
        assertWordsNotKeys(Robolectric.buildActivity(SecurityScanActivity.class, scanner).setup().get().getWindow().getDecorView(), "ASSIST_QR_CODE_SCAN");
    }

    /** The screen shows the label's words and no label key. */
    private void assertWordsNotKeys(View screen, String key) {
        String shown = ScheduleJobsTest.allText(screen);
        // Passes only if the label's words appear and no text anywhere on the screen still
        // contains "ASSIST_"; the joined text is the failure message.
        assertTrue(shown, shown.contains(label(key)) && !shown.contains("ASSIST_"));
    }

    private JsonObject store(String list, String id) {
        return server.store().find(list, "id", id);
    }

    private HomeActivity home(String email, String password) {
        Intent next = signIn(email, password);
        // attendance is another area's job: the engineer punched in earlier
        new com.symera.innomaint.utils.AppPreferences(app).setPunchedIn(true);
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** The list of the tab at the index in My tasks, once its first page arrived. */
    private RecyclerView taskList(HomeActivity home, int tab) {
        shadowOf(Looper.getMainLooper()).idle();
        TaskTabsFragment tasks = (TaskTabsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((androidx.viewpager.widget.ViewPager) tasks.requireView().findViewById(R.id.viewpager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        TaskListFragment page = (TaskListFragment) tasks.getChildFragmentManager().getFragments().get(tab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = page.requireView().findViewById(R.id.rv_view);
        // Waits for any row at all, so an empty tab would keep this wait going.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    static View rowAt(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 4000 pixels makes the layout manager bind every row
        // that fits in that tall frame; findViewByPosition returns null for a position that was
        // not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View parent, int id) {
        // A view that is not a TextView throws ClassCastException, and a missing id throws
        // NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
