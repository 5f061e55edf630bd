/*
 * Checks that values from the login reply reach the screens that read them: the contract interval
 * in the AMC list, and the first tab of the ticket home. `firstTicketTab` signs in, selects the
 * ticket tab, and returns the first child fragment once the tab's fragment has added one.
 */
package com.symera.innomaint.homepage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.innomaint.R;
import com.symera.innomaint.amc.AmcFlowTest;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.ticket.list.TicketListFragment;
import com.symera.innomaint.ticket.list.TicketsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's and company's settings the login reply carries reach the screens that read them. */
@RunWith(RobolectricTestRunner.class)
public class LoginSettingsTest extends AmcFlowTest {

    @Test
    public void theAmcListNamesTheContractIntervalFromTheLoginsValues() {
        // The AMC screen is opened from the More sheet, signed in as the AMC user.
        HomeActivity home = openFromMore("amc@innomaint.test", "amc123", "AMC");
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The list is in the first child fragment of the fragment hosted in the content frame.
        RecyclerView first = host.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_view);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() > 0);
        String row = rows(first).get(0);
        // The interval is written as "12 Months", following a colon in the row's text.
        assertTrue(row, row.contains(": 12 Months|"));
    }

    @Test
    public void theEngineersTicketHomeHasTheAssignedTabsTillALoginWithoutTheSetting() {
        // Only the engineer gets `manager` 1 in the store.
        server.store().find("users", "emailid", "engineer@innomaint.test").addProperty("manager", 1);
        // With the setting, the engineer's first ticket tab is a `TicketListFragment`.
        assertTrue(firstTicketTab("engineer@innomaint.test", "engineer123") instanceof TicketListFragment);
        // The customer's login, made after the engineer's, does not carry the setting, and the
        // first tab becomes a `TicketsListFragment`.
        assertTrue(firstTicketTab("customer@innomaint.test", "customer123") instanceof TicketsListFragment);
    }

    private Fragment firstTicketTab(String email, String password) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn(email, password)).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_ticket);
        // Runs the main looper so the tab's fragment is committed before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tickets = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The tab's child fragments are added later, so the code waits until there is at least
        // one.
        waitFor(() -> !tickets.getChildFragmentManager().getFragments().isEmpty());
        return tickets.getChildFragmentManager().getFragments().get(0);
    }
}
