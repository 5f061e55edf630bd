/*
 * Tests the engineer's assigned tickets, reached from Home's ticket switch and then a count tile,
 * by driving the real screens against the test server. The cases are accept, reject, check-in and
 * check-out, comments and request for support. openAssignedList signs in, marks the engineer
 * punched in, opens the tile and waits until a TicketListFragment with rows is found. rowOf then
 * picks a row by its ticket id. Each screen that a click starts is built from the recorded intent,
 * and every outcome is checked in the server's ticket rows. find and rowOf are static so that
 * AssetMapTest can use them too.
 */
package com.symera.innomaint.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsCommentActivity;
import com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.innomaint.feature.ticket.activity.attend.TicketReqForSupportActivity;
import com.symera.innomaint.ticket.list.TicketListFragment;
import com.symera.innomaint.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * The engineer's assigned tickets, from Home: the list, accept and reject.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerTicketsTest extends ServerTestCase {

    @Test
    public void homeListsTheNewAssignmentAndAcceptStoresItWithTheTentativeTime() {
        TicketListFragment list = openAssignedList();
        View row = rowOf(list, "TK-1001");
        assertEquals("Assigned", ((TextView) row.findViewById(R.id.txt_ticket_status)).getText().toString());
        row.findViewById(R.id.tv_label_accept).performClick();
        // Fills in the tentative time that accepting asks for; the value is later checked as a
        // stored date-time string.
        answerTentativeTime();
        // Accepting sets the engineer's status on the ticket to 3 and the ticket's own status to
        // 2.
        waitFor(() -> ticket("1001").get("service_engineer_ticket_status").getAsInt() == 3);
        // Waits for the reply's toast as well, so the screen has finished handling the accept
        // before the rows are checked.
        waitFor(() -> latestToast() != null);
        assertEquals(2, ticket("1001").get("ticket_status").getAsInt());
        // Checks only the shape of the stored value: date and time with the seconds at 00,
        // followed by a signed four-digit zone offset.
        assertTrue(ticket("1001").get("tentative_date_time").getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:00[+-]\\d{4}"));
    }

    @Test
    public void aGenericTicketIsListedUnderItsTitle() {
        // Changed before the list opens, so the row is bound as a type-2 ticket and its title
        // shows the stored text "Not cooling".
        ticket("1001").addProperty("ticket_type", 2);
        View row = rowOf(openAssignedList(), "TK-1001");
        assertEquals("Not cooling", ((TextView) row.findViewById(R.id.txt_ticket_title)).getText().toString());
    }

    @Test
    public void rejectAsksForAReasonAndReleasesTheTicket() {
        TicketListFragment list = openAssignedList();
        rowOf(list, "TK-1001").findViewById(R.id.tv_label_reject).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        // The empty reason is refused with a toast, and the engineer's status stays at 2.
        assertEquals(label("ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), latestToast());
        assertEquals(2, ticket("1001").get("service_engineer_ticket_status").getAsInt());

        ((EditText) dialog.findViewById(R.id.edt_comments)).setText("Not my site");
        dialog.findViewById(R.id.btn_yes).performClick();
        // With a reason given, the status becomes 4, and the same row also stores the reason and
        // assigned_status 18.
        waitFor(() -> ticket("1001").get("service_engineer_ticket_status").getAsInt() == 4);
        assertEquals("Not my site", ticket("1001").get("reason_to_reject").getAsString());
        assertEquals(18, ticket("1001").get("assigned_status").getAsInt());
        // Polls the row until the list has redrawn it with the "Released" label.
        waitFor(() -> "Released".equals(((TextView) rowOf(list, "TK-1001").findViewById(R.id.txt_ticket_status)).getText().toString()));
    }

    @Test
    public void theEngineerChecksInWithTheTicketsQrCodeAndChecksOut() {
        TicketListFragment list = openAssignedList(R.id.txt_value_in_progress);
        // Clicking the card records an intent, and the detail screen is built from it.
        rowOf(list, "TK-1002").findViewById(R.id.cv_parent).performClick();
        Intent open = shadowOf(list.requireActivity()).getNextStartedActivity();
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class, open).setup().get();
        // The check-in panel appears only after the detail screen has loaded the ticket.
        waitFor(() -> screen.findViewById(R.id.cl_check_in_view_layout).getVisibility() == View.VISIBLE);

        // the device stands at the asset
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(12.9353);
        here.setLongitude(77.6246);
        // Sends the position straight to the screen's location callback, so no location provider
        // is needed.
        screen.onLocationChanged(here);
        screen.findViewById(R.id.btn_check_in).performClick();
        Intent[] started = new Intent[1];
        // Pops recorded intents until one carries search_type, which is the scanner launch.
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null && started[0].hasExtra("search_type"));
        Intent scan = started[0];
        // The intent's text is the failure message, so a wrong intent shows what was started.
        assertEquals(scan.toString(), 4, scan.getIntExtra("search_type", 0));
        // Returns the scanned QR text as though the scanner had read it.
        shadowOf(screen).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("scanned_text", "QR-LF1"));
        waitFor(() -> ticket("1002").get("isAlreadyCheckedIn").getAsInt() != 0);
        // Check-in sets the engineer's status on the ticket to 5.
        assertEquals(5, ticket("1002").get("service_engineer_ticket_status").getAsInt());
        waitFor(() -> screen.findViewById(R.id.cl_completion_options).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.btn_check_out).performClick();
        // Check-out sets the flag back to 0 and writes a non-empty checkout_time on the first
        // check-in row.
        waitFor(() -> ticket("1002").get("isAlreadyCheckedIn").getAsInt() == 0);
        assertTrue(server.store().list("ticket_checkins").get(0).getAsJsonObject().get("checkout_time").getAsString().length() > 0);
    }

    @Test
    public void theAttendingEngineerCommentsFromTheTicketMenu() {
        TicketListFragment list = openAssignedList(R.id.txt_value_in_progress);
        rowOf(list, "TK-1002").findViewById(R.id.cv_parent).performClick();
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class,
                shadowOf(list.requireActivity()).getNextStartedActivity()).setup().get();
        // Clicks More again on every poll until a popup exists, since the first clicks may land
        // before the screen has loaded.
        waitFor(() -> {
            screen.findViewById(R.id.tv_more).performClick();
            return ShadowPopupMenu.getLatestPopupMenu() != null;
        });
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the item whose id is 4, which starts the
        // comment screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(4));
        TicketsCommentActivity comments = Robolectric.buildActivity(TicketsCommentActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) comments.findViewById(R.id.edt_comments)).setText("Ordered new rollers");
        comments.findViewById(R.id.iv_comment).performClick();
        waitFor(() -> server.store().find("ticket_comments", "comments", "Ordered new rollers") != null);
        // The comment is stored against ticket 1002, the ticket the screen was opened for.
        assertEquals("1002", server.store().find("ticket_comments", "comments", "Ordered new rollers").get("fk_ticket_id").getAsString());
    }

    @Test
    public void requestForSupportNeedsCommentsAndReleasesTheTicket() {
        // Seeds the ticket as already checked in, with status 5, a non-zero flag and a check-in
        // time, so the detail screen offers request for support.
        ticket("1002").addProperty("service_engineer_ticket_status", 5);
        ticket("1002").addProperty("isAlreadyCheckedIn", 7);
        ticket("1002").addProperty("checkin_time", "2026-12-13 10:30:00");
        TicketListFragment list = openAssignedList(R.id.txt_value_in_progress);
        rowOf(list, "TK-1002").findViewById(R.id.cv_parent).performClick();
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class,
                shadowOf(list.requireActivity()).getNextStartedActivity()).setup().get();
        // Waits for the click listener as well as visibility, since clicking before the listener
        // is set would start nothing.
        waitFor(() -> screen.findViewById(R.id.cl_req_for_support).getVisibility() == View.VISIBLE && screen.findViewById(R.id.cl_req_for_support).hasOnClickListeners());
        screen.findViewById(R.id.cl_req_for_support).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        TicketReqForSupportActivity support = Robolectric.buildActivity(TicketReqForSupportActivity.class, open).setup().get();

        // An empty comment is refused with a toast, and the screen does not finish.
        support.findViewById(R.id.btn_submit).performClick();
        assertEquals(label("ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), latestToast());
        ((EditText) support.findViewById(R.id.edt_comments)).setText("Needs a second pair of hands");
        support.findViewById(R.id.btn_submit).performClick();
        waitFor(support::isFinishing);
        assertEquals(4, ticket("1002").get("service_engineer_ticket_status").getAsInt());
        assertEquals("Needs a second pair of hands", ticket("1002").get("support_comments").getAsString());
        // The screen finishes with assign_status 3 in its result, and the ticket is released to
        // status 4 with the comment stored.
        assertEquals(3, shadowOf(support).getResultIntent().getIntExtra("assign_status", 0));
    }

    TicketListFragment openAssignedList() {
        // Opens the new-assignments tile.
        return openAssignedList(R.id.txt_value_new);
    }

    /**
     * Opens the tile with the given id, such as new or in progress, and returns its list once at
     * least one row has loaded.
     */
    TicketListFragment openAssignedList(int tile) {
        Intent home = signIn("engineer@innomaint.test", "engineer123");
        new AppPreferences(app).setPunchedIn(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // the dashboard's ticket switch, then its "new" count
        activity.findViewById(R.id.btn_ticket).performClick();
        activity.findViewById(tile).performClick();
        TicketListFragment[] found = new TicketListFragment[1];
        // The finder runs again on every poll because the fragment is added asynchronously; the
        // array lets the lambda hand its result back.
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager())) != null
                && ((RecyclerView) found[0].requireView().findViewById(R.id.rv_view)).getAdapter().getItemCount() > 0);
        return found[0];
    }

    /**
     * Searches depth-first, through each fragment and then the children of every fragment that is
     * added. It returns the first TicketListFragment it meets, or null when there is none.
     */
    static TicketListFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TicketListFragment) {
                return (TicketListFragment) fragment;
            }
            // getChildFragmentManager throws on a fragment that is not attached, so only fragments
            // that are added are searched.
            if (fragment.isAdded()) {
                TicketListFragment inner = find(fragment.getChildFragmentManager());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Lays the list out at 1080 by 1920 so that rows exist as child views, then matches the
     * ticket-id text exactly. Only rows that fit in that height are searched; any other id fails
     * with an AssertionError.
     */
    static View rowOf(TicketListFragment list, String ticketId) {
        RecyclerView recycler = list.requireView().findViewById(R.id.rv_view);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (ticketId.equals(((TextView) row.findViewById(R.id.txt_ticket_id)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + ticketId);
    }

    /**
     * Looks up the server's ticket row by its id; the tests read it for assertions and set
     * properties on it to seed a case.
     */
    JsonObject ticket(String id) {
        return server.store().find("tickets", "id", id);
    }
}
