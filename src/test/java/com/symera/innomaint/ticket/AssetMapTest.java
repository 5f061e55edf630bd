/*
 * Checks that when a ticket's location has no longitude, its track label still shows, but the map
 * screen it opens shows a "location not available" toast and finishes at once. The test blanks the
 * longitude in the server's ticket row and marks the engineer punched in. It then opens the
 * engineer's new tickets from Home and waits for the list to fill, using the finder helpers from
 * EngineerTicketsTest. Next it clicks the row's track label and builds MapsActivity from the
 * intent that click started. The toast text is compared with the localized label.
 */
package com.symera.innomaint.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.feature.ticket.activity.attend.MapsActivity;
import com.symera.innomaint.ticket.list.TicketListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * the asset's map from the engineer's assigned row, when the ticket's location is not known.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetMapTest extends ServerTestCase {

    @Test
    public void aTicketWithoutAFullLocationShowsNoMap() {
        // An empty longitude string leaves the ticket with only part of a location.
        server.store().find("tickets", "id", "1001").addProperty("current_equipment_location_longitude", "");
        new AppPreferences(app).setPunchedIn(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("engineer@innomaint.test", "engineer123")).setup().get();
        home.findViewById(R.id.btn_ticket).performClick();
        home.findViewById(R.id.txt_value_new).performClick();
        TicketListFragment[] list = new TicketListFragment[1];
        waitFor(() -> (list[0] = EngineerTicketsTest.find(home.getSupportFragmentManager())) != null
                && ((RecyclerView) list[0].requireView().findViewById(R.id.rv_view)).getAdapter().getItemCount() > 0);
        View track = EngineerTicketsTest.rowOf(list[0], "TK-1001").findViewById(R.id.tv_label_track);
        // The label stays visible, so the missing value is found only once the map screen starts.
        assertEquals(View.VISIBLE, track.getVisibility());
        track.performClick();
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(label("ASSIST_LOCATION_NOT_AVAILABLE"), latestToast());
        assertTrue(maps.isFinishing());
    }
}
