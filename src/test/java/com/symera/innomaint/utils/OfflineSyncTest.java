package com.symera.innomaint.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.profile.activity.SettingsActivity;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.database.room.TicketSyncListBean;
import com.symera.innomaint.utils.offline_sync.OfflineSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** Offline sync: restarted from Settings, it uploads the queued ticket actions once online and clears the queue. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest extends ServerTestCase {

    @Test
    public void theQueuedTicketActionsAreUploadedWhenOnlineAndTheQueueIsCleared() {
        server.store().object("settings").getAsJsonObject("features").addProperty("mobile_offline", 1);
        signIn("engineer@innomaint.test", "engineer123");
        InnomaintDatabase.getDatabase(app).ticketDao().insert(new TicketSyncListBean(
                "{\"ticket_status\":3}", "1001", "1", "1", "check_in", 0, new Date()));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.cl_restart_service).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OfflineSyncService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(OfflineSyncService.class, started).create();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> server.store().list("offline_sync_batches").size() == 1);
        JsonObject batch = server.store().list("offline_sync_batches").get(0).getAsJsonObject();
        assertEquals(1, batch.get("syn_to").getAsInt());
        JsonObject action = batch.getAsJsonArray("sync_data").get(0).getAsJsonObject();
        assertEquals("1001", action.get("ticket_id").getAsString());
        assertEquals(3, action.getAsJsonObject("check_in").get("ticket_status").getAsInt());
        waitFor(() -> InnomaintDatabase.getDatabase(app).ticketDao().getTicketSyncList().isEmpty());
    }
}
