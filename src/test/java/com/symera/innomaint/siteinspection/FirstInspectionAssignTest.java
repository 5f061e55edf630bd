/*
 * Follows a coordinator from the service-quote list to a quote screen and on to the
 * engineer-assignment screen. It then checks the stored service record and the quote's refreshed
 * list. openQuote goes from More to Service quote, waits for a row naming the service, builds the
 * quote activity from the started intent and lays out its services list. The test clicks the
 * assign action, builds the assignment activity from the recorded start-for-result intent and
 * picks the first of two engineers with a comment. After that activity finishes, its result is fed
 * back to the quote so the list shows the assigned engineer.
 */
package com.symera.innomaint.siteinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.amc.AmcFlowTest;
import com.symera.innomaint.feature.amc.activity.AMCQuoteActivity;
import com.symera.innomaint.feature.amc.activity.AmcAssignServiceEnggActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The first site-inspection engineer of a quoted service, assigned by a role 4 coordinator. */
@RunWith(RobolectricTestRunner.class)
public class FirstInspectionAssignTest extends AmcFlowTest {

    /** Home, More, Service quote, the new tab's row of the service: its quote screen. */
    private AMCQuoteActivity openQuote(String email, String password, String service) {
        HomeActivity home = openFromMore(email, password, "Service quote");
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A short idle lets the tab host create its child page before that page's list is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = listOf(host.getChildFragmentManager().getFragments().get(0));
        waitFor(() -> list.getAdapter() != null && anyRowContains(rows(list), service));
        // The first row is tapped, not the row the wait found, so the service must be the first
        // row of the tab.
        list.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        // Idling runs the click's posted work, so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        AMCQuoteActivity quote = Robolectric.buildActivity(AMCQuoteActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView services = quote.findViewById(R.id.rv_service_quote);
        waitFor(() -> services.getAdapter() != null);
        layout(services);
        return quote;
    }

    private JsonObject lift() {
        // Looks up the first service of the contract whose customer_amc_id is "141" in the
        // server's store, anew on each call, so later asserts read the record after the
        // assignment.
        return server.store().find("amc_contracts", "customer_amc_id", "141").getAsJsonArray("service").get(0).getAsJsonObject();
    }

    @Test
    public void aCoordinatorAssignsTheFirstEngineerOfANewQuote() {
        AMCQuoteActivity quote = openQuote("coordinator@innomaint.test", "coordinator123", "Lift");
        View assignAction = quote.findViewById(R.id.tv_assign_site_inspection);
        // The assign action must be visible before it is clicked.
        assertEquals(View.VISIBLE, assignAction.getVisibility());
        assignAction.performClick();
        Intent assign = shadowOf(quote).getNextStartedActivityForResult().intent;
        AmcAssignServiceEnggActivity engineers = Robolectric.buildActivity(AmcAssignServiceEnggActivity.class, assign).setup().get();
        RecyclerView list = engineers.findViewById(R.id.rv_view);
        waitFor(() -> list.getAdapter() != null);
        // Two engineers are offered, and the first one's row is selected.
        assertEquals(2, rows(list).size());
        list.getChildAt(0).findViewById(R.id.layout_engineer_row).performClick();
        ((EditText) engineers.findViewById(R.id.edt_comments)).setText("First visit");
        engineers.findViewById(R.id.btn_assign).performClick();
        waitFor(engineers::isFinishing);
        // After the assignment, the stored service holds engineer id 1, site status 1 and the
        // typed comment.
        assertEquals(1, lift().get("amc_service_site_users_id").getAsInt());
        assertEquals(1, lift().get("site_status").getAsInt());
        assertEquals("First visit", lift().get("assign_comments").getAsString());
        // Robolectric does not route the result back to the quote, so it is delivered here; laying
        // the list out again lets its new text be read.
        shadowOf(quote).receiveResult(assign, Activity.RESULT_OK, shadowOf(engineers).getResultIntent());
        layout(quote.findViewById(R.id.rv_service_quote));
        assertTrue(texts(quote.findViewById(R.id.rv_service_quote)).contains("Sam Fixer"));
    }
}
