/*
 * Robolectric tests that walk the engineer from the home screen, through the in-progress ticket
 * list and the ticket screen, to the spare parts list of TK-1002, and then check the fake server's
 * store. requested seeds one spare request and one part in the store and must run before
 * openSpareParts, because the screens load their data while they are set up. Each hop between
 * screens builds the next activity from the intent the previous one recorded as started. row lays
 * out the parts list so that its first row exists, and both tests press that row's second action
 * button and answer the confirmation dialog.
 */
package com.symera.innomaint.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.innomaint.feature.ticket.spare_request.activity.SESparePartsListActivity;
import com.symera.innomaint.ticket.list.TicketListFragment;
import com.symera.innomaint.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The engineer's requested spares of a ticket: removing a saved one, and one already approved. */
@RunWith(RobolectricTestRunner.class)
public class SpareRemovalTest extends ServerTestCase {

    /** Ticket 1002 with a saved request of the status and one part of the part status. */
    private void requested(int requestStatus, int partStatus, int ticketStatus) {
        // The request's numeric id 9 is the same value the part below carries in requestID, and
        // both point at ticket 1002.
        JsonObject request = new JsonObject();
        request.addProperty("sparepartsRequestID", 9);
        request.addProperty("spareparts_request_id", "SR-0009");
        request.addProperty("fk_ticket_id", "1002");
        request.addProperty("spareparts_request_status", requestStatus);
        request.addProperty("sparepartsrequest_date", "2026-12-13 10:40:00");
        server.store().list("spare_requests").add(request);
        // The new part starts as a deep copy of the first seeded part, so it has every field that
        // part has without editing the stored original; only the fields below are then overridden.
        JsonObject part = server.store().list("spare_parts").get(0).getAsJsonObject().deepCopy();
        part.addProperty("sparepartsID", 9);
        part.addProperty("requestID", 9);
        part.addProperty("fk_ticket_id", "1002");
        part.addProperty("spareparts_name", "Bearing");
        part.addProperty("spareparts_request_status", partStatus);
        server.store().list("spare_parts").add(part);
        // The ticket is changed through the object the store's find returns, so the changes have
        // to come before any screen loads it.
        JsonObject ticket = server.store().find("tickets", "id", "1002");
        ticket.addProperty("service_engineer_ticket_status", ticketStatus);
        ticket.addProperty("isAlreadyCheckedIn", 7);
        ticket.addProperty("checkin_time", "2026-12-13 10:30:00");
    }

    /** Home, the in-progress tickets, TK-1002, its spare parts. */
    private SESparePartsListActivity openSpareParts() {
        // The engineer is also marked punched in before HomeActivity is built.
        signIn("engineer@innomaint.test", "engineer123");
        new AppPreferences(app).setPunchedIn(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_ticket).performClick();
        home.findViewById(R.id.txt_value_in_progress).performClick();
        // A one-slot array lets the lambda store the fragment it finds, since a lambda can only
        // capture effectively final locals.
        TicketListFragment[] list = new TicketListFragment[1];
        // The wait polls until a TicketListFragment exists anywhere in the fragment tree and its
        // list has at least one row.
        waitFor(() -> (list[0] = find(home.getSupportFragmentManager().getFragments())) != null
                && ((RecyclerView) list[0].requireView().findViewById(R.id.rv_view)).getAdapter().getItemCount() > 0);
        // The click goes to the card of the row showing TK-1002, which EngineerTicketsTest.rowOf
        // finds in the list.
        EngineerTicketsTest.rowOf(list[0], "TK-1002").findViewById(R.id.cv_parent).performClick();
        // Activities are not launched by themselves here, so the ticket screen is built from the
        // intent that home recorded as its next started activity.
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The spare request entry is clicked only once it is visible.
        waitFor(() -> screen.findViewById(R.id.cl_req_spare).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.cl_req_spare).performClick();
        SESparePartsListActivity spares = Robolectric.buildActivity(SESparePartsListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = spares.findViewById(R.id.rv_view);
        // The wait needs both an attached adapter and at least one part before settle lets the
        // remaining work finish.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        settle();
        return spares;
    }

    /**
     * A depth-first search that returns the first TicketListFragment, or null if there is none. It
     * descends only into added fragments, because getChildFragmentManager throws for a fragment
     * that is not attached.
     */
    private static TicketListFragment find(java.util.List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof TicketListFragment) {
                return (TicketListFragment) fragment;
            }
            TicketListFragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * The list is measured with unspecified specs and laid out at 1000 by 2000, so that it creates
     * view holders. Without the layout, findViewHolderForAdapterPosition(0) would return null and
     * the itemView call would throw.
     */
    private static View row(SESparePartsListActivity spares) {
        RecyclerView rows = spares.findViewById(R.id.rv_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aSavedSpareIsRemovedOnTheServerOnlyWhenConfirmed() {
        // This seeds request status 1, part status 1 and engineer ticket status 5.
        requested(1, 1, 5);
        SESparePartsListActivity spares = openSpareParts();
        row(spares).findViewById(R.id.action_button_two).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the dialog must send nothing, so after settle the part with id 9 is still in
        // the store.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(server.store().find("spare_parts", "sparepartsID", "9") != null);

        // The row is looked up again because the list may have rebound it after the first dialog.
        row(spares).findViewById(R.id.action_button_two).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store lookup is polled until it returns null, that is, until the server has deleted
        // the part.
        waitFor(() -> server.store().find("spare_parts", "sparepartsID", "9") == null);
        RecyclerView rows = spares.findViewById(R.id.rv_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // With the only part gone, the list is empty and the no-result text shows.
        assertEquals(View.VISIBLE, spares.findViewById(R.id.txt_no_result).getVisibility());
    }

    @Test
    public void anApprovedSpareOfARequestAwaitingDispatchIsNotRemoved() {
        // This seeds request status 2, part status 5 and engineer ticket status 8, the case the
        // test name calls an approved spare awaiting dispatch.
        requested(2, 5, 8);
        SESparePartsListActivity spares = openSpareParts();
        row(spares).findViewById(R.id.action_button_two).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test checks that something does not happen, so it cannot wait for a change; settle
        // gives any request the chance to run before both assertions.
        settle();
        assertTrue(server.store().find("spare_parts", "sparepartsID", "9") != null);
        assertEquals(1, ((RecyclerView) spares.findViewById(R.id.rv_view)).getAdapter().getItemCount());
    }
}
