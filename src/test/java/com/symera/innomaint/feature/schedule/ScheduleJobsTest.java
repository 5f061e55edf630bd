/*
 * Drives each schedule screen from sign-in through Home. Every test starts with Room's cached
 * schedules cleared. details() signs in, opens the preventive maintenance list from Home's More
 * sheet and waits for the wanted reference. It then settles the list, taps the matching row and
 * builds ScheduleDetailsActivity from the started intent. From there the tests skip, reopen,
 * reschedule, read the work log, add comments and assign a loaner, then check the rows in the
 * server's store. The static helpers layout, text, allText and openScheduleList are shared with
 * ScheduleCloseTest.
 */
package com.symera.innomaint.feature.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.symera.innomaint.feature.schedule.activity.LoanerAssignActivity;
import com.symera.innomaint.feature.schedule.activity.RescheduleActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleCommentsActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleWorkLogActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each schedule job from the app's start against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest extends ServerTestCase {

    /** The Room database outlives a test in the same sandbox: start each test with no cached schedules. */
    @Before
    public void clearCachedSchedules() {
        InnomaintDatabase.getInstance(app).ticketDao().clearSchedules();
    }

    @Test
    public void listFromHomeShowsTheManagersSchedulesAndOpensDetails() {
        // The manager's account is the one whose schedules the list below is expected to show.
        HomeActivity home = home("manager@innomaint.test", "manager123");
        RecyclerView list = openScheduleList(home);
        // Three schedule rows are expected for the manager.
        waitFor(() -> rows(list) == 3);
        // endsWith allows any text before the reference in the id view.
        assertTrue(text(list.getChildAt(0), R.id.tv_sch_id).endsWith("SC-2001"));
        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        // The tap starts the details screen, read here from Home's started-activity queue.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void detailsShowTheScheduleItsTasksAndStatus() {
        ScheduleDetailsActivity details = details("SC-2001");
        RecyclerView tasks = details.findViewById(R.id.recycle_tasks);
        waitFor(() -> tasks.getAdapter() != null);
        // The tasks list is laid out so that allText can see its rows; the item count comes from
        // the adapter alone.
        layout(tasks);
        assertEquals(2, tasks.getAdapter().getItemCount());
        assertTrue(allText(tasks).contains("Inspect the compressor"));
        // The name is read from the window's decor view, since it sits outside the tasks list.
        assertEquals("Chiller quarterly service", text(details.getWindow().getDecorView(), R.id.txt_sch_name));
    }

    @Test
    public void skipWithCommentsMarksTheScheduleSkippedAndCloses() {
        ScheduleDetailsActivity details = details("SC-2001");
        shadowOf(details).clickMenuItem(R.id.menu_skip_schedule);
        // Idling lets the menu action show its dialog before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comments)).setText("Site closed");
        dialog.findViewById(R.id.btn_yes).performClick();
        // Finishing the details is the sign that the skip was saved.
        waitFor(details::isFinishing);
        assertEquals("Schedule skipped", latestToast());
        JsonObject row = server.store().find("schedules", "id", "2001");
        // The test expects status 6 and the typed text stored as comments.
        assertEquals(6, row.get("schedule_status").getAsInt());
        assertEquals("Site closed", row.get("comments").getAsString());
    }

    @Test
    public void reopenACompletedScheduleBackToAChosenTask() {
        // The status is set before the details open, so they load it and offer Reopen.
        server.store().find("schedules", "id", "2001").addProperty("schedule_status", 9);
        ScheduleDetailsActivity details = details("SC-2001");
        details.findViewById(R.id.btn_reopen).performClick();
        // The wait holds until the latest dialog has a comments field, so an earlier dialog, or
        // none, is not taken for the reopen dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edt_comments) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comments)).setText("Redo the check");
        ((RadioButton) dialog.findViewById(R.id.id_task_start_from)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
        dialog.findViewById(R.id.btn_yes).performClick();
        JsonObject row = server.store().find("schedules", "id", "2001");
        // The reopen is expected to set the status back to 2.
        waitFor(() -> row.get("schedule_status").getAsInt() == 2);
        assertEquals("Redo the check", row.get("commentsrejected").getAsString());
        // Spinner position 1 is expected to give current_sequence 2, the task the schedule
        // restarts from.
        assertEquals(2, row.get("current_sequence").getAsInt());
    }

    @Test
    public void rescheduleSavesTheNewDateAndTime() {
        ScheduleDetailsActivity details = details("SC-2001");
        shadowOf(details).clickMenuItem(R.id.menu_reschedule);
        Intent intent = shadowOf(details).getNextStartedActivity();
        RescheduleActivity reschedule = Robolectric.buildActivity(RescheduleActivity.class, intent).setup().get();
        reschedule.findViewById(R.id.tv_reschedule_date).performClick();
        // The picker's month is zero-based, so 11 is December, which the stored date below bears
        // out.
        reschedule.onDateSet(2026, 11, 20);
        // Hour 14 and minute 5 are stored zero-padded as "14:05:00".
        reschedule.onTimeSet(14, 5, 0);
        ((RadioButton) reschedule.findViewById(R.id.rb_type_upcoming)).setChecked(true);
        reschedule.findViewById(R.id.btn_submit).performClick();
        waitFor(reschedule::isFinishing);
        assertEquals("Schedule rescheduled", latestToast());
        JsonObject row = server.store().find("schedules", "id", "2001");
        assertEquals("2026-12-20", row.get("schedule_date").getAsString());
        assertEquals("14:05:00", row.get("schedule_time").getAsString());
        // The Upcoming choice is expected to store schedule_type 2.
        assertEquals(2, row.get("schedule_type").getAsInt());
        // the list shows the moved schedule and its details the new date and time
        ScheduleDetailsActivity moved = details("SC-2001");
        waitFor(() -> {
            // The decor view is laid out on each poll so the texts reflect the reloaded schedule.
            layout(moved.getWindow().getDecorView());
            // The details show the day, a short month name and the year, followed by the time.
            return allText(moved.getWindow().getDecorView()).contains("20-Dec-2026 14:05:00");
        });
    }

    @Test
    public void workLogFromTheMenuListsTheHistory() {
        ScheduleDetailsActivity details = details("SC-2001");
        shadowOf(details).clickMenuItem(R.id.menu_work_log);
        Intent intent = shadowOf(details).getNextStartedActivity();
        ScheduleWorkLogActivity log = Robolectric.buildActivity(ScheduleWorkLogActivity.class, intent).setup().get();
        RecyclerView list = log.findViewById(R.id.rv_view);
        // The seeded work log holds one entry.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layout(list);
        assertTrue(allText(list).contains("Schedule created"));
    }

    @Test
    public void commentsFromTheDetailsAreReadAndAdded() {
        ScheduleDetailsActivity details = details("SC-2001");
        details.findViewById(R.id.fab_comments).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        ScheduleCommentsActivity comments = Robolectric.buildActivity(ScheduleCommentsActivity.class, intent).setup().get();
        RecyclerView list = comments.findViewById(R.id.rv_view);
        // One comment is already in the store before anything is sent.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        ((EditText) comments.findViewById(R.id.edt_comments)).setText("Filters delivered");
        comments.findViewById(R.id.send).performClick();
        // Sending adds the typed comment as a second row, both in the list and in the store.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        assertTrue(allText(list).contains("Filters delivered"));
        assertEquals(2, server.store().list("schedule_comments").size());
        // stamped with the server's clock
        assertTrue(server.store().list("schedule_comments").get(1).getAsJsonObject().get("created_date").getAsString()
                .startsWith(java.time.LocalDate.now().toString()));
    }

    @Test
    public void loanerPickedInTheListIsAssignedToTheSchedule() {
        // nothing in the app stores the auto-schedule setting that offers the loaner button, nor
        // the asset fields the loaner rows read
        app.getSharedPreferences("innomaint_preferences", 0).edit().putBoolean("auto_schedule", true)
                .putString("asset_fields", "[]").commit();
        // The customer's schedule 2003 is the one the loaner tests use.
        ScheduleDetailsActivity details = details("customer@innomaint.test", "customer123", "SC-2003");
        // loanerIntent clicks the action button and returns whatever activity that click started.
        Intent intent = loanerIntent(details);
        LoanerAssignActivity loaner = Robolectric.buildActivity(LoanerAssignActivity.class, intent).setup().get();
        // The list sits inside the included in_rv_view layout, so it is found through that view.
        RecyclerView list = loaner.findViewById(R.id.in_rv_view).findViewById(R.id.rv_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        // The first row is the loaner the asserts below expect: 601.
        list.getChildAt(0).findViewById(R.id.cl_main).performClick();
        loaner.findViewById(R.id.btn_submit).performClick();
        waitFor(loaner::isFinishing);
        assertEquals("Loaner asset assigned", latestToast());
        assertEquals(601, server.store().find("schedules", "id", "2003").get("fk_equipment_traceability_loaner_id").getAsInt());
        // The link is stored both ways: the schedule holds the loaner id, and the loaner holds the
        // schedule id as a string.
        assertEquals("2003", server.store().find("loaner_assets", "id", "601").get("assigned_schedule_id").getAsString());
    }

    // ---- rules and error paths

    @Test
    public void detailsOpenedFromAnIdLoadTheScheduleFromTheServer() {
        signIn("manager@innomaint.test", "manager123");
        // as a notification of type 11 opens it
        Intent intent = new Intent(app, ScheduleDetailsActivity.class).putExtra("schedule_id", "{\"id\":\"2002\"}");
        ScheduleDetailsActivity details = Robolectric.buildActivity(ScheduleDetailsActivity.class, intent).setup().get();
        // The name appears only once the server's schedule has loaded.
        waitFor(() -> "Lift monthly check".equals(text(details.getWindow().getDecorView(), R.id.txt_sch_name)));
    }

    @Test
    public void skipWithoutCommentsIsRefusedOnTheDevice() {
        ScheduleDetailsActivity details = details("SC-2001");
        shadowOf(details).clickMenuItem(R.id.menu_skip_schedule);
        shadowOf(Looper.getMainLooper()).idle();
        // Yes is clicked with the comments left empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog stays open and the stored status is unchanged at 1, so the refusal happened
        // on the device.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.store().find("schedules", "id", "2001").get("schedule_status").getAsInt());
    }

    @Test
    public void rescheduleWithoutADateIsRefusedOnTheDevice() {
        ScheduleDetailsActivity details = details("SC-2001");
        shadowOf(details).clickMenuItem(R.id.menu_reschedule);
        RescheduleActivity reschedule = Robolectric.buildActivity(RescheduleActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Submitting with no date chosen is refused: the screen stays open and the stored date is
        // unchanged.
        reschedule.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!reschedule.isFinishing());
        assertEquals("2026-12-16", server.store().find("schedules", "id", "2001").get("schedule_date").getAsString());
    }

    // ---- helpers

    /** Signs in as the manager, opens the schedule list from Home and the row's details. */
    private ScheduleDetailsActivity details(String reference) {
        // The manager's account is the default for every details lookup that names no account.
        return details("manager@innomaint.test", "manager123", reference);
    }

    private ScheduleDetailsActivity details(String email, String password, String reference) {
        HomeActivity home = home(email, password);
        RecyclerView list = openScheduleList(home);
        // Both a row and the wanted reference must be present, since the list can show rows before
        // the one sought arrives.
        waitFor(() -> rows(list) > 0 && allText(list).contains(reference));
        // the list shows its cached rows, then the server's: they settle before one is tapped
        settle();
        // The list is laid out again after settling, so the children read below are the final
        // rows.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_sch_id).contains(reference)) {
                // Every row whose id text contains the reference is clicked.
                list.getChildAt(i).findViewById(R.id.item_layout).performClick();
            }
        }
        // Only the first started intent is used to build the details.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ScheduleDetailsActivity details = Robolectric.buildActivity(ScheduleDetailsActivity.class, intent).setup().get();
        // A tasks adapter is the sign that the details have loaded before they are returned.
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.recycle_tasks)).getAdapter() != null);
        return details;
    }

    /** The loaner button of the details, as the schedule offers it. */
    private Intent loanerIntent(ScheduleDetailsActivity details) {
        View button = details.findViewById(R.id.btn_action);
        // The button is clicked with no visibility wait, so the caller relies on the schedule
        // already offering it.
        button.performClick();
        return shadowOf(details).getNextStartedActivity();
    }

    private HomeActivity home(String email, String password) {
        Intent next = signIn(email, password);
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** The preventive maintenance list, from Home's More sheet. */
    public static RecyclerView openScheduleList(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_more);
        // Idling lets the More sheet's dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView more = sheet.findViewById(R.id.rv_more_bottomsheet);
        // The sheet's list creates its rows only during layout.
        layout(more);
        for (int i = 0; i < more.getChildCount(); i++) {
            // Rows are matched on all of their text, so the label can sit in any nested TextView.
            if (allText(more.getChildAt(i)).contains("Preventive maintenance")) {
                more.getChildAt(i).performClick();
            }
        }
        // Idling lets the list screen open before its RecyclerView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.rv_view);
        assertTrue(list != null);
        return list;
    }

    /**
     * Counts only children that have a tv_sch_id, so other kinds of row are skipped; the list is
     * laid out first so that new rows exist.
     */
    private static int rows(RecyclerView list) {
        layout(list);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_sch_id) != null) {
                rows++;
            }
        }
        return rows;
    }

    public static void layout(View view) {
        // An exact 1080 by 4000 size gives the view a tall bounds, so a RecyclerView creates more
        // rows than a normal screen height would allow.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    static String text(View root, int id) {
        // A missing id gives a NullPointerException, and a view that is not a TextView gives a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth-first: a TextView gives its own text, a group joins its children's
     * text each followed by a space, and any other view gives an empty string; a group holding
     * TextViews "A" and "B" gives "A B ".
     */
    public static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(allText(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return texts.toString();
    }
}
