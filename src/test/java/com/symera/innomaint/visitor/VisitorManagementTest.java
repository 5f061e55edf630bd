/*
 * Checks the visitor management hub opened from the More menu as the manager. The hub shows two
 * tabs, and the first tab's list shows only the host's pending request. The second tab lists the
 * manager's own requests with localized approved or pending labels. The toolbar's filter action
 * opens a FilterBottomSheetDialog whose approved row narrows the list to the approved request.
 * Each test reads rows only after the fragment in frame_container has inflated its rv_view.
 * openFromMore, nextStarted, rowsOf, rowWith, contains and label come from MoreMenuTestCase.
 */
package com.symera.innomaint.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.MoreMenuTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.visitor_management.activity.VisitorManagement;
import com.symera.innomaint.ui.sheet.FilterBottomSheetDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitorManagementTest extends MoreMenuTestCase {

    @Test
    public void moreOpensTheHubWithTheHostsPendingRequests() {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        // The More menu only records the start of the hub, so the test builds VisitorManagement
        // itself from that intent.
        Intent hub = nextStarted(home);
        assertEquals(VisitorManagement.class.getName(), hub.getComponent().getClassName());
        VisitorManagement activity = Robolectric.buildActivity(VisitorManagement.class, hub).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.rv_groups);
        // The groups row must hold two tabs; the second one is the tab the next test taps for the
        // manager's own requests.
        assertEquals(2, rowsOf(tabs, 2));
        // The request list belongs to the fragment placed in frame_container, so it is searched
        // inside that container once the fragment's view exists.
        waitFor(() -> activity.findViewById(R.id.frame_container).findViewById(R.id.rv_view) != null);
        RecyclerView requests = activity.findViewById(R.id.frame_container).findViewById(R.id.rv_view);
        // of the host's two requests, Vera's is pending and Vic's approved
        assertEquals(1, rowsOf(requests, 1));
        assertTrue(contains(requests, "Vera"));
    }

    @Test
    public void myRequestsShowEachRequestsStatus() {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        VisitorManagement activity = Robolectric.buildActivity(VisitorManagement.class, nextStarted(home)).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.rv_groups);
        rowsOf(tabs, 2);
        waitFor(() -> activity.findViewById(R.id.frame_container).findViewById(R.id.rv_view) != null);
        // Tapping the second tab changes the shown list, and idling the main looper runs that
        // change. That is why the list is looked up again rather than reusing the earlier
        // reference.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mine = activity.findViewById(R.id.frame_container).findViewById(R.id.rv_view);
        // the manager's own requests: Vic's approved, Ola's pending
        assertEquals(2, rowsOf(mine, 2));
        // Status labels are compared through AssistHelper's localized strings, so the check
        // follows whatever text the app's resources provide.
        assertTrue(contains(rowWith(mine, "Vic"), AssistHelper.Companion.getLocalizedString(app, "ASSIST_APPROVED")));
        assertTrue(contains(rowWith(mine, "Ola"), AssistHelper.Companion.getLocalizedString(app, "ASSIST_PENDING")));
    }

    @Test
    public void theMenusFilterSheetListsTheApprovedRequests() {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        VisitorManagement hub = Robolectric.buildActivity(VisitorManagement.class, nextStarted(home)).setup().get();
        waitFor(() -> hub.findViewById(R.id.frame_container).findViewById(R.id.rv_view) != null);
        RecyclerView requests = hub.findViewById(R.id.frame_container).findViewById(R.id.rv_view);
        rowsOf(requests, 1);
        ((Toolbar) hub.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_filter, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The filter sheet is shown as a child of the hub's current fragment, so it is expected as
        // the last entry in that fragment's child fragments.
        Fragment approvals = hub.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        List<Fragment> shown = approvals.getChildFragmentManager().getFragments();
        assertTrue("no filter sheet", !shown.isEmpty() && shown.get(shown.size() - 1) instanceof FilterBottomSheetDialog);
        RecyclerView filters = shown.get(shown.size() - 1).requireView().findViewById(R.id.rv_view);
        // pending, approved, invited, scheduled, today, checked in
        assertEquals(6, rowsOf(filters, 1));
        // The filter row is found by its localized label, not by its position among the six rows.
        rowWith(filters, label("ASSIST_APPROVED")).performClick();
        View none = approvals.requireView().findViewById(R.id.txt_no_result);
        // The wait ends on either rows or the visible no-result view. An empty answer therefore
        // fails the count assertion below instead of waiting out the poll.
        waitFor(() -> requests.getAdapter().getItemCount() > 0 || none.getVisibility() == View.VISIBLE);
        // of the host's two requests, Vic's is approved and Vera's pending
        assertEquals(1, rowsOf(requests, 1));
        assertTrue(contains(requests, "Vic"));
    }
}
