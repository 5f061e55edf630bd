/*
 * Runs the task screens under Robolectric against the test server and checks two rules: rejecting
 * a task needs a written reason, and a resent OTP replaces the code sent before it. Each test
 * calls home() to sign in as the engineer and open the task menu, then taskList() to pick a pager
 * tab and wait until its rows arrive from the server. The screens are driven by clicks and typed
 * text, and every result is read back from the server's store rows, found by table, column and
 * value. Replies are asynchronous, so waitFor polls each expected change.
 */
package com.symera.innomaint.task;

import static com.symera.innomaint.task.TaskJobsTest.rowAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.task.activity.TaskViewCheckListActivity;
import com.symera.innomaint.task.list.TaskListFragment;
import com.symera.innomaint.task.list.TaskTabsFragment;
import com.symera.innomaint.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The rules and error paths the task and meter jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest extends ServerTestCase {

    @Test
    public void rejectingAsksForAReasonThenMovesTheTaskToHistory() {
        HomeActivity home = home();
        RecyclerView list = taskList(home, 0);
        // Rejects the first row on tab 0, the row whose stored id is 4001.
        rowAt(list, 0).findViewById(R.id.txt_reject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming while the reason box is still empty must not reach the server.
        dialog.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored status has not moved from 1, so the empty reason was refused.
        assertEquals(1, server.store().find("my_tasks", "id", "4001").get("task_status").getAsInt());

        ((EditText) dialog.findViewById(R.id.edt_comments)).setText("Pump room locked");
        dialog.findViewById(R.id.btn_yes).performClick();
        // The rejection is saved on the server only after its reply comes back, so the test polls
        // until the status becomes 3.
        waitFor(() -> server.store().find("my_tasks", "id", "4001").get("task_status").getAsInt() == 3);
        assertEquals("Pump room locked", server.store().find("my_tasks", "id", "4001").get("comments").getAsString());
    }

    @Test
    public void aResentOtpIsANewCodeAndTheEarlierOneIsRefused() {
        HomeActivity home = home();
        // Tab 1 holds the task that is started; its OTP row is keyed by schedule 2002 and its task
        // row by id 4003.
        RecyclerView list = taskList(home, 1);
        rowAt(list, 0).findViewById(R.id.txt_start_task).performClick();
        // Waits until the home screen has started the checklist, then builds that screen from the
        // same intent.
        Intent opened = TaskJobsTest.checklistStarted(this::waitFor, home);
        TaskViewCheckListActivity checklist = Robolectric.buildActivity(TaskViewCheckListActivity.class, opened).setup().get();
        // Submits before any code is verified, which makes the screen ask the server to send an
        // OTP.
        checklist.findViewById(R.id.btn_submit).performClick();
        // Counts the toasts shown so far, so each wait below can tell when one more server reply
        // has arrived.
        int shown = ShadowToast.shownToastCount();
        checklist.findViewById(R.id.btn_resend).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        // The code the server holds after the first resend; the second resend must replace it.
        String first = server.store().find("task_otps", "schedule_id", "2002").get("otp_code").getAsString();
        checklist.findViewById(R.id.btn_resend).performClick();
        // the resend's reply is in before the code is typed, so the verify's toast is the latest
        waitFor(() -> ShadowToast.shownToastCount() > shown + 1);
        assertNotEquals(first, server.store().find("task_otps", "schedule_id", "2002").get("otp_code").getAsString());
        ((EditText) checklist.findViewById(R.id.edt_otp)).setText(first);
        waitFor(() -> "Invalid OTP".equals(latestToast()));
        // The field stays enabled after the refusal, so the engineer can type another code.
        assertTrue(checklist.findViewById(R.id.edt_otp).isEnabled());
        checklist.findViewById(R.id.btn_submit).performClick();
        assertEquals(AssistHelper.Companion.getLocalizedString(checklist, "ASSIST_PLEASE_VERIFY_OTP_TO_CONTINUE"), latestToast());
        // The refused submit stored no answers and left the task at status 4.
        assertEquals(0, server.store().list("task_answers").size());
        assertEquals(4, server.store().find("my_tasks", "id", "4003").get("task_status").getAsInt());
    }

    /**
     * Signs in, marks the user punched in, builds HomeActivity from the intent signIn returns, and
     * selects the task menu.
     */
    private HomeActivity home() {
        Intent next = signIn("engineer@innomaint.test", "engineer123");
        new AppPreferences(app).setPunchedIn(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        return home;
    }

    private RecyclerView taskList(HomeActivity home, int tab) {
        // Runs pending main-thread work so that the task menu's fragment is in content_frame
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TaskTabsFragment tasks = (TaskTabsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((androidx.viewpager.widget.ViewPager) tasks.requireView().findViewById(R.id.viewpager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the child fragment at the tab's index, so the pager's child fragments must be in
        // tab order.
        TaskListFragment page = (TaskListFragment) tasks.getChildFragmentManager().getFragments().get(tab);
        // Also lets delayed main-thread posts of up to 300 ms run before the list view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = page.requireView().findViewById(R.id.rv_view);
        // Returns only after the server's rows have reached the adapter.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }
}
