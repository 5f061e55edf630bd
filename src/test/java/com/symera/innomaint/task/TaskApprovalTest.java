/*
 * Exercises the engineer's My tasks list for approval work. The tests sign an approval task, send
 * one back to an earlier task with a reason, accept a task while offline, and open the toolbar's
 * search, QR and filter screens. Each test starts through home() and taskList(): these sign in,
 * mark the engineer punched in, switch the bottom bar to tasks and page the view pager to a tab.
 * taskList also stores that tab's list fragment in page, which dialogOf and the offline checks
 * read afterwards. Outcomes are checked against the server's stored my_tasks records, the local
 * task sync table and the latest toast.
 */
package com.symera.innomaint.task;

import static com.symera.innomaint.task.TaskJobsTest.rowAt;
import static com.symera.innomaint.task.TaskJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.common.activity.FilterActivity;
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity;
import com.symera.innomaint.feature.common.activity.SearchActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.task.list.TaskListFragment;
import com.symera.innomaint.task.list.TaskTabsFragment;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Approval tasks (sign, send back), the offline queue and the list's menus. */
@RunWith(RobolectricTestRunner.class)
public class TaskApprovalTest extends ServerTestCase {
    /**
     * Set by taskList to the opened tab's list fragment; dialogOf and the no-dialog check search
     * its child fragments, so taskList must run first in each test.
     */
    private TaskListFragment page;

    @Test
    public void approvalTaskIsApprovedWithASignature() {
        RecyclerView list = taskList(home(), 0);
        // approvalRow finds the approval task by the end of its name, not by its position; the
        // store checks show this row is task 4002.
        approvalRow(list).findViewById(R.id.txt_accept).performClick();
        DialogFragment dialog = dialogOf(page);
        ((SignaturePad) dialog.requireView().findViewById(R.id.signature_pad))
                .setSignatureBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        // The server store is polled because the approval goes out in the background; the toast is
        // awaited on its own afterwards, since it can arrive after the store update.
        waitFor(() -> server.store().find("my_tasks", "id", "4002").get("task_status").getAsInt() == 5);
        assertTrue(server.store().find("my_tasks", "id", "4002").get("user_signature").getAsString().startsWith(server.baseUrl() + "files/"));
        waitFor(() -> "The task has been approved successfully".equals(latestToast()));
    }

    @Test
    public void approvalTaskIsSentBackToAPreviousTask() {
        RecyclerView list = taskList(home(), 0);
        approvalRow(list).findViewById(R.id.txt_reject).performClick();
        DialogFragment dialog = dialogOf(page);
        View root = dialog.requireView();
        ((EditText) root.findViewById(R.id.edt_comments)).setText("Readings missing");
        ((RadioButton) root.findViewById(R.id.id_task_start_from)).setChecked(true);
        root.findViewById(R.id.btn_yes).performClick();
        waitFor(() -> server.store().find("my_tasks", "id", "4002").get("task_status").getAsInt() == 3);
        assertEquals(2, server.store().find("my_tasks", "id", "4001").get("task_status").getAsInt());
        assertEquals("Readings missing", server.store().find("my_tasks", "id", "4002").get("comments").getAsString());
    }

