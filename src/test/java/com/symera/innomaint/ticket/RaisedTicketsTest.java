/*
 * Drives the ticket screens a customer account raises and follows, under Robolectric against the
 * server of ServerTestCase. Every test signs in, builds a screen, waits for the server's replies
 * and then acts on views. It then checks the rows shown, the next started Intent or the ticket
 * rows held by the server's store. openTicketHome selects Home's ticket tab and idles the main
 * looper so the tab's fragment is attached, and firstTabList then waits for the first tab's list
 * to show rows. Seeded tickets such as 1001, 1002 and 1004 come from the store, and several tests
 * change them, so the checks read the store back afterwards.
 */
package com.symera.innomaint.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.ticket.activity.TicketViewSelfDiagnosis;
import com.symera.innomaint.feature.ticket.activity.TicketWorkLogActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsAssignServiceEnggActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsCommentActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsTrackActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;
import com.symera.innomaint.ticket.list.AssistGroupsFragment;
import com.symera.innomaint.ticket.list.TicketsFragment;
import com.symera.innomaint.ticket.list.TicketsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

/** The raised side of tickets, from Home's ticket tab. */
@RunWith(RobolectricTestRunner.class)
public class RaisedTicketsTest extends ServerTestCase {

    /**
     * The customer's first tab must list exactly one ticket, whose third value shows the equipment
     * name and whose third label contains the ticket code.
     */
    @Test
    public void ticketHomeShowsTheStatusTabsAndTheNewTicketsOfTheUser() {
        RecyclerView list = firstTabList(openTicketHome("customer@innomaint.test", "customer123"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chiller 1", text(list.getChildAt(0), R.id.value_third));
        assertTrue(text(list.getChildAt(0), R.id.label_third).contains("TK-1001"));
    }

    @Test
    public void aManagersTicketTabShowsTheTicketGroupsWithTheAssignedTabsAndTheManagersSearch() {
        // For the manager account, the content frame holds AssistGroupsFragment rather than
        // TicketsFragment, and the ticket tabs sit inside it as a child fragment tagged
        // "Assigned".
        HomeActivity home = openTicketHome("manager@innomaint.test", "manager123");
        AssistGroupsFragment groups = (AssistGroupsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Idling runs the pending child fragment transaction; without it the tag lookup below may
        // not find the "Assigned" fragment yet.
        shadowOf(Looper.getMainLooper()).idle();
        TicketsFragment assigned = (TicketsFragment) groups.getChildFragmentManager().findFragmentByTag("Assigned");
        assertEquals(4, ((TabLayout) assigned.requireView().findViewById(R.id.tabs)).getTabCount());
        ((Toolbar) groups.requireView().findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_search, 0);
        // The search action starts a screen whose search_type extra the test expects to be 5; the
        // default 0 makes a missing extra fail the check.
        assertEquals(5, shadowOf(home).getNextStartedActivity().getIntExtra("search_type", 0));
    }

    @Test
    public void aRowsButtonsOpenDetailsTrackingAndComments() {
        RecyclerView list = firstTabList(openTicketHome("customer@innomaint.test", "customer123"));
        View row = list.getChildAt(0);
        Activity home = (Activity) list.getContext();
        // Each click starts one activity, and getNextStartedActivity removes it from the shadow's
        // queue, so the three checks read the Intents in click order.
        row.findViewById(R.id.ll_container).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(TicketsViewActivity.class.getName(), details.getComponent().getClassName());
        // The txt_confirmed view opens tracking, and its Intent carries the row's ticket JSON
        // under json_object, which must contain the ticket code.
        row.findViewById(R.id.txt_confirmed).performClick();
        Intent track = shadowOf(home).getNextStartedActivity();
        assertEquals(TicketsTrackActivity.class.getName(), track.getComponent().getClassName());
        assertTrue(track.getStringExtra("json_object").contains("TK-1001"));
        // The txt_date view opens the comments screen.
        row.findViewById(R.id.txt_date).performClick();
        Intent comments = shadowOf(home).getNextStartedActivity();
        assertEquals(TicketsCommentActivity.class.getName(), comments.getComponent().getClassName());
    }

    @Test
    public void detailsCancelATicketWithAReason() {
        signIn("customer@innomaint.test", "customer123");
        // The ticket_id extra is a JSON string holding only the id; the screen fetches the rest of
        // the ticket from the server.
        TicketsViewActivity details = Robolectric.buildActivity(TicketsViewActivity.class,
                new Intent(app, TicketsViewActivity.class).putExtra("ticket_id", "{\"id\":\"1001\"}")).setup().get();
        // The condition checks both visibility and a click listener, so the click below is not
        // lost if the view becomes visible before its handler is set.
        waitFor(() -> details.findViewById(R.id.txt_cancel_ticket).getVisibility() == View.VISIBLE && details.findViewById(R.id.txt_cancel_ticket).hasOnClickListeners());
        details.findViewById(R.id.txt_cancel_ticket).performClick();
        // Idling commits the dialog fragment's transaction so shownDialog can find the reason
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = shownDialog(details);
        ((EditText) dialog.requireView().findViewById(R.id.edt_comments)).setText("Raised by mistake");
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        // After a reason is confirmed the screen finishes, and the stored ticket must then hold
        // status 5 with the toast reading "Ticket cancelled".
        waitFor(details::isFinishing);
        JsonObject ticket = server.store().find("tickets", "id", "1001");
        assertEquals(5, ticket.get("ticket_status").getAsInt());
        assertEquals("Ticket cancelled", latestToast());
    }

    @Test
    public void commentsAreReadAndAdded() {
        signIn("customer@innomaint.test", "customer123");
        // The comments screen receives the whole ticket as json_object; the test expects one
        // existing comment for ticket 1002 and two after posting.
        Intent intent = new Intent(app, TicketsCommentActivity.class).putExtra("json_object",
                "{\"id\":\"1002\",\"ticket_status\":2,\"ticket_type\":2,\"equip_name\":\"Leaking tap\",\"equip_model_name\":\"\","
                        + "\"ticket_id\":\"TK-1002\",\"ticket_date\":\"2026-12-13 11:00:00\",\"fk_users_id\":2}");
        TicketsCommentActivity screen = Robolectric.buildActivity(TicketsCommentActivity.class, intent).setup().get();
        RecyclerView comments = screen.findViewById(R.id.rv_comments);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        ((EditText) screen.findViewById(R.id.edt_comments)).setText("Still dripping");
        // The iv_comment tap sends the typed text; waiting for the adapter to reach 2 shows the
        // list was refreshed, and the store's ticket_comments list must then hold two rows.
        screen.findViewById(R.id.iv_comment).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals(2, server.store().list("ticket_comments").size());
    }

    @Test
    public void workLogShowsTheTicketsHistory() {
        signIn("customer@innomaint.test", "customer123");
        // Only the id is passed here, and the test expects two history rows for ticket 1002.
        Activity log = Robolectric.buildActivity(TicketWorkLogActivity.class,
                new Intent(app, TicketWorkLogActivity.class).putExtra("json_object", "{\"id\":\"1002\"}")).setup().get();
        RecyclerView history = log.findViewById(R.id.rv_view);
        waitFor(() -> history.getAdapter().getItemCount() == 2);
    }

    @Test
    public void trackingShowsTheEngineersSteps() {
        signIn("customer@innomaint.test", "customer123");
        Activity track = Robolectric.buildActivity(TicketsTrackActivity.class, new Intent(app, TicketsTrackActivity.class)
                .putExtra("json_object", "{\"id\":\"1002\",\"ticket_id\":\"TK-1002\",\"ticket_type\":2,\"defect\":\"Leaking tap\",\"ticket_date\":\"2026-12-13 11:00:00\"}"))
                .setup().get();
        RecyclerView steps = track.findViewById(R.id.rv_view);
        // The check is only that some steps are shown, since their count depends on the server's
        // reply.
        waitFor(() -> steps.getAdapter().getItemCount() > 0);
    }

    @Test
    public void trackingATicketTheServerDoesNotKnowShowsThePendingSteps() {
        signIn("customer@innomaint.test", "customer123");
        // Id 9999 is not a ticket in the store, yet the test still expects at least one row, which
        // its name calls the pending steps.
        Activity track = Robolectric.buildActivity(TicketsTrackActivity.class, new Intent(app, TicketsTrackActivity.class)
                .putExtra("json_object", "{\"id\":\"9999\",\"ticket_id\":\"TK-9999\",\"ticket_type\":2,\"defect\":\"Leaking tap\",\"ticket_date\":\"2026-12-13 11:00:00\"}"))
                .setup().get();
        RecyclerView steps = track.findViewById(R.id.rv_view);
        waitFor(() -> steps.getAdapter().getItemCount() > 0);
    }

    @Test
    public void assignAnEngineerFromTheDetails() {
        signIn("customer@innomaint.test", "customer123");
        TicketsViewActivity details = openDetails("1001");
        // The same visible-and-clickable wait as the cancel test guards the assign view.
        waitFor(() -> details.findViewById(R.id.txt_assign_service_engineer).getVisibility() == View.VISIBLE && details.findViewById(R.id.txt_assign_service_engineer).hasOnClickListeners());
        details.findViewById(R.id.txt_assign_service_engineer).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        // The Intent the details started is used to build the assign screen, so it receives
        // whatever extras the details put there.
        TicketsAssignServiceEnggActivity assign = Robolectric.buildActivity(TicketsAssignServiceEnggActivity.class, next).setup().get();
        RecyclerView engineers = assign.findViewById(R.id.rv_view);
        // getChildCount counts laid-out rows, so this waits until exactly one engineer row exists
        // to be tapped.
        waitFor(() -> engineers.getChildCount() == 1);
        engineers.getChildAt(0).findViewById(R.id.layout_engineer).performClick();
        // Selecting the row and then tapping update sends the assignment; ticket 1001 starts at
        // status 1, as the empty-reason test shows, and must end at 2.
        assign.findViewById(R.id.btn_update).performClick();
        waitFor(assign::isFinishing);
        assertEquals(2, server.store().find("tickets", "id", "1001").get("ticket_status").getAsInt());
        assertEquals("Service engineer assigned", latestToast());
    }

    @Test
    public void reopenAFixedTicketWithComments() {
        signIn("customer@innomaint.test", "customer123");
        // Ticket 1004 is one whose details offer reopen; the reopen view is awaited the same way
        // as cancel.
        TicketsViewActivity details = openDetails("1004");
        waitFor(() -> details.findViewById(R.id.txt_reopen_ticket).getVisibility() == View.VISIBLE && details.findViewById(R.id.txt_reopen_ticket).hasOnClickListeners());
        details.findViewById(R.id.txt_reopen_ticket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = shownDialog(details);
        ((EditText) dialog.requireView().findViewById(R.id.edt_comments)).setText("Water is cold again");
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        // The test polls the store until the reopened ticket holds status 2 rather than waiting
        // for the screen to finish.
        waitFor(() -> server.store().find("tickets", "id", "1004").get("ticket_status").getAsInt() == 2);
    }

    @Test
    public void anEmptyReasonIsRefusedBeforeAnyRequest() {
        signIn("customer@innomaint.test", "customer123");
        TicketsViewActivity details = openDetails("1001");
        waitFor(() -> details.findViewById(R.id.txt_cancel_ticket).getVisibility() == View.VISIBLE && details.findViewById(R.id.txt_cancel_ticket).hasOnClickListeners());
        details.findViewById(R.id.txt_cancel_ticket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = shownDialog(details);
        // Tapping yes with no reason typed must leave the dialog added and the ticket's status at
        // 1, so the empty reason is refused before any request reaches the server.
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        assertEquals(1, server.store().find("tickets", "id", "1001").get("ticket_status").getAsInt());
    }

    @Test
    public void theDetailsMenuOfAnAssetTicketShowsTheSelfDiagnosisItWasRaisedWith() {
        signIn("customer@innomaint.test", "customer123");
        TicketsViewActivity details = openDetails("1001");
        // The click repeats on every poll until a popup exists, so a tap made before the details
        // arrive is simply retried.
        waitFor(() -> {
            details.findViewById(R.id.tv_more).performClick();
            return ShadowPopupMenu.getLatestPopupMenu() != null;
        });
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The test calls the popup's listener directly with the item whose id is 2, which must
        // start the self diagnosis screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        Activity screen = Robolectric.buildActivity(TicketViewSelfDiagnosis.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView questions = screen.findViewById(R.id.rv_view);
        // The adapter can be null until the reply arrives, hence the null check before counting.
        waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
    }

    /**
     * Callers must sign in first; this helper only builds the details screen for the given id.
     */
    private TicketsViewActivity openDetails(String id) {
        return Robolectric.buildActivity(TicketsViewActivity.class,
                new Intent(app, TicketsViewActivity.class).putExtra("ticket_id", "{\"id\":\"" + id + "\"}")).setup().get();
    }

    /**
     * signIn's returned Intent starts Home for that account; selecting menu_ticket swaps the
     * content frame's fragment, and idling commits that change before the caller looks it up.
     */
    private HomeActivity openTicketHome(String email, String password) {
        Intent intent = signIn(email, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_ticket);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The list of the first (new) tab, once the server's page arrived. */
    private RecyclerView firstTabList(HomeActivity home) {
        // The cast holds for the customer account; for the manager the frame holds
        // AssistGroupsFragment and this would throw.
        TicketsFragment tickets = (TicketsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TabLayout tabs = tickets.requireView().findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // Advancing the looper clock by 300 ms runs tasks posted with a delay up to that length,
        // after which the first child fragment is expected to be the list of the new tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Fragment first = tickets.getChildFragmentManager().getFragments().get(0);
        assertTrue(first instanceof TicketsListFragment);
        RecyclerView list = first.requireView().findViewById(R.id.rv_view);
        // Waiting for laid-out rows lets callers use getChildAt(0) safely.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Reads a TextView's text inside a row; an id missing from the row gives null and the call
     * throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
