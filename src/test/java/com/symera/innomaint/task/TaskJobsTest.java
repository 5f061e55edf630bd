package com.symera.innomaint.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.task.activity.TaskDetailsActivity;
import com.symera.innomaint.feature.task.activity.TaskViewCheckListActivity;
import com.symera.innomaint.monitoring.MonitoringFragment;
import com.symera.innomaint.task.list.TaskListFragment;
import com.symera.innomaint.task.list.TaskListFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The jobs of issue 10, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest extends ServerTestCase {

    @Test
    public void myTasksListsTheNewTabAndAcceptsATask() {
        HomeActivity home = home("engineer@innomaint.test", "engineer123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_task);
        RecyclerView list = taskList(home, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = rowAt(list, 0);
        assertTrue(text(row, R.id.txt_task_name).endsWith(": Pump inspection"));
        row.findViewById(R.id.txt_accept).performClick();
        waitFor(() -> store("my_tasks", "4001").get("task_status").getAsInt() == 2);
        waitFor(() -> "The task has been accepted successfully".equals(latestToast()));
    }

    private JsonObject store(String list, String id) {
        return server.store().find(list, "id", id);
    }

    private HomeActivity home(String email, String password) {
        Intent next = signIn(email, password);
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** The list of the tab at the index in My tasks, once its first page arrived. */
    private RecyclerView taskList(HomeActivity home, int tab) {
        shadowOf(Looper.getMainLooper()).idle();
        TaskListFragment2 tasks = (TaskListFragment2) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TaskListFragment page = (TaskListFragment) tasks.getChildFragmentManager().getFragments().get(tab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = page.requireView().findViewById(R.id.rv_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    static View rowAt(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
