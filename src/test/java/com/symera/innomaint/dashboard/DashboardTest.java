/*
 * Signs users in through the test server, builds Home and checks its dashboard: tile counts
 * against the store, the calendar pages and their day cells, punch in and out, and mobile OTP
 * verification. Store rows are edited before Home is built, so the replies it fetches carry the
 * changes. Helpers find the DashboardFragment among Home's fragments, the list it places in
 * content_frame, and a day cell found by a recursive view search. Replies and page changes arrive
 * through main-looper work, so steps alternate taps with idle, settle and waitFor polling before
 * they assert.
 */
package com.symera.innomaint.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.utils.calendar.CalendarPageFragment;
import com.symera.innomaint.task.list.TaskListFragment;
import com.symera.innomaint.ticket.list.TicketListFragment;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.verification.MobileVerificationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** Home's dashboard: counts, calendar strip, punch in/out, and the mobile verification it offers. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ServerTestCase {

    /**
     * The two seconds of fake time after setup let delayed posts from Home's start run before a
     * test reads any view.
     */
    private HomeActivity home(String email, String password) {
        Intent next = signIn(email, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home;
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static DashboardFragment dashboard(HomeActivity home) {
        // Only Home's top-level fragments are searched, and the first DashboardFragment found is
        // returned.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardFragment) {
                return (DashboardFragment) fragment;
            }
        }
        // Failing with an AssertionError here gives a clear message instead of a
        // NullPointerException later.
        throw new AssertionError("no dashboard");
    }

    private static Fragment list(HomeActivity home) {
        // The list a tile or day tap opens is a child fragment of the dashboard in content_frame;
        // the result is null until one has been placed there.
        return dashboard(home).getChildFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void countsOfTheEngineersSchedulesAndTicketsAndATapOpensThatList() {
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        // The new tile is polled because the counts arrive asynchronously; the other two tiles are
        // read only once it shows 2.
        waitFor(() -> "2".equals(text(home, R.id.txt_value_new)));
        assertEquals("1", text(home, R.id.txt_value_in_progress));
        assertEquals("0", text(home, R.id.txt_value_overdue));
        // btn_ticket switches the tiles to ticket counts, so the in-progress tap below opens
        // TicketListFragment with ticket_type 2 and the label "In progress - 1".
        home.findViewById(R.id.btn_ticket).performClick();
        settle();
        home.findViewById(R.id.txt_value_in_progress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list(home) instanceof TicketListFragment);
        assertEquals(2, list(home).getArguments().getInt("ticket_type"));
        assertEquals("In progress - 1", text(home, R.id.tv_selected_status));
    }

    @Test
    public void anEngineersScheduleTileCountsTheTasksAndATapOpensTheTaskList() {
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        waitFor(() -> "2".equals(text(home, R.id.txt_value_new)));
        assertEquals("1", text(home, R.id.txt_value_in_progress));
        settle();
        // Without btn_ticket the tiles show the engineer's schedule counts, and the new tile opens
        // TaskListFragment with schedule_type 1.
        home.findViewById(R.id.txt_value_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list(home) instanceof com.symera.innomaint.task.list.TaskListFragment);
        assertEquals(1, list(home).getArguments().getInt("schedule_type"));
    }

    @Test
    public void aCustomersTilesCountTheWholeCompanyAndOpenTheScheduleList() {
        HomeActivity home = home("customer@innomaint.test", "customer123");
        // For the customer the overdue tile is polled to 1 before the new tile is read.
        waitFor(() -> "1".equals(text(home, R.id.txt_value_overdue)));
        // the new schedule and the four waiting for an appointment
        assertEquals("5", text(home, R.id.txt_value_new));
        settle();
        home.findViewById(R.id.txt_value_overdue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list(home) instanceof com.symera.innomaint.feature.schedule.list.ScheduleListFragment);
        // The overdue tile passes schedule_type 3, in the same argument the engineer's new tile
        // set to 1.
        assertEquals(3, list(home).getArguments().getInt("schedule_type"));
    }

    @Test
    public void calendarShowsTodaysEventCountAndTappingTheDayOpensItsItems() {
        // The date uses the default locale, and "dd" below gives two digits (for example "05"),
        // which is the text todayCell looks for.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // one of the engineer's schedules and three of their tasks fall on today: the count is the tasks the tap lists
        server.store().find("schedules", "id", "2001").addProperty("schedule_date", today);
        // The three tasks get today's date with a 10:00 time, so their stored value is "yyyy-MM-dd
        // HH:mm:ss".
        for (String id : new String[] {"4001", "4003", "4004"}) {
            server.store().find("my_tasks", "id", id).addProperty("schedule_date", today + " 10:00:00");
        }
        // The expected count comes from the store, not a constant, so tasks of user 1 already
        // dated today also count; startsWith matches dates with or without a time part.
        long tasks = server.store().list("my_tasks").asList().stream()
                .filter(e -> e.getAsJsonObject().get("assigned_user_id").getAsInt() == 1
                        && e.getAsJsonObject().get("schedule_date").getAsString().startsWith(today)).count();
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        String day = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
        waitForCalendar(home);
        View cell = todayCell(home, day);
        // Schedule 2001 also falls on today, but the badge must equal the task count alone, which
        // is the number of rows the tap lists.
        assertEquals(String.valueOf(tasks), countIn(cell));

        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list(home) instanceof TaskListFragment);
        // The day_code argument is "dd-MM-yyyy", while the store keeps "yyyy-MM-dd".
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()),
                list(home).getArguments().getString("day_code"));
        // the day's tasks are listed
        RecyclerView rows = list(home).requireView().findViewById(R.id.rv_view);
        // The adapter can be null or hold a partial list at first, so the test polls until it
        // exists and holds exactly the counted tasks.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == tasks);
    }

    @Test
    public void aCustomersDayTapListsOnlyThatDaysSchedules() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Schedule 2002 is moved to today; appointment schedules keep their own dates.
        server.store().find("schedules", "id", "2002").addProperty("schedule_date", today);
        // the schedules waiting for an appointment are listed only on their own day
        long expected = java.util.stream.Stream.concat(server.store().list("schedules").asList().stream(),
                server.store().list("appointment_schedules").asList().stream())
                .filter(e -> e.getAsJsonObject().get("schedule_date").getAsString().equals(today)).count();
        HomeActivity home = home("customer@innomaint.test", "customer123");
        waitForCalendar(home);
        todayCell(home, new SimpleDateFormat("dd", Locale.getDefault()).format(new Date())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list(home).requireView().findViewById(R.id.rv_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == expected);
        // settle runs any later replies, and the repeated assert then fails if rows were added
        // after the count first matched.
        settle();
        assertEquals(expected, rows.getAdapter().getItemCount());
    }

    @Test
    public void theCalendarCountsOnlyTheMonthItShows() {
        // the engineer's task falls on the first day of next month, which this month's grid shows too
        java.time.LocalDate first = java.time.LocalDate.now().plusMonths(1).withDayOfMonth(1);
        server.store().find("my_tasks", "id", "4001").addProperty("schedule_date", first + " 10:00:00");
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        waitForCalendar(home);
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.rv_calendar)).setCurrentItem(2);
        // Once the pager shows item 2, the "01" cell that todayCell finds there must show no
        // count.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> todayCell(home, "01") != null);
        // countIn returns "0" when no badge is visible, so a hidden badge passes too.
        assertEquals("0", countIn(todayCell(home, "01")));

        // After the next-month button, the "01" cell is polled until it counts the moved task.
        home.findViewById(R.id.btn_next_month).performClick();
        waitFor(() -> {
            View cell = todayCell(home, "01");
            return cell != null && "1".equals(countIn(cell));
        });
    }

    @Test
    public void eachTileCountsTheRowsOfTheListItOpens() {
        // a closed ticket that was overdue is in no tab but history
        server.store().find("tickets", "id", "1005").addProperty("overdue", 1);
        HomeActivity home = home("customer@innomaint.test", "customer123");
        // Any non-empty value means the counts have arrived.
        waitFor(() -> !"".equals(text(home, R.id.txt_value_new)));
        settle();
        // Each pass first switches the tiles to schedule or ticket counts, then checks all three
        // tiles of that mode.
        for (int type : new int[]{R.id.btn_schedule, R.id.btn_ticket}) {
            home.findViewById(type).performClick();
            settle();
            for (int tile : new int[]{R.id.txt_value_new, R.id.txt_value_in_progress, R.id.txt_value_overdue}) {
                // Integer.parseInt throws if a tile shows anything but a number.
                int count = Integer.parseInt(text(home, tile));
                home.findViewById(tile).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView rows = list(home).requireView().findViewById(R.id.rv_view);
                // The count is a fresh local on each pass, so the lambda can capture it; the list
                // must reach exactly that many rows.
                waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
            }
        }
    }

    @Test
    public void punchInThenOutSendsTheIdsAndFlipsTheControl() {
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        // The first tap punches in: the user's is_already_punch_in becomes 1 and AppPreferences
        // holds attendance log id 1.
        assertEquals("Punch in", text(home, R.id.txt_punch_status));
        home.findViewById(R.id.cl_punch_status).performClick();
        waitFor(() -> "Punch out".equals(text(home, R.id.txt_punch_status)));
        // This same object is read again after punching out, so the test relies on the server
        // updating the stored user in place.
        JsonObject engineer = server.store().find("users", "user_id", "1");
        assertEquals(1, engineer.get("is_already_punch_in").getAsInt());
        AppPreferences preferences = new AppPreferences(app);
        assertEquals(1, preferences.getAttendanceLogId());

        // The second tap punches out through log 1, whose status becomes "out", and the flag
        // returns to 0.
        home.findViewById(R.id.cl_punch_status).performClick();
        waitFor(() -> "Punch in".equals(text(home, R.id.txt_punch_status)));
        assertEquals("out", server.store().find("attendance_logs", "users_attendance_log_id", "1").get("status").getAsString());
        assertEquals(0, engineer.get("is_already_punch_in").getAsInt());
    }

    @Test
    public void anUnverifiedNumberIsVerifiedByTheOtpFromTheFirstDayTap() {
        // With contact_no_verify at 0, the first day tap shows the dialog tagged "Mobile
        // Verification" in the dashboard's child fragment manager instead of a list.
        server.store().find("users", "user_id", "1").addProperty("contact_no_verify", 0);
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        String day = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
        waitForCalendar(home);
        todayCell(home, day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MobileVerificationDialog dialog = (MobileVerificationDialog) dashboard(home).getChildFragmentManager().findFragmentByTag("Mobile Verification");
        assertNotNull(dialog);
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.mobNoEditText)).setText("4415550999");
        view.findViewById(R.id.getOtpButton).performClick();
        // Requesting a code adds one row to mobile_otps, and its mobile_otp value is read as the
        // right code.
        waitFor(() -> server.store().list("mobile_otps").size() == 1);
        String otp = server.store().list("mobile_otps").get(0).getAsJsonObject().get("mobile_otp").getAsString();

        ((EditText) view.findViewById(R.id.enterVerificationCodeEditText)).setText(otp.equals("000000") ? "111111" : "000000");
        view.findViewById(R.id.verifyButton).performClick();
        waitFor(() -> "The verification code is wrong".equals(latestToast()));

        ((EditText) view.findViewById(R.id.enterVerificationCodeEditText)).setText(otp);
        view.findViewById(R.id.verifyButton).performClick();
        JsonObject engineer = server.store().find("users", "user_id", "1");
        // The stored user is polled because the verify reply arrives asynchronously; the number
        // typed in the dialog must also be saved as contact_no.
        waitFor(() -> engineer.get("contact_no_verify").getAsInt() == 1);
        assertEquals("4415550999", engineer.get("contact_no").getAsString());
        // The app's own copy of the status is checked as well, in AppPreferences.
        waitFor(() -> new AppPreferences(app).getContactVerifyStatus() == 1);
    }

    /** The calendar loads a second after the counts arrive. */
    private void waitForCalendar(HomeActivity home) {
        // A non-empty new tile shows that the counts arrived; one second of fake time then lets
        // the calendar load, and the test polls until today's cell exists.
        waitFor(() -> !"".equals(text(home, R.id.txt_value_new)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> todayCell(home, new SimpleDateFormat("dd", Locale.getDefault()).format(new Date())) != null);
    }

    /** The day cell of the shown calendar page whose number is today's, or null. */
    private static View todayCell(HomeActivity home, String day) {
        for (Fragment fragment : dashboard(home).getChildFragmentManager().getFragments()) {
            // Only resumed pages with a view are searched, so other pages the pager keeps are
            // skipped; the first match wins.
            if (fragment instanceof CalendarPageFragment && fragment.isResumed() && fragment.getView() != null) {
                View found = cellWithDay(fragment.getView(), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View cellWithDay(View view, String day) {
        // A day cell is the parent of a TextView whose text equals the day and whose id's resource
        // entry name starts with "in_"; the id is looked up only when the text matches.
        if (view instanceof TextView && day.equals(((TextView) view).getText().toString())
                && view.getResources().getResourceEntryName(view.getId()).startsWith("in_")) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, returning the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cellWithDay(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String countIn(View cell) {
        // The cell's first visible ViewGroup child is its badge, and that badge's first child
        // holds the count text.
        ViewGroup group = (ViewGroup) cell;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup && child.getVisibility() == View.VISIBLE) {
                return ((TextView) ((ViewGroup) child).getChildAt(0)).getText().toString();
            }
        }
        // No visible badge reads as "0".
        return "0";
    }
}
