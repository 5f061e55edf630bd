package com.symera.innomaint.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.MoreMenuTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.visitor_management.activity.VisitorManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitorManagementTest extends MoreMenuTestCase {

    @Test
    public void moreOpensTheHubWithTheHostsApprovalRequests() {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        Intent hub = nextStarted(home);
        assertEquals(VisitorManagement.class.getName(), hub.getComponent().getClassName());
        VisitorManagement activity = Robolectric.buildActivity(VisitorManagement.class, hub).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.rv_groups);
        assertEquals(2, rowsOf(tabs, 2));
        waitFor(() -> activity.findViewById(R.id.frame_container).findViewById(R.id.rv_view) != null);
        RecyclerView requests = activity.findViewById(R.id.frame_container).findViewById(R.id.rv_view);
        assertEquals(2, rowsOf(requests, 2));
        assertTrue(contains(requests, "Vera"));
    }

    @Test
    public void myRequestsShowEachRequestsStatus() {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        VisitorManagement activity = Robolectric.buildActivity(VisitorManagement.class, nextStarted(home)).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.rv_groups);
        rowsOf(tabs, 2);
        waitFor(() -> activity.findViewById(R.id.frame_container).findViewById(R.id.rv_view) != null);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mine = activity.findViewById(R.id.frame_container).findViewById(R.id.rv_view);
        // the manager's own requests: Vic's approved, Ola's pending
        assertEquals(2, rowsOf(mine, 2));
        assertTrue(contains(rowWith(mine, "Vic"), AssistHelper.Companion.getLocalizedString(app, "ASSIST_APPROVED")));
        assertTrue(contains(rowWith(mine, "Ola"), AssistHelper.Companion.getLocalizedString(app, "ASSIST_PENDING")));
    }
}
