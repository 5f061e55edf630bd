/*
 * Robolectric tests that drive the schedule screens against the server store from ServerTestCase,
 * then check the JSON records those screens leave there. Most tests follow one path: details()
 * signs in, opens the schedule list from home and taps a schedule's row. clickInTask then taps an
 * action in one task's row, and open() builds the screen that action started. pickUser drives the
 * user picker and hands its result back to the screen that asked. Tests edit store records before
 * opening a screen so that screen loads the changed data, and the local schedule cache is emptied
 * before each test.
 */
package com.symera.innomaint.feature.schedule;

import static com.symera.innomaint.feature.schedule.ScheduleJobsTest.layout;
import static com.symera.innomaint.feature.schedule.ScheduleJobsTest.allText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.schedule.activity.LoanerAssignActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleAssignApprovalTaskActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleAssignUserActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleAssignUserSelectActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleCompleteActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleRaiseTicketActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleReAssignApprovalTaskActivity;
import com.symera.innomaint.feature.schedule.activity.ScheduleViewAssignUserActivity;
import com.symera.innomaint.feature.schedule.activity.ViewChildScheduleActivity;
import com.symera.innomaint.feature.task.activity.ScheduleViewTasksListActivity;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A schedule task's users and approvers, completion, child schedules, problem items. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTaskActionsTest extends ServerTestCase {

    @Before
    public void clearCachedSchedules() {
        // Empties the Room database's schedules before every test, so that lists load from the
        // store as this test set it up and not from rows an earlier test saved.
        InnomaintDatabase.getInstance(app).ticketDao().clearSchedules();
    }

    @Test
    public void reassignATaskToThePickedEngineer() {
        ScheduleDetailsActivity details = details("SC-2001");
        // clickInTask returns the intent the tapped "assign" link started, and open() fails unless
        // that intent targets the reassign screen.
        ScheduleAssignUserActivity assign = open(ScheduleAssignUserActivity.class, clickInTask(details, "Inspect the compressor", R.id.txt_assign));
        pickUser(assign, 0);
        ((EditText) assign.findViewById(R.id.edt_comments)).setText("Sam is on leave");
        assign.findViewById(R.id.btn_assign).performClick();
        // The screen finishes only after the reassignment is accepted, so waiting for that orders
        // the toast and store checks after the request.
        waitFor(assign::isFinishing);
        assertEquals("User reassigned", latestToast());
        // The old assignee stays in the list, flagged replaced_status 1, and the picked user is
        // appended second; with this data the picker's first row is user 7.
        JsonArray users = task("401").getAsJsonArray("taskUsers");
        assertEquals(1, users.get(0).getAsJsonObject().get("replaced_status").getAsInt());
        assertEquals(7, users.get(1).getAsJsonObject().get("userID").getAsInt());
    }

    @Test
    public void assignApproversToTheApprovalTask() {
        ScheduleDetailsActivity details = details("SC-2001");
        ScheduleAssignApprovalTaskActivity approval = open(ScheduleAssignApprovalTaskActivity.class, clickInTask(details, "Manager approval", R.id.txt_assign));
        // The list sits inside an included layout, so it is found through the recycler_view
        // container.
        RecyclerView list = approval.findViewById(R.id.recycler_view).findViewById(R.id.rv_view);
        // The adapter is set only once the approval levels have loaded, so touching rows before
        // then would find none.
        waitFor(() -> list.getAdapter() != null);
        layout(list);
        // Tapping the first level's name field starts the picker rather than editing text.
        list.getChildAt(0).findViewById(R.id.et_user_name).performClick();
        ScheduleAssignUserSelectActivity select = open(ScheduleAssignUserSelectActivity.class, shadowOf(approval).getNextStartedActivity());
        RecyclerView users = select.findViewById(R.id.rv_view);
        layout(users);
        users.getChildAt(1).findViewById(R.id.cl_user_merge).performClick();
        // Delivers the picker's result to the approval screen as if the started picker had
        // returned.
        shadowOf(approval).receiveResult(new Intent(app, ScheduleAssignUserSelectActivity.class), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        layout(list);
        // Kept to compare with a recreated instance of the same screen below.
        String chosen = ((EditText) list.getChildAt(0).findViewById(R.id.et_user_name)).getText().toString();
        // recreated (a rotation) while the user list was open, the pick comes back before the approvers reload
        org.robolectric.android.controller.ActivityController<ScheduleAssignApprovalTaskActivity> again =
                Robolectric.buildActivity(ScheduleAssignApprovalTaskActivity.class, approval.getIntent()).create().start();
        // Created and started but not resumed, so the result delivered next arrives before the
        // approvers have loaded.
        ScheduleAssignApprovalTaskActivity recreated = again.get();
        // Delivered with request code 22 directly through the shadow, between start and resume.
        shadowOf(recreated).callOnActivityResult(22, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        again.resume().visible();
        RecyclerView reloaded = recreated.findViewById(R.id.recycler_view).findViewById(R.id.rv_view);
        waitFor(() -> reloaded.getAdapter() != null);
        layout(reloaded);
        // The recreated screen must show the same pick once its approvers reload, not an empty
        // field.
        assertEquals(chosen, ((EditText) reloaded.getChildAt(0).findViewById(R.id.et_user_name)).getText().toString());
        // The assignment is finished on the first instance, whose rows are laid out again before
        // typing the comment.
        layout(list);
        ((EditText) list.getChildAt(0).findViewById(R.id.et_comments)).setText("Sign off the service");
        approval.findViewById(R.id.btn_assign).performClick();
        waitFor(approval::isFinishing);
        assertEquals("Approvers assigned", latestToast());
        // Picker row 1 became the first approver, user 8, carrying the comment typed for its
        // level.
        JsonObject approver = task("402").getAsJsonArray("taskUsers").get(0).getAsJsonObject();
        assertEquals(8, approver.get("userID").getAsInt());
        assertEquals("Sign off the service", approver.get("comments").getAsString());
    }

    @Test
    public void viewTheAssignedApproversAndReassignOne() {
        // two approval levels (Maya, then Omar) and a third manager: only he is offered in Maya's place
        task("402").add("taskUsers", JsonParser.parseString("[{\"task_users_id\": 520, \"userID\": 3, \"username\": \"Maya Lead\", \"task_status\": 1,"
                + " \"assigned_status\": 1, \"task_sequence\": 1, \"role_id\": 9, \"user_type\": 2, \"replaced_status\": 0},"
                + " {\"task_users_id\": 521, \"userID\": 8, \"username\": \"Omar Chief\", \"task_status\": 1,"
                + " \"assigned_status\": 1, \"task_sequence\": 2, \"role_id\": 9, \"user_type\": 2, \"replaced_status\": 0}]"));
        // Lena shares role_id 9 and user_type 2 with both assigned approvers.
        server.store().list("candidates").add(JsonParser.parseString("{\"id\": 9, \"fname\": \"Lena\", \"lname\": \" Board\", \"role_name\": \"Manager\","
                + " \"ticketcount\": 0, \"taskcount\": 0, \"role_id\": 9, \"user_type\": 2}"));
        ScheduleDetailsActivity details = details("SC-2001");
        ScheduleViewAssignUserActivity view = open(ScheduleViewAssignUserActivity.class, clickInTask(details, "Manager approval", R.id.txt_assign));
        RecyclerView list = view.findViewById(R.id.rv_view);
        layout(list);
        assertTrue(allText(list).contains("Maya Lead"));
        // Row 0 is Maya's level; its edit control opens the reassign screen for her.
        list.getChildAt(0).findViewById(R.id.ll_edit).performClick();
        ScheduleReAssignApprovalTaskActivity reassign = open(ScheduleReAssignApprovalTaskActivity.class, shadowOf(view).getNextStartedActivity());
        pickUser(reassign, 0);
        ((EditText) reassign.findViewById(R.id.edt_comments)).setText("Lena approves this one");
        reassign.findViewById(R.id.btn_assign).performClick();
        waitFor(reassign::isFinishing);
        assertEquals("Approver reassigned", latestToast());
        JsonArray users = task("402").getAsJsonArray("taskUsers");
        // Maya is flagged replaced, Omar at the second level is untouched, and Lena is appended as
        // the third entry.
        assertEquals(1, users.get(0).getAsJsonObject().get("replaced_status").getAsInt());
        assertEquals(0, users.get(1).getAsJsonObject().get("replaced_status").getAsInt());
        assertEquals(9, users.get(2).getAsJsonObject().get("userID").getAsInt());
    }

    @Test
    public void acknowledgeACompletedScheduleWithRatingsAndComments() {
        // The asserts read this same object after saving, so the store's updates are seen on it.
        JsonObject schedule = server.store().find("schedules", "id", "2001");
        ScheduleCompleteActivity complete = acknowledgement(schedule);
        RecyclerView ratings = complete.findViewById(R.id.list_view);
        // Row 0 rated very good and row 2 poor become ratings_for_asset 4 and ratings_for_service
        // 1 below.
        ratings.getChildAt(0).findViewById(R.id.layout_very_good).performClick();
        ratings.getChildAt(2).findViewById(R.id.layout_poor).performClick();
        ((EditText) complete.findViewById(R.id.search_input)).setText("Good service");
        complete.findViewById(R.id.save_button).performClick();
        waitFor(complete::isFinishing);
        assertEquals("Schedule acknowledged", latestToast());
        // Acknowledging moves the schedule from status 8, set in acknowledgement(), to 9.
        assertEquals(9, schedule.get("schedule_status").getAsInt());
        assertEquals("Good service", schedule.get("feedback_comments").getAsString());
        assertEquals(4, schedule.get("ratings_for_asset").getAsInt());
        assertEquals(1, schedule.get("ratings_for_service").getAsInt());
    }

    @Test
    public void acknowledgeWithAnExcellentRatingNeedsNoComments() {
        JsonObject schedule = server.store().find("schedules", "id", "2001");
        ScheduleCompleteActivity complete = acknowledgement(schedule);
        RecyclerView ratings = complete.findViewById(R.id.list_view);
        // Only the excellent rating on row 1 is set and no comment is typed; it is stored as
        // ratings_for_agency 5.
        ratings.getChildAt(1).findViewById(R.id.layout_excellent).performClick();
        complete.findViewById(R.id.save_button).performClick();
        waitFor(complete::isFinishing);
        assertEquals("Schedule acknowledged", latestToast());
        assertEquals(9, schedule.get("schedule_status").getAsInt());
        assertEquals(5, schedule.get("ratings_for_agency").getAsInt());
    }

    /** The completed schedule's acknowledgement, opened from its details' action with the ratings laid out. */
    private ScheduleCompleteActivity acknowledgement(JsonObject schedule) {
        // Status 8 makes the details' action button open the acknowledgement screen.
        schedule.addProperty("schedule_status", 8);
        ScheduleDetailsActivity details = details(schedule.get("schedule_reference_id").getAsString());
        details.findViewById(R.id.btn_action).performClick();
        ScheduleCompleteActivity complete = open(ScheduleCompleteActivity.class, shadowOf(details).getNextStartedActivity());
        // Laid out so the rating rows exist as children for getChildAt.
        layout(complete.findViewById(R.id.list_view));
        return complete;
    }

    @Test
    public void childSchedulesOfAnApprovalTaskAreListed() {
        // A deep copy, so changing the child's id and reference leaves schedule 2002's record as
        // it was.
        JsonObject child = server.store().find("schedules", "id", "2002").deepCopy();
        child.addProperty("id", "2091");
        child.addProperty("schedule_reference_id", "SC-2091");
        // This link to 2001 is what makes the copy a child of SC-2001.
        child.addProperty("parent_schedule_id", "2001");
        server.store().list("schedules").add(child);
        ScheduleDetailsActivity details = details("SC-2001");
        ViewChildScheduleActivity children = open(ViewChildScheduleActivity.class, clickInTask(details, "Manager approval", R.id.txt_view_check_list));
        RecyclerView list = children.findViewById(R.id.rv_view);
        layout(list);
        // Exactly one child is listed, so other schedules are not shown as children.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(allText(list).contains("SC-2091"));
    }

    @Test
    public void raiseTicketListsTheTasksProblemItems() {
        // a user who completed the task (status 8) with problems found
        task("401").getAsJsonArray("taskUsers").get(0).getAsJsonObject().addProperty("task_status", 8);
        ScheduleDetailsActivity details = details("SC-2001");
        ScheduleRaiseTicketActivity raise = open(ScheduleRaiseTicketActivity.class, clickInTask(details, "Inspect the compressor", R.id.txt_raise_ticket));
        RecyclerView list = raise.findViewById(R.id.in_rv_view).findViewById(R.id.rv_view);
        waitFor(() -> list.getAdapter() != null);
        layout(list);
        // Only one problem item is listed for the task.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(allText(list).contains("Compressor noise"));
        // The bottom bar holding the ticket action is shown once problem items exist.
        assertEquals(View.VISIBLE, raise.findViewById(R.id.cl_bottom).getVisibility());
    }

    @Test
    public void allTasksOfAParentScheduleAreListed() {
        // Only the sign-in is needed here; the home intent it returns is not used.
        signIn("customer@innomaint.test", "customer123");
        // as a task's details open it for a schedule that is a parent schedule
        Intent intent = new Intent(app, ScheduleViewTasksListActivity.class).putExtra("schedule_id", "{\"id\":\"2001\"}");
        ScheduleViewTasksListActivity tasks = Robolectric.buildActivity(ScheduleViewTasksListActivity.class, intent).setup().get();
        RecyclerView list = tasks.findViewById(R.id.rv_view);
        // Both tasks load asynchronously, so the wait holds until the count is exactly 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        assertTrue(allText(list).contains("Inspect the compressor"));
        assertTrue(allText(list).contains("Manager approval"));
    }

    // ---- rules and error paths

    @Test
    public void loanerSubmitWithoutAPickIsRefused() {
        // SC-2003's details offer the loaner action to this user.
        ScheduleDetailsActivity details = details("customer@innomaint.test", "customer123", "SC-2003");
        details.findViewById(R.id.btn_action).performClick();
        LoanerAssignActivity loaner = open(LoanerAssignActivity.class, shadowOf(details).getNextStartedActivity());
        RecyclerView list = loaner.findViewById(R.id.in_rv_view).findViewById(R.id.rv_view);
        // Both loaner rows are loaded before submitting, so the refusal comes from having no pick
        // and not from an empty list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        loaner.findViewById(R.id.btn_submit).performClick();
        // Runs pending main-thread work so any finish or request would have happened before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loaner.isFinishing());
        // Loaner 601 keeps an empty assigned_schedule_id, so nothing was saved.
        assertEquals("", server.store().find("loaner_assets", "id", "601").get("assigned_schedule_id").getAsString());
    }

    @Test
    public void assignWithoutAUserOrCommentsIsRefusedOnTheDevice() {
        ScheduleDetailsActivity details = details("SC-2001");
        ScheduleAssignUserActivity assign = open(ScheduleAssignUserActivity.class, clickInTask(details, "Inspect the compressor", R.id.txt_assign));
        // First tap with neither a user nor comments; the second, after picking, still has no
        // comments.
        assign.findViewById(R.id.btn_assign).performClick();
        pickUser(assign, 0);
        assign.findViewById(R.id.btn_assign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(assign.isFinishing());
        // Still only the original assignee, so neither tap reached the store.
        assertEquals(1, task("401").getAsJsonArray("taskUsers").size());
    }

    @Test
    public void approversMustAllBePickedBeforeAssigning() {
        ScheduleDetailsActivity details = details("SC-2001");
        ScheduleAssignApprovalTaskActivity approval = open(ScheduleAssignApprovalTaskActivity.class, clickInTask(details, "Manager approval", R.id.txt_assign));
        // The button appears only after the approval levels load, so tapping before then would
        // prove nothing.
        waitFor(() -> approval.findViewById(R.id.btn_assign).getVisibility() == View.VISIBLE);
        approval.findViewById(R.id.btn_assign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(approval.isFinishing());
        // No approver was stored for the approval task.
        assertEquals(0, task("402").getAsJsonArray("taskUsers").size());
    }

    @Test
    public void acknowledgingWithoutCommentsIsRefusedOnTheDevice() {
        server.store().find("schedules", "id", "2001").addProperty("schedule_status", 8);
        ScheduleDetailsActivity details = details("SC-2001");
        details.findViewById(R.id.btn_action).performClick();
        ScheduleCompleteActivity complete = open(ScheduleCompleteActivity.class, shadowOf(details).getNextStartedActivity());
        // Saved with no rating and no comment.
        complete.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(complete.isFinishing());
        // Still status 8, so the acknowledgement was not sent.
        assertEquals(8, server.store().find("schedules", "id", "2001").get("schedule_status").getAsInt());
    }

    // ---- helpers

    private JsonObject task(String id) {
        // Returns the stored task record itself, so tests can edit it before a screen loads and
        // read what the server wrote after.
        return server.store().find("schedule_tasks", "id", id);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails when a tap started a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the picker from the screen's "assigned to" field, taps the row and hands the pick back. */
    private void pickUser(Activity screen, int row) {
        screen.findViewById(R.id.tv_assigned_to).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        ScheduleAssignUserSelectActivity select = open(ScheduleAssignUserSelectActivity.class, intent);
        RecyclerView users = select.findViewById(R.id.rv_view);
        // Rows load asynchronously; this waits until the requested row exists.
        waitFor(() -> users.getAdapter().getItemCount() > row);
        layout(users);
        users.getChildAt(row).findViewById(R.id.cl_user_merge).performClick();
        // The picker finishes as soon as a row is tapped, and its result intent carries the pick.
        assertTrue(select.isFinishing());
        // The started intent is passed back so the screen receives the result for the request it
        // made.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    /** Taps the view in the details' row of the task and returns the screen it starts. */
    private Intent clickInTask(ScheduleDetailsActivity details, String taskName, int viewId) {
        // Each task is one row of this list; it is laid out so the rows exist as children.
        RecyclerView tasks = details.findViewById(R.id.recycle_tasks);
        layout(tasks);
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (allText(tasks.getChildAt(i)).contains(taskName)) {
                View view = tasks.getChildAt(i).findViewById(viewId);
                // A hidden action fails here instead of being clicked silently.
                assertEquals(View.VISIBLE, view.getVisibility());
                // Every row whose text contains the task name gets its view tapped.
                view.performClick();
            }
        }
        // The intent of the screen the tap started, checked by open() against the expected class.
        return shadowOf(details).getNextStartedActivity();
    }

    /** As the customer admin, who may assign a schedule's tasks. */
    private ScheduleDetailsActivity details(String reference) {
        // Signs in with the customer account's credentials.
        return details("customer@innomaint.test", "customer123", reference);
    }

    private ScheduleDetailsActivity details(String email, String password, String reference) {
        // signIn returns the intent that HomeActivity is built from.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn(email, password)).setup().get();
        RecyclerView list = ScheduleJobsTest.openScheduleList(home);
        // Schedules arrive asynchronously, so each check lays the list out again before reading
        // its text.
        waitFor(() -> {
            layout(list);
            return allText(list).contains(reference);
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.tv_sch_id);
            // Rows without a tv_sch_id view are skipped.
            if (id != null && id.getText().toString().contains(reference)) {
                list.getChildAt(i).findViewById(R.id.item_layout).performClick();
            }
        }
        ScheduleDetailsActivity details = open(ScheduleDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        // The details screen is returned only once its task list has an adapter, which clickInTask
        // relies on.
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.recycle_tasks)).getAdapter() != null);
        return details;
    }

}
