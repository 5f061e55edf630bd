/*
 * Checks the appointment flows of a maintenance schedule: booking a day, confirming or
 * rescheduling that booking, and the requester's answer to a reschedule. Each test signs in, opens
 * the schedule list from Home's More menu, and taps into a ScheduleDetailsActivity through the
 * schedule helper. It then builds each screen that a button starts from its recorded intent and
 * delivers results by hand with receiveResult. The AppointmentReqActivity and
 * AppointmentRescheduleActivity companions hold static date state that the screens share, so it is
 * reset before each screen is built. The outcome is read from the store's appointments records,
 * keyed by scheduleref, and its appointment_schedules records, keyed by id; the tests expect
 * status 1 for requested, 2 for confirmed and 3 for rescheduled.
 */
package com.symera.innomaint.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.feature.MoreMenuTestCase;
import com.symera.innomaint.feature.appointment.activity.AppointmentReqActivity;
import com.symera.innomaint.feature.appointment.activity.AppointmentRescheduleActivity;
import com.symera.innomaint.feature.appointment.activity.SelectScheduleActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleDetailsActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An appointment requested for a schedule, then confirmed or rescheduled. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRequestTest extends MoreMenuTestCase {

    @Test
    public void bookingFromTheScheduleSendsThePickedDay() {
        AppointmentReqActivity request = bookingScreen();
        // Submit refuses to go on without a picked day, as bookingWithoutADayIsRefusedOnTheDevice
        // shows, so a day is chosen first.
        pickLastDay(request);
        request.findViewById(R.id.btn_submit).performClick();
        waitFor(request::isFinishing);
        assertEquals("Appointment requested", latestToast());
        JsonObject appointment = server.store().find("appointments", "scheduleref", "104");
        assertEquals(1, appointment.get("appointment_status").getAsInt());
        // Booking sets status 1 both on the new appointment and on schedule 104 itself.
        assertEquals(1, server.store().find("appointment_schedules", "id", "104").get("appointment_status").getAsInt());
    }

    @Test
    public void aBookedAppointmentsRowNamesItsSchedule() {
        AppointmentReqActivity request = bookingScreen();
        pickLastDay(request);
        request.findViewById(R.id.btn_submit).performClick();
        waitFor(request::isFinishing);
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_APPOINTMENT");
        // The pager's first child is the first page's view; its list holds the requested
        // appointments that the manager sees.
        RecyclerView requested = (RecyclerView) ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.rv_view);
        rowsOf(requested, 3);
        // The booking just made appears as APT-0004, and its row names the schedule SCH-104.
        assertTrue(contains(rowWith(requested, "APT-0004"), "SCH-104"));
    }

    @Test
    public void confirmFromTheScheduleConfirmsTheAppointment() {
        ScheduleDetailsActivity details = schedule("customer@innomaint.test", "customer123", "SCH-101", R.id.btn_confirm);
        details.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm opens a comment dialog rather than sending at once.
        View root = shownDialog(details).requireView();
        ((EditText) root.findViewById(R.id.edt_comments)).setText("See you then");
        root.findViewById(R.id.btn_yes).performClick();
        // Confirmation shows nothing that can be waited on here, so the store itself is polled
        // until the status reaches 2; the comment is kept as confirm_comment.
        waitFor(() -> server.store().find("appointments", "scheduleref", "101").get("appointment_status").getAsInt() == 2);
        assertEquals("See you then", server.store().find("appointments", "scheduleref", "101").get("confirm_comment").getAsString());
        assertEquals(2, server.store().find("appointment_schedules", "id", "101").get("appointment_status").getAsInt());
    }

    @Test
    public void rescheduleFromTheScheduleOffersOtherDaysAndTheRequesterPicksOne() {
        AppointmentRescheduleActivity reschedule = rescheduleScreen();
        pickLastDay(reschedule);
        ((EditText) reschedule.findViewById(R.id.edt_comments)).setText("Engineer away that day");
        reschedule.findViewById(R.id.btn_submit).performClick();
        waitFor(reschedule::isFinishing);
        JsonObject appointment = server.store().find("appointments", "scheduleref", "102");
        assertEquals(3, appointment.get("appointment_status").getAsInt());
        // The schedule's offered range holds one entry, the day picked on the reschedule screen.
        assertEquals(1, server.store().find("appointment_schedules", "id", "102").getAsJsonArray("appointment_date_range_display").size());
        // the rescheduled row shows the offered day, not the one first requested
        String offered = appointment.get("appointment_date").getAsString();
        assertFalse("12/06/2024".equals(offered));
        // the requester's schedule row reads the offered day as its appointment date
        String shown = LocalDate.parse(offered, DateTimeFormatter.ofPattern("dd/MM/yyyy")).format(DateTimeFormatter.ofPattern("MMM dd, EEEE"));
        // The AMC customer, who made the request, now opens the schedule list to answer the
        // reschedule.
        RecyclerView list = openFromMore("amc@innomaint.test", "amc123", "ASSIST_PREVENTIVE_MAINTENANCE").findViewById(R.id.rv_view);
        rowsOf(list, 1);
        // the list shows its stored rows until the server's reply replaces them
        waitFor(() -> contains(list, "SCH-102") && contains(rowWith(list, "SCH-102"), label("ASSIST_APPOINTMENT_DATE") + ": " + shown));
        // This clears the days picked on the first reschedule screen from the shared static set,
        // so the answering screen starts with none.
        AppointmentRescheduleActivity.Companion.getSelectedDates().clear();
        ScheduleDetailsActivity details = schedule("amc@innomaint.test", "amc123", "SCH-102", R.id.btn_action);
        details.findViewById(R.id.btn_action).performClick();
        // The started intent is kept so the answer's result can be delivered back to the details
        // screen later.
        Intent pick = nextStarted(details);
        AppointmentRescheduleActivity answer = Robolectric.buildActivity(AppointmentRescheduleActivity.class, pick).setup().get();
        pickLastDay(answer);
        // The available-date label appears only once a day has been picked.
        assertTrue(answer.findViewById(R.id.tv_available_date).isShown());
        ((EditText) answer.findViewById(R.id.edt_comments)).setText("That day suits");
        answer.findViewById(R.id.btn_submit).performClick();
        waitFor(answer::isFinishing);
        assertEquals(offered, appointment.get("appointment_date").getAsString());
        // Once the requester accepts, the status is back to 1 and the date is still the one that
        // was offered.
        assertEquals(1, appointment.get("appointment_status").getAsInt());
        // the details show one appointment date, the picked day
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, shadowOf(answer).getResultIntent());
        RecyclerView rows = details.findViewById(R.id.rv_schedule_details);
        rowsOf(rows, 1);
        int dates = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            dates += contains(rows.getChildAt(i), label("ASSIST_APPOINTMENT_DATE")) ? 1 : 0;
        }
        // Exactly one detail row carries the appointment-date label, so the old date is not listed
        // next to the new one.
        assertEquals(1, dates);
        assertTrue(contains(rowWith(rows, label("ASSIST_APPOINTMENT_DATE")), shown));
    }

    @Test
    public void aRescheduledAppointmentsStatusReadsRescheduled() {
        // Setting status 3 on schedule 102 directly in the store, before sign-in, lets the list
        // show a rescheduled state without running the reschedule flow.
        server.store().find("appointment_schedules", "id", "102").addProperty("appointment_status", 3);
        HomeActivity home = openFromMore("amc@innomaint.test", "amc123", "ASSIST_PREVENTIVE_MAINTENANCE");
        RecyclerView list = home.findViewById(R.id.rv_view);
        rowsOf(list, 1);
        waitFor(() -> contains(list, "SCH-102"));
        // The expected text is built from the localized labels the splash stored, as in "status
        // label: rescheduled label".
        assertTrue(contains(rowWith(list, "SCH-102"), label("ASSIST_APPOINTMENT_STATUS") + ": " + label("ASSIST_RESCHEDULED")));
    }

    // ---- rules and error paths

    @Test
    public void bookingWithoutADayIsRefusedOnTheDevice() {
        AppointmentReqActivity request = bookingScreen();
        request.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen stays open and the store has no appointment for schedule 104, since find
        // returned null.
        assertFalse(request.isFinishing());
        assertEquals(null, server.store().find("appointments", "scheduleref", "104"));
    }

    @Test
    public void confirmWithoutACommentIsRefusedOnTheDevice() {
        ScheduleDetailsActivity details = schedule("customer@innomaint.test", "customer123", "SCH-101", R.id.btn_confirm);
        details.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = shownDialog(details).requireView();
        root.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment dialog is still visible and the appointment is still at status 1.
        assertTrue(shownDialog(details).isVisible());
        assertEquals(1, server.store().find("appointments", "scheduleref", "101").get("appointment_status").getAsInt());
    }

    /** No screen opens the request with appointment_from 2 (the schedule picker): opened here as that branch reads it. */
    @Test
    public void aScheduleFromThePickerIsBooked() {
        signIn("amc@innomaint.test", "amc123");
        AppointmentReqActivity.Companion.setDates(new Date[0]);
        // appointment_type 1 and appointment_from 2 select the branch in which the schedule is
        // chosen through SelectScheduleActivity.
        Intent intent = new Intent(app, AppointmentReqActivity.class).putExtra("appointment_type", 1).putExtra("appointment_from", 2);
        AppointmentReqActivity request = Robolectric.buildActivity(AppointmentReqActivity.class, intent).setup().get();
        request.findViewById(R.id.et_schedule).performClick();
        Intent pick = nextStarted(request);
        SelectScheduleActivity picker = Robolectric.buildActivity(SelectScheduleActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_view);
        // The picker offers exactly one schedule to this user.
        assertEquals(1, rowsOf(list, 1));
        list.getChildAt(0).findViewById(R.id.layout_schedule).performClick();
        // Tapping a row finishes the picker at once, with its choice in the result intent.
        assertTrue(picker.isFinishing());
        shadowOf(request).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Once the result is delivered, the schedule field names SCH-104.
        assertTrue(((EditText) request.findViewById(R.id.et_schedule)).getText().toString().contains("SCH-104"));
        pickLastDay(request);
        request.findViewById(R.id.btn_submit).performClick();
        waitFor(request::isFinishing);
        assertEquals(1, server.store().find("appointments", "scheduleref", "104").get("appointment_status").getAsInt());
    }

    @Test
    public void rescheduleNeedsADayThenAComment() {
        AppointmentRescheduleActivity reschedule = rescheduleScreen();
        waitFor(() -> reschedule.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        reschedule.findViewById(R.id.btn_submit).performClick();
        // The toast for a missing day is kept so the second attempt can be shown to raise a
        // different one, the one asking for a comment.
        String noDay = latestToast();
        pickLastDay(reschedule);
        reschedule.findViewById(R.id.btn_submit).performClick();
        assertTrue(!noDay.equals(latestToast()));
        assertFalse(reschedule.isFinishing());
        // With a day but no comment the screen stays open and the appointment is still at status
        // 1.
        assertEquals(1, server.store().find("appointments", "scheduleref", "102").get("appointment_status").getAsInt());
    }

    // ---- helpers

    /** The AMC customer opens the schedule from Home's list and taps Book an appointment. */
    private AppointmentReqActivity bookingScreen() {
        // The static dates are emptied so that no days from an earlier screen carry over into the
        // booking.
        AppointmentReqActivity.Companion.setDates(new Date[0]);
        ScheduleDetailsActivity details = schedule("amc@innomaint.test", "amc123", "SCH-104", R.id.btn_action);
        details.findViewById(R.id.btn_action).performClick();
        return Robolectric.buildActivity(AppointmentReqActivity.class, nextStarted(details)).setup().get();
    }

    /** The customer admin opens the schedule whose appointment waits and taps Reschedule. */
    private AppointmentRescheduleActivity rescheduleScreen() {
        AppointmentRescheduleActivity.Companion.getSelectedDates().clear();
        ScheduleDetailsActivity details = schedule("customer@innomaint.test", "customer123", "SCH-102", R.id.btn_reschedule);
        details.findViewById(R.id.btn_reschedule).performClick();
        return Robolectric.buildActivity(AppointmentRescheduleActivity.class, nextStarted(details)).setup().get();
    }

    /** The schedule's details opened from Home's schedule list, once the button the job needs is offered. */
    private ScheduleDetailsActivity schedule(String email, String password, String reference, int button) {
        HomeActivity home = openFromMore(email, password, "ASSIST_PREVENTIVE_MAINTENANCE");
        RecyclerView list = home.findViewById(R.id.rv_view);
        rowsOf(list, 1);
        waitFor(() -> contains(list, reference));
        // Every row that contains the reference is tapped; the details screen is then built from
        // the intent Home started.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), reference)) {
                list.getChildAt(i).findViewById(R.id.item_layout).performClick();
            }
        }
        ScheduleDetailsActivity details = Robolectric.buildActivity(ScheduleDetailsActivity.class, nextStarted(home)).setup().get();
        View view = details.findViewById(button);
        // The button is waited for until it is shown and clickable, because the details screen
        // decides which actions to offer only after its reply.
        waitFor(() -> view.isShown() && view.hasOnClickListeners());
        return details;
    }

    /** Taps the last day of the shown month grid (always ahead of today). */
    private void pickLastDay(Activity activity) {
        ViewPager months = activity.findViewById(R.id.month_value_view_pager);
        // Month pages are created only once the pager has an adapter, so the test waits for at
        // least one child.
        waitFor(() -> months.getAdapter() != null && months.getChildCount() > 0);
        RecyclerView grid = months.getChildAt(0).findViewById(R.id.gridCalendar);
        // The grid is expected to hold 42 cells, six weeks of seven days, and the last cell is the
        // day tapped.
        rowsOf(grid, 42);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.daysLayout).performClick();
        // Idling runs the work the tap posted, such as marking the day as selected, before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
