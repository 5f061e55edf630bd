/*
 * Tests the offline sync queues end to end. Each test turns on mobile_offline in the server
 * settings, signs in as the engineer, inserts rows straight into TicketDao's ticket and task sync
 * tables, then restarts the sync from Settings. restartSyncFromSettings clicks the restart row,
 * checks that the started service is OfflineSyncService, creates it from that intent and sends a
 * connectivity broadcast. The server logs each upload in offline_sync_batches. The tests expect
 * ticket actions in one batch with syn_to 1 and task actions in a later batch with syn_to 2, and
 * they check the resulting server records and that both local queues end empty.
 */
package com.symera.innomaint.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.feature.profile.activity.SettingsActivity;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.database.room.TaskSyncListBean;
import com.symera.innomaint.utils.database.room.TicketSyncListBean;
import com.symera.innomaint.utils.offline_sync.OfflineSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** Offline sync: restarted from Settings, it uploads the queued ticket actions, then the task actions, once online and clears the queues. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest extends ServerTestCase {

    @Test
    public void theQueuedTicketActionsAreUploadedWhenOnlineAndTheQueueIsCleared() {
        // The feature flag is written into the server store before sign-in, ahead of every request
        // the app makes in the test.
        server.store().object("settings").getAsJsonObject("features").addProperty("mobile_offline", 1);
        signIn("engineer@innomaint.test", "engineer123");
        queueTicketAction();
        restartSyncFromSettings();
        // Only the ticket queue has a row here, so exactly one batch is expected. In sync_data,
        // each action's payload sits under its action name: the queued check_in carries
        // ticket_status 3, which the assertion below reads back.
        waitFor(() -> server.store().list("offline_sync_batches").size() == 1);
        JsonObject batch = server.store().list("offline_sync_batches").get(0).getAsJsonObject();
        assertEquals(1, batch.get("syn_to").getAsInt());
        JsonObject action = batch.getAsJsonArray("sync_data").get(0).getAsJsonObject();
        assertEquals("1001", action.get("ticket_id").getAsString());
        assertEquals(3, action.getAsJsonObject("check_in").get("ticket_status").getAsInt());
        waitFor(() -> InnomaintDatabase.getDatabase(app).ticketDao().getTicketSyncList().isEmpty());
    }

    @Test
    public void theQueuedTaskActionsAreUploadedAfterTheTicketActionsAndThenCleared() {
        server.store().object("settings").getAsJsonObject("features").addProperty("mobile_offline", 1);
        signIn("engineer@innomaint.test", "engineer123");
        queueTicketAction();
        // The action JSON is the first constructor argument and the action name is "accept". The
        // 7001 passed here must come back as task_user_id in the task batch.
        InnomaintDatabase.getDatabase(app).ticketDao().insertTaskSync(new TaskSyncListBean(
                "{\"tentative_date_time\":\"2030-01-02 09:30:00+0000\"}", 2001, 7001, 1, 1, "accept", 1, 0, 0, new Date()));
        restartSyncFromSettings();
        // With both queues filled, two batches arrive. The task batch is expected at index 1,
        // which pins the ticket-first, task-second order.
        waitFor(() -> server.store().list("offline_sync_batches").size() == 2);
        JsonObject batch = server.store().list("offline_sync_batches").get(1).getAsJsonObject();
        assertEquals(2, batch.get("syn_to").getAsInt());
        JsonObject action = batch.getAsJsonArray("sync_data").get(0).getAsJsonObject();
        assertEquals(7001, action.get("task_user_id").getAsInt());
        assertEquals("2030-01-02 09:30:00+0000", action.getAsJsonObject("accept").get("tentative_date_time").getAsString());
        waitFor(() -> InnomaintDatabase.getDatabase(app).ticketDao().getTaskSyncList().isEmpty());
    }

    @Test
    public void theQueuedTicketAndTaskActionsTakeEffectOnTheServer() {
        server.store().object("settings").getAsJsonObject("features").addProperty("mobile_offline", 1);
        signIn("engineer@innomaint.test", "engineer123");
        TicketDao dao = InnomaintDatabase.getDatabase(app).ticketDao();
        // Four ticket actions are queued: accept, check_in and fixed on ticket 1001, then reject
        // on 1002, each stored with its JSON payload and action name.
        for (String[] queued : new String[][] {{"1001", "accept", "{\"tentative_date_time\":\"2030-01-02 09:30:00+0000\"}"},
                {"1001", "check_in", "{\"checkin_time\":\"2030-01-02 09:40:00+0000\"}"},
                {"1001", "fixed", "{\"ticket_status\":12,\"ticket_problems\":\"Belt worn\",\"downtime\":\"1\"}"},
                {"1002", "reject", "{\"reason_to_reject\":\"Out of town\"}"}}) {
            dao.insert(new TicketSyncListBean(queued[2], queued[0], "1", "1", queued[1], 0, new Date()));
        }
        // Three task actions for task user 501 are queued as accept, check_in and check_out. Their
        // effects are looked up afterward on my_tasks record 4001 and its task_checkins row.
        for (String[] queued : new String[][] {{"accept", "{\"tentative_date_time\":\"2030-01-02 09:30:00+0000\"}"},
                {"check_in", "{\"check_lat\":\"12.9\",\"check_long\":\"77.6\",\"checkin_time\":\"2030-01-02 09:40:00+0000\"}"},
                {"check_out", "{\"trackingID\":0,\"check_lat\":\"12.9\",\"check_long\":\"77.6\",\"checkout_time\":\"2030-01-02 10:40:00+0000\"}"}}) {
            dao.insertTaskSync(new TaskSyncListBean(queued[1], 2001, 501, 2, 1, queued[0], 1, 0, 0, new Date()));
        }
        restartSyncFromSettings();
        waitFor(() -> dao.getTaskSyncList().isEmpty());
        waitFor(() -> dao.getTicketSyncList().isEmpty());
        // The expected values are the server's resulting fields after it replays the queue, not
        // copies of queued data. For example, 1001 was queued with ticket_status 12 in its fixed
        // payload, yet 6 is expected here.
        assertEquals(6, server.store().find("tickets", "id", "1001").get("ticket_status").getAsInt());
        assertEquals(18, server.store().find("tickets", "id", "1002").get("assigned_status").getAsInt());
        JsonObject task = server.store().find("my_tasks", "id", "4001");
        assertEquals("2030-01-02 09:30:00+0000", task.get("tentative_date_time").getAsString());
        assertEquals(4, task.get("task_status").getAsInt());
        // Only the presence of checkout_time is checked here; its stored format is checked by the
        // next test.
        assertTrue(server.store().find("task_checkins", "taskID", "4001").has("checkout_time"));
    }

    @Test
    public void aQueuedTaskCheckInAndCheckOutKeepTheTimesTheyWereQueuedAt() {
        server.store().object("settings").getAsJsonObject("features").addProperty("mobile_offline", 1);
        signIn("engineer@innomaint.test", "engineer123");
        TicketDao dao = InnomaintDatabase.getDatabase(app).ticketDao();
        // The check-in and check-out are queued seven seconds apart so the stored times and
        // total_time can be compared exactly.
        dao.insertTaskSync(new TaskSyncListBean("{\"checkin_time\":\"2030-01-02 12:08:43+0000\"}", 2001, 501, 2, 1, "check_in", 1, 0, 0, new Date()));
        dao.insertTaskSync(new TaskSyncListBean("{\"trackingID\":0,\"checkout_time\":\"2030-01-02 12:08:50+0000\"}", 2001, 501, 2, 1, "check_out", 1, 0, 0, new Date()));
        restartSyncFromSettings();
        waitFor(() -> dao.getTaskSyncList().isEmpty());
        JsonObject checkin = server.store().find("task_checkins", "taskID", "4001");
        // The stored times lose their +0000 suffix: 12:08:43+0000 is expected as 12:08:43, and
        // 12:08:50 minus 12:08:43 gives a total_time of 00:00:07.
        assertEquals("2030-01-02 12:08:43", checkin.get("checkin_time").getAsString());
        assertEquals("2030-01-02 12:08:50", checkin.get("checkout_time").getAsString());
        assertEquals("00:00:07", checkin.get("total_time").getAsString());
    }

    /**
     * Queues one check_in on ticket 1001 with ticket_status 3, the single action the first two
     * tests expect in the ticket batch.
     */
    private void queueTicketAction() {
        InnomaintDatabase.getDatabase(app).ticketDao().insert(new TicketSyncListBean(
                "{\"ticket_status\":3}", "1001", "1", "1", "check_in", 0, new Date()));
    }

    /** Restarts the sync from Settings, and the connectivity broadcast finds the device online. */
    private void restartSyncFromSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.cl_restart_service).performClick();
        // Robolectric's startService only records the intent, so the test checks which service was
        // named and creates it from that same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OfflineSyncService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(OfflineSyncService.class, started).create();
        // The broadcast is sent after the service is created, so the service exists when
        // connectivity is announced.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
