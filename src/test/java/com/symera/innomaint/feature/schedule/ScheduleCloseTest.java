/*
 * Closes schedule 2002 against the server's store. The setup clears cached schedules from Room and
 * gives the stored schedule status 9, work order 7003 and loaner 601. It ties that loaner back to
 * the schedule and adds the work order row through WorkOrderTest.workOrder. openClose signs in as
 * the customer, opens the schedule from the preventive maintenance list and checks that the action
 * button reads Close. It also checks that the intent carries loaner_present before the complete
 * screen is built. The tests close with and without a signature and loaner return, then read the
 * stored schedule and loaner; another opens the details from a JSON id alone.
 */
package com.symera.innomaint.feature.schedule;

import static com.symera.innomaint.feature.schedule.ScheduleJobsTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleCompleteActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Closing an acknowledged schedule with its signature, loaner return and work order. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCloseTest extends ServerTestCase {

    @Before
    public void acknowledgedScheduleWithALoanerAndAnApprovedWorkOrder() {
        // Rows cached by an earlier test in the same sandbox would otherwise show in the list
        // before the server's.
        InnomaintDatabase.getInstance(app).ticketDao().clearSchedules();
        JsonObject schedule = schedule();
        schedule.addProperty("schedule_status", 9);
        schedule.addProperty("work_order_status", 4);
        schedule.addProperty("workorder_id", 7003);
        schedule.addProperty("fk_equipment_traceability_loaner_id", 601);
        // The loaner stores the schedule id as the string "2002", which the second test expects to
        // find unchanged.
        server.store().find("loaner_assets", "id", "601").addProperty("assigned_schedule_id", "2002");
        // Work order 7003 is linked by schedule_id to "2002" with value 4, the same value set as
        // work_order_status above.
        com.symera.innomaint.feature.workorder.WorkOrderTest.workOrder(server.store(), 7003, "schedule_id", "2002", 4);
    }

    @Test
    public void closeTheScheduleWithASignatureAndTheLoanerReturned() {
        ScheduleCompleteActivity complete = openClose();
        RecyclerView work = complete.findViewById(R.id.rv_work_view);
        waitFor(() -> work.getAdapter() != null);
        // One work order row is expected for the schedule.
        assertEquals(1, work.getAdapter().getItemCount());
        // The total is matched by its ending, so any currency or label before the amount is
        // allowed.
        assertTrue(((TextView) complete.findViewById(R.id.tv_total_amount)).getText().toString().endsWith("450.0"));
        // The return checkbox is shown because the schedule carries a loaner.
        assertEquals(View.VISIBLE, complete.findViewById(R.id.remember_check_box).getVisibility());

        ((CheckBox) complete.findViewById(R.id.remember_check_box)).setChecked(true);
        ((EditText) complete.findViewById(R.id.search_input)).setText("Closed after the walk-through");
        ((SignaturePad) complete.findViewById(R.id.signature_pad)).setSignatureBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // Saving sends the ticked return, the comment and the 200 by 100 signature bitmap
        // together.
        complete.findViewById(R.id.save_button).performClick();
        // The screen finishing is the sign that the close has been saved.
        waitFor(complete::isFinishing);
        assertEquals("Schedule closed", latestToast());
        JsonObject schedule = schedule();
        assertEquals(10, schedule.get("schedule_status").getAsInt());
        assertEquals("Closed after the walk-through", schedule.get("close_comments").getAsString());
        // The signature is stored as a URL under the server's "files/" path, so it was uploaded as
        // a file.
        assertTrue(schedule.get("user_signature").getAsString().startsWith(server.baseUrl() + "files/"));
        // Ticking the return clears the loaner's assigned_schedule_id to an empty string.
        assertEquals("", server.store().find("loaner_assets", "id", "601").get("assigned_schedule_id").getAsString());
        // The result intent hands the new status back to the screen that opened the close.
        assertEquals(10, shadowOf(complete).getResultIntent().getIntExtra("schedule_status", 0));
    }

    @Test
    public void closingWithoutTickingTheReturnKeepsTheLoanerOnTheSchedule() {
        ScheduleCompleteActivity complete = openClose();
        // Saving with no tick, comment or signature still closes the schedule.
        complete.findViewById(R.id.save_button).performClick();
        waitFor(complete::isFinishing);
        assertEquals(10, schedule().get("schedule_status").getAsInt());
        // The signature must be absent or JSON null, since none was drawn.
        assertFalse(schedule().has("user_signature") && !schedule().get("user_signature").isJsonNull());
        // Without the tick the loaner stays tied to "2002".
        assertEquals("2002", server.store().find("loaner_assets", "id", "601").get("assigned_schedule_id").getAsString());
    }

    @Test
    public void aScheduleOpenedByItsIdAloneShowsItsDetailsAndItsClose() {
        signIn("customer@innomaint.test", "customer123");
        ScheduleDetailsActivity details = Robolectric.buildActivity(ScheduleDetailsActivity.class,
                new Intent(app, ScheduleDetailsActivity.class).putExtra("schedule_id", "{\"id\":\"2002\"}")).setup().get();
        View action = details.findViewById(R.id.btn_action);
        // The button must be both visible and wired, since it can show before its listener is set.
        waitFor(() -> action.getVisibility() == View.VISIBLE && action.hasOnClickListeners());
        assertEquals(label("ASSIST_CLOSE"), ((TextView) action).getText().toString());
    }

    private JsonObject schedule() {
        return server.store().find("schedules", "id", "2002");
    }

    private ScheduleCompleteActivity openClose() {
        ScheduleDetailsActivity details = details();
        View action = details.findViewById(R.id.btn_action);
        waitFor(() -> action.getVisibility() == View.VISIBLE && action.hasOnClickListeners());
        assertEquals(label("ASSIST_CLOSE"), ((TextView) action).getText().toString());
        action.performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        // loaner_present must be true, because the schedule carries loaner 601.
        assertTrue(open.getBooleanExtra("loaner_present", false));
        return Robolectric.buildActivity(ScheduleCompleteActivity.class, open).setup().get();
    }

    /** The schedule's details as the customer admin opens them from the preventive maintenance list. */
    private ScheduleDetailsActivity details() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("customer@innomaint.test", "customer123")).setup().get();
        RecyclerView list = ScheduleJobsTest.openScheduleList(home);
        // A one-element array lets the lambda assign the found row, since locals captured by a
        // lambda must be effectively final.
        View[] row = new View[1];
        waitFor(() -> {
            // The list is laid out on every poll so that rows arriving from the server become
            // child views.
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView id = list.getChildAt(i).findViewById(R.id.tv_sch_id);
                if (id != null && id.getText().toString().contains("SC-2002")) {
                    // If several rows match, the last one found is kept.
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.item_layout).performClick();
        ScheduleDetailsActivity details = Robolectric.buildActivity(ScheduleDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A tasks adapter is the sign that the details have loaded.
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.recycle_tasks)).getAdapter() != null);
        return details;
    }

}