    @Test
    public void offlineAcceptIsQueuedInTheTaskSyncTableAndToldAsAccepted() {
        RecyclerView list = taskList(home(), 0);
        // Dropping the active network before the tap makes the app see no connection for this
        // accept.
        offline();
        rowAt(list, 0).findViewById(R.id.txt_accept).performClick();
        answerTentativeTime();
        // Idling the main looper lets the queued insert and the toast run before the local table
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // One sync row of type accept, while the server still holds 4001 at status 1, shows the
        // accept was kept locally and not sent.
        assertEquals(1, InnomaintDatabase.getInstance(app).ticketDao().getTaskSyncList().size());
        assertEquals("accept", InnomaintDatabase.getInstance(app).ticketDao().getTaskSyncList().get(0).getJson_type());
        assertEquals(1, server.store().find("my_tasks", "id", "4001").get("task_status").getAsInt());
        // The offline wording lacks the "successfully" that the online accept toast in
        // TaskJobsTest carries, which tells the two paths apart.
        assertEquals("The task has been accepted", latestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theListsMenusOpenSearchQrAndFilter() {
        HomeActivity home = home();
        taskList(home, 0);
        TaskTabsFragment tasks = (TaskTabsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Toolbar toolbar = tasks.requireView().findViewById(R.id.tool_bar);
        // Each pair holds a toolbar menu id and the search_type its screen must receive; screens
        // holds the matching activity class at the same index.
        int[][] menus = {{R.id.menu_search, 3}, {R.id.menu_barcode_scanner, 9}};
        Class<?>[] screens = {SearchActivity.class, QRCodeSearchActivity.class};
        for (int i = 0; i < menus.length; i++) {
            toolbar.getMenu().performIdentifierAction(menus[i][0], 0);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(menus[i][1], opened.getIntExtra("search_type", 0));
            // Building each opened screen from its intent checks that it starts with those extras;
            // this cast is the unchecked one that the method's annotation suppresses.
            Robolectric.buildActivity((Class<? extends android.app.Activity>) screens[i], opened).setup();
        }
        toolbar.getMenu().performIdentifierAction(R.id.menu_filter, 0);
        Intent filter = shadowOf(home).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The filter screen must receive filter_type 22 from the task list's toolbar.
        assertEquals(22, filter.getIntExtra("filter_type", 0));
        Robolectric.buildActivity(FilterActivity.class, filter).setup();
    }

    // ---- rules and error paths

    @Test
    public void offlineAnApprovalTaskIsRefusedAndNothingIsQueued() {
        RecyclerView list = taskList(home(), 0);
        offline();
        // Offline, the approval's accept tap must write no sync row and show no dialog fragment
        // among page's children.
        approvalRow(list).findViewById(R.id.txt_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, InnomaintDatabase.getInstance(app).ticketDao().getTaskSyncList().size());
        for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
            assertTrue(!(fragment instanceof DialogFragment));
        }
    }

    @Test
    public void sendingBackWithoutAReasonIsRefusedOnTheDevice() {
        RecyclerView list = taskList(home(), 0);
        approvalRow(list).findViewById(R.id.txt_reject).performClick();
        DialogFragment dialog = dialogOf(page);
        // Confirming with an empty comment box must stop on the device: the toast shows the
        // comments label's words, and 4002 stays at status 1 on the server.
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(label("ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), latestToast());
        assertEquals(1, server.store().find("my_tasks", "id", "4002").get("task_status").getAsInt());
    }

    // ---- helpers

    private void offline() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network info, code that reads the connection through this manager
        // sees the device as disconnected.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private View approvalRow(RecyclerView list) {
        // Walks every adapter position, laying each row out through rowAt, and returns the first
        // row whose task name ends with "Supervisor approval"; if none does, the test fails.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (text(row, R.id.txt_task_name).endsWith("Supervisor approval")) {
                return row;
            }
        }
        throw new AssertionError("no approval task");
    }

    private DialogFragment dialogOf(Fragment fragment) {
        // A one-slot array lets the lambda hand back the dialog, because a lambda may only capture
        // effectively final locals.
        DialogFragment[] shown = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                // Only a dialog whose view exists counts, so callers can use requireView at once;
                // when several match, the last one listed wins.
                if (child instanceof DialogFragment && child.getView() != null) {
                    shown[0] = (DialogFragment) child;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private HomeActivity home() {
        Intent next = signIn("engineer@innomaint.test", "engineer123");
        // The punched-in flag is set before Home starts, so task actions are not stopped by
        // attendance.
        new AppPreferences(app).setPunchedIn(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        return home;
    }

    private RecyclerView taskList(HomeActivity home, int tab) {
        // Idling first makes sure the fragment committed by the bottom bar exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TaskTabsFragment tasks = (TaskTabsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((androidx.viewpager.widget.ViewPager) tasks.requireView().findViewById(R.id.viewpager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the child fragment at the tab index, which relies on the pager listing its
        // fragments in tab order.
        page = (TaskListFragment) tasks.getChildFragmentManager().getFragments().get(tab);
        // Runs 300 ms of scheduled main-looper work, covering any posted delay before the first
        // page loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = page.requireView().findViewById(R.id.rv_view);
        // Waits for more than one row, because approvalRow and the offline accept need both the
        // ordinary task and the approval task on tab 0.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }
}
