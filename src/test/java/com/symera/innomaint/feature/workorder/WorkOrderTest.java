/*
 * Exercises the work-order screen end to end under Robolectric, with the server's JSON store read
 * and changed directly. Each test signs in, reaches the schedule details or the ticket's
 * technician screen, and taps the button that starts WorkOrderActivity. `openWorkOrder` then
 * builds that screen from the caller's next started intent, so it must follow the helper that
 * tapped the button. Tests pick a group, wait for its items, press the left or right button, and
 * check the toast, the result intent's extras and the stored rows. The assertions show status 3
 * after a submission, 4 after approval and 5 after rejection.
 */
package com.symera.innomaint.feature.workorder;

import static com.symera.innomaint.feature.schedule.ScheduleJobsTest.layout;
import static com.symera.innomaint.feature.schedule.ScheduleJobsTest.allText;

import com.symera.innomaint.feature.schedule.ScheduleJobsTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.innomaint.feature.workorder.activity.SpareSelectActivity;
import com.symera.innomaint.feature.workorder.activity.WorkOrderActivity;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The work order of a schedule and of a ticket, from the screens that start it. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest extends ServerTestCase {

    @Before
    public void clearCachedSchedules() {
        // Empties the schedules kept in the app's Room database before every test, so the schedule
        // list `details` reads is not built from rows a previous test left behind.
        InnomaintDatabase.getInstance(app).ticketDao().clearSchedules();
    }

    @Test
    public void scheduleWorkOrderTakesAGroupAndASpareAndIsSubmitted() {
        // `details` ends by tapping the schedule's action button, so the next activity the details
        // screen started is the work order.
        ScheduleDetailsActivity details = details("SC-2002");
        WorkOrderActivity order = openWorkOrder(details);
        Spinner groups = order.findViewById(R.id.spinner_work_order_group);
        // Position 0 is the group the store lists first, and it holds the items with ids 11 and
        // 12; that is why exactly two rows are awaited.
        groups.setSelection(0);
        RecyclerView items = order.findViewById(R.id.rv_view);
        waitFor(() -> items.getAdapter().getItemCount() == 2);

        // On an order not yet submitted, the left button opens the spare picker rather than
        // rejecting.
        order.findViewById(R.id.btn_left).performClick();
        // The same intent is passed back to `receiveResult` below, which matches the result to the
        // request by this intent.
        Intent pick = shadowOf(order).getNextStartedActivity();
        SpareSelectActivity spares = Robolectric.buildActivity(SpareSelectActivity.class, pick).setup().get();
        RecyclerView spareList = spares.findViewById(R.id.rv_view);
        layout(spareList);
        // Child 1 is the second spare row; tapping it must finish the picker with a result intent.
        spareList.getChildAt(1).findViewById(R.id.spare_item_layout).performClick();
        assertTrue(spares.isFinishing());
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(spares).getResultIntent());
        // The picked spare is shown as a third row next to the group's two items.
        assertEquals(3, items.getAdapter().getItemCount());

        // The right button submits a new order for approval.
        order.findViewById(R.id.btn_right).performClick();
        waitFor(order::isFinishing);
        assertEquals("Work order submitted for approval", latestToast());
        assertEquals(3, shadowOf(order).getResultIntent().getIntExtra("work_order_status", 0));
        // The server stores the parent id as a string, so the lookup uses "2002" and not a number.
        JsonObject stored = server.store().find("work_orders", "schedule_id", "2002");
        assertEquals(7001, shadowOf(order).getResultIntent().getIntExtra("work_order_id", 0));
        // Only 2 stored items, although the list showed 3 rows: the picked spare is sent in
        // `spare_replacement`, not among the work-order items.
        assertEquals(2, stored.getAsJsonArray("work_order_items").size());
        // the spare is kept with its name, as the work order is read back
        assertEquals("Contactor 40A", stored.getAsJsonArray("spare_replacement").get(0).getAsJsonObject().get("spareparts_name").getAsString());
        // The submission also writes the status onto the schedule itself.
        assertEquals(3, server.store().find("schedules", "id", "2002").get("work_order_status").getAsInt());
    }

    @Test
    public void ticketWorkOrderFromTheTechniciansMenuIsSubmitted() {
        // The technician screen is returned only once its work-order entry is visible, so the tap
        // below has a listener to run.
        TicketTechnicianViewActivity ticket = technicianScreen("TK-1002");
        ticket.findViewById(R.id.txt_work_order).performClick();
        WorkOrderActivity order = openWorkOrder(ticket);
        ((Spinner) order.findViewById(R.id.spinner_work_order_group)).setSelection(1);
        RecyclerView items = order.findViewById(R.id.rv_view);
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        order.findViewById(R.id.btn_right).performClick();
        waitFor(order::isFinishing);
        JsonObject stored = server.store().find("work_orders", "ticket_id", "1002");
        assertEquals("2", stored.get("fk_work_order_group_id").getAsString());
        assertEquals("Replace drive belt", stored.getAsJsonArray("work_order_items").get(0).getAsJsonObject().get("work_order_details").getAsString());
        assertEquals(3, server.store().find("tickets", "id", "1002").get("work_order_status").getAsInt());
        assertEquals(3, shadowOf(order).getResultIntent().getIntExtra("work_order_status", 0));
    }

    @Test
    public void aSubmittedWorkOrderIsApprovedAndTheDetailsGetItsStatus() {
        // Seeds order 7001 in status 3 before the screen opens, so the screen loads an existing
        // order instead of starting a new one.
        submittedWorkOrder();
        ScheduleDetailsActivity details = details("SC-2002");
        WorkOrderActivity order = openWorkOrder(details);
        Spinner groups = order.findViewById(R.id.spinner_work_order_group);
        // An order already submitted opens on its stored group (position 1, id "2") with the
        // spinner disabled, so the group cannot be changed.
        waitFor(() -> groups.getSelectedItemPosition() == 1 && !groups.isEnabled());
        // Lays out the whole window so the item list creates its rows before it is counted.
        layout(order.getWindow().getDecorView());
        assertEquals(1, ((RecyclerView) order.findViewById(R.id.rv_view)).getAdapter().getItemCount());
        // For a submitted order the right button approves it.
        order.findViewById(R.id.btn_right).performClick();
        waitFor(order::isFinishing);
        assertEquals("Work order approved", latestToast());
        assertEquals(4, server.store().find("work_orders", "id", "7001").get("work_order_status").getAsInt());
        Intent result = shadowOf(order).getResultIntent();
        assertEquals(4, result.getIntExtra("work_order_status", 0));
        // Hands the result to the details screen as if the work order had returned, which is what
        // writes status 4 onto the schedule in the store.
        shadowOf(details).receiveResult(new Intent(details, WorkOrderActivity.class), Activity.RESULT_OK, result);
        assertEquals(4, server.store().find("schedules", "id", "2002").get("work_order_status").getAsInt());
    }

    // ---- rules and error paths

    @Test
    public void aSubmittedWorkOrderIsRejectedBackToTheEngineer() {
        submittedWorkOrder();
        WorkOrderActivity order = openWorkOrder(details("SC-2002"));
        RecyclerView items = order.findViewById(R.id.rv_view);
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        // For a submitted order the left button rejects it, instead of opening the spare picker.
        order.findViewById(R.id.btn_left).performClick();
        waitFor(order::isFinishing);
        assertEquals("Work order rejected", latestToast());
        assertEquals(5, server.store().find("work_orders", "id", "7001").get("work_order_status").getAsInt());
    }

    @Test
    public void aWorkOrderApprovedMeanwhileIsRefusedAndTheScreenStaysOpen() {
        submittedWorkOrder();
        WorkOrderActivity order = openWorkOrder(details("SC-2002"));
        RecyclerView items = order.findViewById(R.id.rv_view);
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        // Approves the order in the store after the screen has loaded it, so the screen still
        // believes the order is waiting.
        server.store().find("work_orders", "id", "7001").addProperty("work_order_status", 4);
        order.findViewById(R.id.btn_right).performClick();
        // The server refuses the approval, and the screen shows its message instead of finishing.
        waitFor(() -> "The work order is not waiting for approval".equals(latestToast()));
        assertTrue(!order.isFinishing());
        // No result intent is set, so the caller would not update its status.
        assertEquals(null, shadowOf(order).getResultIntent());
    }

    @Test
    public void anEmptyWorkOrderIsRefusedOnTheDevice() {
        // the first group, which the screen picks as it opens, has no items
        server.store().list("work_order_group_items").remove(server.store().find("work_order_group_items", "id", "11"));
        server.store().list("work_order_group_items").remove(server.store().find("work_order_group_items", "id", "12"));
        WorkOrderActivity order = openWorkOrder(details("SC-2002"));
        order.findViewById(R.id.btn_right).performClick();
        // Runs the main looper so the refusal's toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(label("ASSIST_NO_RESULTS_FOUND"), latestToast());
        assertTrue(!order.isFinishing());
        // The refusal happens before any request, so the store still has no work orders.
        assertEquals(0, server.store().list("work_orders").size());
    }

    // ---- helpers

    /** The engineer submitted the schedule's work order with the mechanical group. */
    private void submittedWorkOrder() {
        // Sets status 3 on both the order and the schedule, matching what a submission through the
        // screen leaves in the store.
        workOrder(server.store(), 7001, "schedule_id", "2002", 3);
        server.store().find("schedules", "id", "2002").addProperty("work_order_status", 3);
    }

    /** A work order of the schedule or ticket (key schedule_id or ticket_id) with the mechanical group's item, kept in the store. */
    public static void workOrder(stub.Store store, int id, String key, String parentId, int status) {
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("workorder_reference_number", "WO-" + id);
        order.addProperty(key, parentId);
        // Group "2" is the group the item copied below belongs to.
        order.addProperty("fk_work_order_group_id", "2");
        order.addProperty("work_order_status", status);
        // The grand total matches the single item's price of 450.0, but is stored as a string the
        // way the order's other fields are.
        order.addProperty("grand_total", "450.0");
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        // Copies the group's item so that adding `total_price` does not change the row the group
        // itself lists.
        JsonObject item = store.find("work_order_group_items", "id", "21").deepCopy();
        item.addProperty("total_price", 450.0);
        items.add(item);
        order.add("work_order_items", items);
        // Starts with no spares; an empty array instead of a missing key.
        order.add("spare_replacement", new com.google.gson.JsonArray());
        store.list("work_orders").add(order);
    }

    /** The engineer opens the ticket from the dashboard's in-progress count and waits for its menu. */
    private TicketTechnicianViewActivity technicianScreen(String reference) {
        Intent next = signIn("engineer@innomaint.test", "engineer123");
        // Marks the engineer as punched in before Home is built.
        new AppPreferences(app).setPunchedIn(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        home.findViewById(R.id.btn_ticket).performClick();
        // The in-progress count on the ticket dashboard opens the list of in-progress tickets.
        home.findViewById(R.id.txt_value_in_progress).performClick();
        // A one-element array lets the lambda store the list it finds, since a lambda can only
        // read effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // The list is looked up again on every poll because it may not exist until the ticket
            // list has loaded.
            list[0] = home.findViewById(R.id.rv_view);
            if (list[0] == null || list[0].getAdapter() == null) {
                return false;
            }
            layout(list[0]);
            return allText(list[0]).contains(reference);
        });
        // Taps the card of every row whose text contains the reference; with one matching row,
        // this starts one technician screen.
        for (int i = 0; i < list[0].getChildCount(); i++) {
            if (allText(list[0].getChildAt(i)).contains(reference)) {
                list[0].getChildAt(i).findViewById(R.id.cv_parent).performClick();
            }
        }
        // Builds the screen from the intent Home started, carrying the chosen ticket.
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.findViewById(R.id.txt_work_order).getVisibility() == View.VISIBLE
                && allText(screen.getWindow().getDecorView()).contains(reference));
        return screen;
    }

    private WorkOrderActivity openWorkOrder(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Fails early if the caller started anything other than the work-order screen.
        assertEquals(WorkOrderActivity.class.getName(), intent.getComponent().getClassName());
        WorkOrderActivity order = Robolectric.buildActivity(WorkOrderActivity.class, intent).setup().get();
        // A spinner adapter means the groups have arrived from the server.
        waitFor(() -> ((Spinner) order.findViewById(R.id.spinner_work_order_group)).getAdapter() != null);
        // the group the screen picks as it opens loads its items first
        settle();
        return order;
    }

    /** The customer opens the schedule from the list (Home, More, Preventive maintenance) and taps the work order button. */
    private ScheduleDetailsActivity details(String reference) {
        // The schedule's work order is opened as the customer.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("customer@innomaint.test", "customer123")).setup().get();
        RecyclerView list = ScheduleJobsTest.openScheduleList(home);
        waitFor(() -> {
            layout(list);
            return allText(list).contains(reference);
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            View sch = list.getChildAt(i).findViewById(R.id.tv_sch_id);
            // Rows without a schedule-id view are skipped, so a view holding other row types
            // cannot throw.
            if (sch != null && ((TextView) sch).getText().toString().contains(reference)) {
                list.getChildAt(i).findViewById(R.id.item_layout).performClick();
            }
        }
        ScheduleDetailsActivity details = Robolectric.buildActivity(ScheduleDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The button is visible before its listener is set, so the wait checks both before
        // tapping.
        waitFor(() -> details.findViewById(R.id.btn_action).getVisibility() == View.VISIBLE
                && details.findViewById(R.id.btn_action).hasOnClickListeners());
        details.findViewById(R.id.btn_action).performClick();
        return details;
    }

}
