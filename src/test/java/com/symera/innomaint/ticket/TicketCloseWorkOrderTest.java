/*
 * Robolectric tests of the customer's close screen for ticket 1004, after
 * closeWithApprovedWorkOrder has marked the ticket's work order 7002 approved in the store. The
 * helper signs in as the customer, opens the ticket's details, clicks the fixed entry and builds
 * the close screen from the started intent. One test first seeds work order 7002 and expects its
 * reference and amount on the screen. The other seeds none and expects the screen still to open,
 * with a zero amount.
 */
package com.symera.innomaint.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.ticket.activity.TicketCloseActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The close screen of a ticket with an approved work order shows the work order's summary. */
@RunWith(RobolectricTestRunner.class)
public class TicketCloseWorkOrderTest extends ServerTestCase {

    @Test
    public void theCloseScreenOfATicketWithAnApprovedWorkOrderShowsItsSummary() {
        // The work order is seeded before the helper runs, so that the close screen finds it when
        // it loads; 7002 matches the workorder_id the helper puts on the ticket.
        com.symera.innomaint.feature.workorder.WorkOrderTest.workOrder(server.store(), 7002, "ticket_id", "1004", 4);
        TicketCloseActivity close = closeWithApprovedWorkOrder();
        assertEquals(1, ((RecyclerView) close.findViewById(R.id.rv_view)).getAdapter().getItemCount());
        assertTrue(((TextView) close.findViewById(R.id.txt_wo_reference)).getText().toString().contains("WO-7002"));
        // endsWith checks only the amount, whatever text comes before it.
        assertTrue(((TextView) close.findViewById(R.id.tv_total_amount)).getText().toString().endsWith("450.0"));
    }

    @Test
    public void theCloseScreenOpensWhenTheApprovedWorkOrderIsNotFound() {
        TicketCloseActivity close = closeWithApprovedWorkOrder();
        // The leading space matters: "450.0" also ends with "0.0", so " 0.0" is what tells a zero
        // total apart from the seeded 450.0.
        assertTrue(((TextView) close.findViewById(R.id.tv_total_amount)).getText().toString().endsWith(" 0.0"));
    }

    /** Ticket 1004 with its work order 7002 approved, closed by the customer from its details. */
    private TicketCloseActivity closeWithApprovedWorkOrder() {
        JsonObject ticket = server.store().find("tickets", "id", "1004");
        ticket.addProperty("workorder_approved", 1);
        ticket.addProperty("work_order_status", 4);
        ticket.addProperty("workorder_id", 7002);
        signIn("customer@innomaint.test", "customer123");
        TicketsViewActivity details = Robolectric.buildActivity(TicketsViewActivity.class,
                new Intent(app, TicketsViewActivity.class).putExtra("ticket_id", "{\"id\":\"1004\"}")).setup().get();
        // The wait needs both visibility and a click listener, so that the click is not sent
        // before the handler is attached.
        waitFor(() -> details.findViewById(R.id.txt_fixed).getVisibility() == View.VISIBLE && details.findViewById(R.id.txt_fixed).hasOnClickListeners());
        details.findViewById(R.id.txt_fixed).performClick();
        // Storage permissions are granted before the close screen is set up, so its setup runs
        // with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TicketCloseActivity close = Robolectric.buildActivity(TicketCloseActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // The summary block becomes visible only after the work order data has loaded, so both
        // tests assert after this wait.
        waitFor(() -> close.findViewById(R.id.cl_work_order).getVisibility() == View.VISIBLE);
        return close;
    }
}
