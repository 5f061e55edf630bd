/*
 * Covers the engineer's side of a ticket's spare parts and a payment for a ticket.
 * openAssignedList signs in as the engineer, marks the user punched in, opens Home's ticket tile
 * and searches the fragment tree until a TicketListFragment has rows. openEngineerTicket and
 * openSpareParts build on it, and openSpareParts first sets fields on ticket 1002 in the server's
 * store so the technician view shows the spare request entry. Tests drive screens by clicks, hand
 * results between activities with receiveResult, and check the store's rows afterwards. The first
 * test then signs in as the customer to see the request waiting for approval.
 */
package com.symera.innomaint.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.payment.PaymentActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;
import com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.innomaint.feature.ticket.spare_request.activity.AddTicketSparePartsActivity;
import com.symera.innomaint.feature.ticket.spare_request.activity.SESparePartsListActivity;
import com.symera.innomaint.feature.ticket.spare_request.activity.SpareRequestReassignActivity;
import com.symera.innomaint.ticket.list.SparePartsFragment;
import com.symera.innomaint.ticket.list.TicketListFragment;
import com.symera.innomaint.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * A ticket's spare parts: the engineer's request, the customer's approval and dispatch, the
 * history before a rescheduled ticket is accepted; and a payment received for the ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class SparePartsPaymentTest extends ServerTestCase {

    @Test
    public void theEngineerRequestsASpareAndTheStoreHoldsTheRequest() {
        SESparePartsListActivity spares = openSpareParts();
        SparePartsFragment fragment = (SparePartsFragment) spares.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The add action is invoked with a RoboMenuItem carrying add_menu rather than through an
        // inflated menu.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.add_menu));
        Intent open = shadowOf(spares).getNextStartedActivity();
        AddTicketSparePartsActivity add = Robolectric.buildActivity(AddTicketSparePartsActivity.class, open).setup().get();
        // The wait needs the spare stock loaded and title_text clickable; settle then lets
        // remaining work finish before the fields are filled.
        waitFor(() -> server.store().list("spare_stock").size() > 0 && add.findViewById(R.id.title_text).hasOnClickListeners());
        settle();
        ((TextView) add.findViewById(R.id.title_text)).setText("Bearing");
        ((EditText) add.findViewById(R.id.secondary_input_field)).setText("12.5");
        ((EditText) add.findViewById(R.id.input_field)).setText("2");
        // The name is typed into title_text directly; the values 2 and 12.5 give the total of 25
        // checked below.
        add.findViewById(R.id.btn_request).performClick();
        assertTrue(add.isFinishing());
        // Forwarding the add screen's result to the list screen puts the new part into its list
        // before submit.
        shadowOf(spares).receiveResult(open, Activity.RESULT_OK, shadowOf(add).getResultIntent());

        // Submit asks for confirmation in an AlertDialog, and the positive button sends the
        // request.
        spares.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(spares::isFinishing);
        JsonObject part = server.store().find("spare_parts", "spareparts_name", "Bearing");
        assertEquals(3, part.get("spareparts_request_status").getAsInt());
        assertEquals(25.0, part.get("total_cost").getAsDouble(), 0.001);
        assertEquals(6, ticket("1002").get("service_engineer_ticket_status").getAsInt());
        // The stored part must hold status 3, and the ticket's engineer status of 6 must appear
        // both in the store and in the list screen's result Intent.
        assertEquals(6, shadowOf(spares).getResultIntent().getIntExtra("ticket_status", 0));

        // the customer's details of the ticket now wait for the approval of the engineer's request
        signIn("customer@innomaint.test", "customer123");
        // Signing in as the customer in the same test switches accounts, and the customer's
        // details for 1002 must show the text for waiting for spare approval.
        TicketsViewActivity details = Robolectric.buildActivity(TicketsViewActivity.class,
                new Intent(app, TicketsViewActivity.class).putExtra("ticket_id", "{\"id\":\"1002\"}")).setup().get();
        TextView link = details.findViewById(R.id.txt_spare_approval);
        waitFor(() -> link.getText().toString().equals(details.getString(R.string.waiting_for_spare_approval)));
    }

    @Test
    public void aRescheduledTicketShowsItsSpareHistoryBeforeTheAccept() {
        // With assigned_status 2 on ticket 1001, the accept tap must lead to
        // SpareRequestReassignActivity.
        ticket("1001").addProperty("assigned_status", 2);
        TicketListFragment list = openAssignedList(R.id.txt_value_new);
        EngineerTicketsTest.rowOf(list, "TK-1001").findViewById(R.id.tv_label_accept).performClick();
        // started polls because the new screen may be launched only after replies or dialogs.
        Intent open = started(list.requireActivity());
        SpareRequestReassignActivity history = Robolectric.buildActivity(SpareRequestReassignActivity.class, open).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_ticket_spares);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Tapping ok must finish with RESULT_OK and leave ticket 1001 at engineer status 2.
        history.findViewById(R.id.txt_ok).performClick();
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        assertEquals(2, ticket("1001").get("service_engineer_ticket_status").getAsInt());
    }

    @Test
    public void aPaymentForTheFixedTicketNeedsItsFieldsAndIsStored() {
        // Status 5 is set before opening so the ticket appears under the in-progress tile.
        ticket("1002").addProperty("service_engineer_ticket_status", 5);
        TicketListFragment list = openAssignedList(R.id.txt_value_in_progress);
        // The status changes to 12 with workorder_approved only after the list loaded, so the
        // technician view fetched next shows the pay-now option.
        ticket("1002").addProperty("service_engineer_ticket_status", 12);
        ticket("1002").addProperty("workorder_approved", 1);
        EngineerTicketsTest.rowOf(list, "TK-1002").findViewById(R.id.cv_parent).performClick();
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class,
                shadowOf(list.requireActivity()).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.findViewById(R.id.txt_pay_now).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.txt_pay_now).performClick();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started(screen)).setup().get();

        // Each submit reports the first missing field in turn: reference id, payment type, payment
        // mode, then the comment.
        payment.findViewById(R.id.btn_submit).performClick();
        assertEquals(label("ASSIST_SELECT_REFERENCE_ID"), latestToast());
        payment.findViewById(R.id.tv_select_ref_id).performClick();
        View sheet = shownDialog(payment).requireView();
        RecyclerView invoices = sheet.findViewById(R.id.rv_view);
        waitFor(() -> invoices.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 1080 × 1920 creates the sheet's row views so getChildAt(0)
        // returns the first invoice.
        invoices.measure(0, 0);
        invoices.layout(0, 0, 1080, 1920);
        invoices.getChildAt(0).findViewById(R.id.item_layout).performClick();
        waitFor(() -> "TK-1002".equals(((TextView) payment.findViewById(R.id.tv_select_ref_id)).getText().toString()));

        payment.findViewById(R.id.btn_submit).performClick();
        assertEquals(label("ASSIST_SELECT_TYPE_OF_PAYMENT"), latestToast());
        // The radio buttons are found by the numeric ids the screen gives them inside their
        // groups.
        payment.findViewById(R.id.rg_type_of_payment).findViewById(2).performClick();
        payment.findViewById(R.id.btn_submit).performClick();
        assertEquals(label("ASSIST_SELECT_MODE_OF_PAYMENT"), latestToast());
        payment.findViewById(R.id.rg_mode_of_payment).findViewById(1).performClick();
        payment.findViewById(R.id.tv_select_payment_date).performClick();
        // onDateSet is called directly, and the stored date string must show month 12 for the
        // month argument 11.
        payment.onDateSet(2026, 11, 15);
        payment.findViewById(R.id.btn_submit).performClick();
        assertEquals(label("ASSIST_PLEASE_ENTER_THE_COMMENT"), latestToast());
        ((EditText) payment.findViewById(R.id.edt_comments)).setText("Paid at the desk");
        payment.findViewById(R.id.btn_submit).performClick();

        // The payment request completes asynchronously, so the store is polled until one payment
        // row exists.
        waitFor(() -> server.store().list("payments").size() == 1);
        JsonObject paid = server.store().list("payments").get(0).getAsJsonObject();
        assertEquals("500", paid.get("paid_total_amount").getAsString());
        assertEquals("15/12/2026", paid.get("paymentdate").getAsString());
        // The paid total must be 500 and invoice 501's balance must drop to 0.
        assertEquals("0", server.store().find("invoices", "invoice_id", "501").get("balance_amount").getAsString());
    }

    /**
     * Engineer status 5, isAlreadyCheckedIn 7 and a check-in time are set on ticket 1002 before
     * opening, so the technician view shows cl_req_spare.
     */
    SESparePartsListActivity openSpareParts() {
        ticket("1002").addProperty("service_engineer_ticket_status", 5);
        ticket("1002").addProperty("isAlreadyCheckedIn", 7);
        ticket("1002").addProperty("checkin_time", "2026-12-13 10:30:00");
        TicketTechnicianViewActivity screen = openEngineerTicket("TK-1002", R.id.txt_value_in_progress);
        waitFor(() -> screen.findViewById(R.id.cl_req_spare).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.cl_req_spare).performClick();
        SESparePartsListActivity spares = Robolectric.buildActivity(SESparePartsListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The wait needs btn_submit present and clickable; settle then lets the remaining loads
        // finish.
        waitFor(() -> spares.findViewById(R.id.btn_submit) != null && spares.findViewById(R.id.btn_submit).hasOnClickListeners());
        settle();
        return spares;
    }

    TicketTechnicianViewActivity openEngineerTicket(String ticketId, int tile) {
        TicketListFragment list = openAssignedList(tile);
        // Clicking the row's cv_parent starts the technician view, which is built from that
        // Intent.
        EngineerTicketsTest.rowOf(list, ticketId).findViewById(R.id.cv_parent).performClick();
        return Robolectric.buildActivity(TicketTechnicianViewActivity.class,
                shadowOf(list.requireActivity()).getNextStartedActivity()).setup().get();
    }

    TicketListFragment openAssignedList(int tile) {
        Intent home = signIn("engineer@innomaint.test", "engineer123");
        // The punched-in flag is set before Home is built.
        new AppPreferences(app).setPunchedIn(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        activity.findViewById(R.id.btn_ticket).performClick();
        activity.findViewById(tile).performClick();
        TicketListFragment[] found = new TicketListFragment[1];
        // The one-slot array lets the lambda keep the match; the wait also needs that list to have
        // rows.
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments())) != null
                && ((RecyclerView) found[0].requireView().findViewById(R.id.rv_view)).getAdapter().getItemCount() > 0);
        return found[0];
    }

    /**
     * Depth-first search; it descends only into added fragments, since getChildFragmentManager
     * throws for a fragment that is not attached.
     */
    private static TicketListFragment find(java.util.List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof TicketListFragment) {
                return (TicketListFragment) fragment;
            }
            if (fragment.isAdded()) {
                TicketListFragment inner = find(fragment.getChildFragmentManager().getFragments());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The next screen the activity starts, once the replies and dialogs before it are done. */
    Intent started(Activity activity) {
        // The one-slot array keeps the Intent found by the polling lambda.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Looks up a ticket row by its id field in the server's store.
     */
    JsonObject ticket(String id) {
        return server.store().find("tickets", "id", id);
    }
}
