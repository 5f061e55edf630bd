/*
 * Follows an engineer's spare part request on ticket 1002 from the customer's side. awaiting seeds
 * a request, one part and an engineer status of 6 into the server's store. openDetails signs in
 * and opens the ticket, and openAck waits for the details' spare link text before tapping into
 * SparePartsAckForTicket. That screen holds page fragments, and requestedFragment picks the one
 * whose page argument is 2, which holds the rows and the approve button. The tests read the store
 * back: approval must set the part to 5 and the engineer row to 8, and dispatch must set the part
 * to 6 and the ticket to 9.
 */
package com.symera.innomaint.ticket;

import static com.symera.innomaint.asset.AssetListTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.ticket.activity.EditSATicketSparePartsActivity;
import com.symera.innomaint.feature.ticket.activity.SparePartsAckForTicket;
import com.symera.innomaint.feature.ticket.activity.TicketsDispatchServiceEnggActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The customer's approval, edit and dispatch of an engineer's spare part requests. */
@RunWith(RobolectricTestRunner.class)
public class SpareApprovalTest extends ServerTestCase {

    /**
     * The first half approves the request, and the second half reopens the spare screen in its
     * dispatched mode and dispatches the part.
     */
    @Test
    public void theCustomerApprovesARequestedSpareAndThenDispatchesIt() {
        awaiting("Compressor valve", 2.0, 40.0);
        TicketsViewActivity details = openDetails();
        Intent open = openAck(details, false);
        SparePartsAckForTicket ack = Robolectric.buildActivity(SparePartsAckForTicket.class, open).setup().get();
        RecyclerView rows = requested(ack).findViewById(R.id.rv_view);
        // layOut comes from AssetListTest and lays out the list so getChildAt(0) returns a row.
        layOut(rows);
        assertEquals("Awaiting approval", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_status)).getText().toString());
        requested(ack).findViewById(R.id.bt_approve).performClick();
        waitFor(ack::isFinishing);
        assertEquals(5, part("Compressor valve").get("spareparts_request_status").getAsInt());
        assertEquals(8, engineerOf1002().get("service_engineer_ticket_status").getAsInt());

        // Handing RESULT_OK back to the details is what the test relies on to refresh them, so
        // that openAck can wait for the dispatch text next.
        shadowOf(details).receiveResult(open, Activity.RESULT_OK, new Intent());
        Intent again = openAck(details, true);
        SparePartsAckForTicket dispatchAck = Robolectric.buildActivity(SparePartsAckForTicket.class, again).setup().get();
        TextView button = requested(dispatchAck).findViewById(R.id.bt_approve);
        // After approval the same bt_approve view carries the ASSIST_DISPATCHED label and starts
        // the dispatch screen instead of approving again.
        assertEquals(label("ASSIST_DISPATCHED"), button.getText().toString());
        button.performClick();
        TicketsDispatchServiceEnggActivity dispatch = Robolectric.buildActivity(TicketsDispatchServiceEnggActivity.class,
                shadowOf(dispatchAck).getNextStartedActivity()).setup().get();
        RecyclerView engineers = dispatch.findViewById(R.id.rv_view);
        // The adapter may still be null before the engineers' reply arrives.
        waitFor(() -> engineers.getAdapter() != null && engineers.getAdapter().getItemCount() > 0);
        layOut(engineers);
        engineers.getChildAt(0).findViewById(R.id.layout_engineer).performClick();
        ((EditText) dispatch.findViewById(R.id.edt_comments)).setText("Sent with the van");
        // The typed comment must be stored on the part as dispatch_comments.
        dispatch.findViewById(R.id.btn_dispatched).performClick();
        waitFor(dispatch::isFinishing);
        JsonObject part = part("Compressor valve");
        assertEquals(6, part.get("spareparts_request_status").getAsInt());
        assertEquals("Sent with the van", part.get("dispatch_comments").getAsString());
        assertEquals(9, server.store().find("tickets", "id", "1002").get("service_engineer_ticket_status").getAsInt());
    }

    @Test
    public void anEditedQuantityAndCostAreWhatTheApprovalSends() {
        awaiting("Compressor valve", 2.0, 40.0);
        SparePartsAckForTicket ack = Robolectric.buildActivity(SparePartsAckForTicket.class, openAck(openDetails(), false)).setup().get();
        Fragment requested = requestedFragment(ack);
        RecyclerView rows = requested.requireView().findViewById(R.id.rv_view);
        layOut(rows);
        // Tapping a row starts the edit screen with that row's values, so the quantity field
        // arrives holding the seeded 2.
        rows.getChildAt(0).performClick();
        Intent edit = shadowOf(ack).getNextStartedActivity();
        EditSATicketSparePartsActivity screen = Robolectric.buildActivity(EditSATicketSparePartsActivity.class, edit).setup().get();
        assertEquals("2", ((EditText) screen.findViewById(R.id.spareQuanitity)).getText().toString());
        ((EditText) screen.findViewById(R.id.spareQuanitity)).setText("3");
        ((EditText) screen.findViewById(R.id.unitCost)).setText("35");
        // Valid input finishes the edit screen at once, without waiting on the server.
        screen.findViewById(R.id.btn_request).performClick();
        assertTrue(screen.isFinishing());
        // The test passes the edit screen's result straight to the requested fragment with request
        // code 150, so the edited values replace the seeded ones before approval.
        requested.onActivityResult(150, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        requested.requireView().findViewById(R.id.bt_approve).performClick();
        waitFor(ack::isFinishing);
        JsonObject part = part("Compressor valve");
        assertEquals(5, part.get("spareparts_request_status").getAsInt());
        assertEquals(3.0, part.get("requested_quantity").getAsDouble(), 0.001);
        // The total is recomputed from the edited values: 3 × 35 = 105, replacing the seeded 2 ×
        // 40 = 80, while the requested date must stay the seeded one.
        assertEquals(105.0, part.get("total_cost").getAsDouble(), 0.001);
        assertEquals("2026-12-14 10:00:00", part.get("spareparts_requested_date").getAsString());
    }

    @Test
    public void theEditScreenRefusesAnEmptyQuantityOrCost() {
        awaiting("Compressor valve", 2.0, 40.0);
        SparePartsAckForTicket ack = Robolectric.buildActivity(SparePartsAckForTicket.class, openAck(openDetails(), false)).setup().get();
        RecyclerView rows = requested(ack).findViewById(R.id.rv_view);
        layOut(rows);
        rows.getChildAt(0).performClick();
        EditSATicketSparePartsActivity screen = Robolectric.buildActivity(EditSATicketSparePartsActivity.class,
                shadowOf(ack).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.spareQuanitity)).setText("");
        // An empty quantity is refused with the quantity toast.
        screen.findViewById(R.id.btn_request).performClick();
        assertEquals(label("ASSIST_ENTER_THE_QUANTITY"), latestToast());
        ((EditText) screen.findViewById(R.id.spareQuanitity)).setText("1");
        ((EditText) screen.findViewById(R.id.unitCost)).setText("0");
        // A cost of 0 counts as missing, so it brings the cost toast, and the screen must stay
        // open after both refusals.
        screen.findViewById(R.id.btn_request).performClick();
        assertEquals(label("ASSIST_ENTER_THE_COST"), latestToast());
        assertTrue(!screen.isFinishing());
    }

    /** An engineer's request awaiting approval on ticket 1002, whose engineer waits for it (status 6). */
    private void awaiting(String name, double qty, double cost) {
        // The request row has id 41 and status 2, and the part below links to it through requestID
        // 41.
        JsonObject request = new JsonObject();
        request.addProperty("sparepartsRequestID", 41);
        request.addProperty("spareparts_request_id", "SR-0041");
        request.addProperty("fk_ticket_id", "1002");
        request.addProperty("spareparts_request_status", 2);
        server.store().list("spare_requests").add(request);
        JsonObject part = new JsonObject();
        // The part id is 40 plus the number of parts already stored, for example 42 when two
        // exist.
        part.addProperty("sparepartsID", 40 + server.store().list("spare_parts").size());
        part.addProperty("requestID", 41);
        part.addProperty("fk_ticket_id", "1002");
        part.addProperty("spareparts_name", name);
        part.addProperty("equipment_spareparts_image", "");
        part.addProperty("requested_quantity", qty);
        part.addProperty("per_unit_cost", cost);
        // The seeded total is quantity × unit cost, 80 for 2 and 40.
        part.addProperty("total_cost", qty * cost);
        part.addProperty("spareparts_request_status", 3);
        part.addProperty("fk_users_id", 1);
        part.addProperty("serviceengineername", "Sam Fixer");
        part.addProperty("spareparts_requested_date", "2026-12-14 10:00:00");
        server.store().list("spare_parts").add(part);
        // Both the engineer row and the ticket get status 6; engineerOf1002 must find a row here,
        // since a null return would throw on addProperty.
        engineerOf1002().addProperty("service_engineer_ticket_status", 6);
        server.store().find("tickets", "id", "1002").addProperty("service_engineer_ticket_status", 6);
    }

    private TicketsViewActivity openDetails() {
        signIn("customer@innomaint.test", "customer123");
        return Robolectric.buildActivity(TicketsViewActivity.class,
                new Intent(app, TicketsViewActivity.class).putExtra("ticket_id", "{\"id\":\"1002\"}")).setup().get();
    }

    /** Taps the details' spare parts menu once the details (and the spare link) are shown. */
    private Intent openAck(TicketsViewActivity details, boolean dispatched) {
        TextView link = details.findViewById(R.id.txt_spare_approval);
        // The expected link text depends on the phase: waiting for approval first, waiting for
        // dispatch after approval.
        String expected = details.getString(dispatched ? R.string.waiting_for_spare_dispatch : R.string.waiting_for_spare_approval);
        waitFor(() -> link.getText().toString().equals(expected));
        details.findViewById(R.id.tv_req_spare).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        // The default !dispatched makes a missing extra fail the check.
        assertEquals(dispatched, open.getBooleanExtra("dispatched", !dispatched));
        return open;
    }

    private static Fragment requestedFragment(SparePartsAckForTicket ack) {
        for (Fragment fragment : ack.getSupportFragmentManager().getFragments()) {
            // requireArguments throws for a fragment without arguments, so every fragment held by
            // the ack screen's manager must carry a page argument.
            if (fragment.requireArguments().getInt("page") == 2) {
                return fragment;
            }
        }
        // Reaching this line means no page-2 fragment was attached.
        throw new AssertionError("no requested tab");
    }

    private static android.view.View requested(SparePartsAckForTicket ack) {
        return requestedFragment(ack).requireView();
    }

    private JsonObject part(String name) {
        return server.store().find("spare_parts", "spareparts_name", name);
    }

    /**
     * Scans ticket_engineers for the row whose fk_ticket_id string equals "1002", returning the
     * first match or null.
     */
    private JsonObject engineerOf1002() {
        for (JsonElement row : server.store().list("ticket_engineers")) {
            if (row.getAsJsonObject().get("fk_ticket_id").getAsString().equals("1002")) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
