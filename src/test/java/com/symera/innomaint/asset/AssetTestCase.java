/*
 * Base class for asset tests that walks the app's own navigation instead of starting screens
 * directly. fragment finds an attached fragment by type. openDetails signs in, goes Home, More,
 * Assets and the first serial number, then builds the details activity from the intent Home
 * started. openTicket polls Home's tickets tab for a row containing the ticket id and builds the
 * ticket details from the intent its click starts. openTicket does not sign in, so a caller must
 * already have done so.
 */
package com.symera.innomaint.asset;

import static com.symera.innomaint.asset.AssetListTest.layOut;
import static com.symera.innomaint.asset.AssetListTest.openAssets;
import static com.symera.innomaint.asset.AssetListTest.rows;
import static com.symera.innomaint.asset.AssetListTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.asset.details.AssetListFragment;
import com.symera.innomaint.feature.asset.activity.AssetDetailsActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;
import com.symera.innomaint.ticket.list.TicketsFragment;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Opens an asset's details as the app does: Home, More, Assets, a serial number. */
public abstract class AssetTestCase extends ServerTestCase {

    /**
     * Searches only the activity's top-level fragments and returns the first instance of the type.
     * Child fragments are not searched.
     */
    static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Signs in, opens the assets from Home and taps the first serial number of the first asset. */
    protected AssetDetailsActivity openDetails(String email, String password) {
        signIn(email, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AssetListFragment assets = openAssets(home);
        RecyclerView list = assets.requireView().findViewById(R.id.rv_view);
        // Waits for at least one asset row. The first row's nested serial list is then laid out so
        // its first entry exists to click.
        waitFor(() -> rows(list).size() > 0);
        RecyclerView serials = list.getChildAt(0).findViewById(R.id.rv_serial_no);
        layOut(serials);
        serials.getChildAt(0).findViewById(R.id.layout_item).performClick();
        // The click only records the started intent. Building the details activity from it plays
        // the launch.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AssetDetailsActivity.class, intent).setup().get();
    }

    /** The details of a raised ticket, opened from its row among Home's new tickets. */
    protected TicketsViewActivity openTicket(String ticketId) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_ticket);
        // A one-element array lets the lambda keep the found row, since a captured local must be
        // effectively final.
        View[] row = new View[1];
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so loading and delayed posts run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment tickets = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // The tickets screen's first child fragment is taken as the tab to search. It stays
            // null until the tickets fragment and its children exist.
            Fragment tab = !(tickets instanceof TicketsFragment) || tickets.getChildFragmentManager().getFragments().isEmpty() ? null
                    : tickets.getChildFragmentManager().getFragments().get(0);
            RecyclerView list = tab == null || tab.getView() == null ? null : tab.requireView().findViewById(R.id.rv_view);
            for (int i = 0; list != null && i < rows(list).size(); i++) {
                // A later match overwrites an earlier one, so the last row containing the id wins.
                // A match from an earlier poll is kept when no row matches.
                row[0] = texts(list.getChildAt(i)).toString().contains(ticketId) ? list.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.ll_container).performClick();
        return Robolectric.buildActivity(TicketsViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}
