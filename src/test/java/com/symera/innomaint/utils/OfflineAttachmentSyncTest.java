/*
 * Drives a checklist attachment through the offline queue and its later upload. With the active
 * network cleared, the engineer picks a PDF in AttachmentAddActivity and submits it, and one
 * AttachmentsModel must then sit in the Room sync list for schedule 7. The network is then
 * restored, OfflineSyncService is created and a connectivity broadcast is sent. After that, the
 * file's bytes must appear in the server's file store and the local queue must empty. The order is
 * required: the network goes away before the activity is built and comes back only after the queue
 * has been checked.
 */
package com.symera.innomaint.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.attachment.activity.AttachmentAddActivity;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.offline_sync.OfflineSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** A checklist attachment added offline is kept for the sync, which uploads its file once online. */
@RunWith(RobolectricTestRunner.class)
public class OfflineAttachmentSyncTest extends ServerTestCase {

    @Test
    public void aDocumentAddedOfflineIsKeptAndTheSyncUploadsItsFile() throws Exception {
        signIn("engineer@innomaint.test", "engineer123");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The active network info is saved so it can be restored later, and setting it to null
        // makes the app see no network while the attachment is added.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // The json_object extra carries the schedule and checklist ids the attachment is filed
        // under. Its fk_users_schedule_id of 7 is what the queued row must report as
        // getUser_schedule_id.
        Intent intent = new Intent(app, AttachmentAddActivity.class)
                .putExtra("json_object", "{\"fk_users_schedule_id\":7,\"fk_schedule_checklist_answers_id\":3,"
                        + "\"fk_schedule_check_list_master_id\":4,\"fk_schedule_check_list_item_master_id\":5,\"task_user_id\":1,\"tab_type\":1}")
                .putExtra("task_type", 1).putExtra("is_before", 0).putExtra("attachment_view_type", 1);
        AttachmentAddActivity add = Robolectric.buildActivity(AttachmentAddActivity.class, intent).setup().get();
        // The selection value is passed as given. The activity answers by starting a picker for
        // result, which the test replies to with a local file URI.
        add.handleSourceSelection(6);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        File pdf = new File(app.getCacheDir(), "offline.pdf");
        // The file holds a short fixed string so the uploaded bytes can be compared exactly
        // against it afterward.
        Files.write(pdf.toPath(), "%PDF-1.4 offline".getBytes());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // The list does not update synchronously after the result, so the test polls until the
        // picked file is the one row shown.
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.rv_view)).getAdapter().getItemCount() == 1);
        add.findViewById(R.id.btn_submit).performClick();
        // Submitting while offline must still close the screen. From then on, the attachment
        // exists only in the database's attachment sync list.
        assertTrue(add.isFinishing());
        List<AttachmentsModel> queued = InnomaintDatabase.getDatabase(app).ticketDao().getAttachmentSyncList();
        assertEquals(1, queued.size());
        assertEquals(7, queued.get(0).getUser_schedule_id());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The service is created before the broadcast so it exists when connectivity is announced.
        Robolectric.buildService(OfflineSyncService.class).create();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // the store keeps an upload as <n>_<name>, n counting the files it holds (seeded ones too)
        waitFor(() -> uploaded("offline.pdf") != null);
        assertEquals("%PDF-1.4 offline", new String(uploaded("offline.pdf")));
        // Clearing the queue is checked with its own poll, since it may complete after the file is
        // already visible on the server.
        waitFor(() -> InnomaintDatabase.getDatabase(app).ticketDao().getAttachmentSyncList().isEmpty());
    }

    /**
     * Probes the names 1_<name> through 9_<name> in order and returns the first match's bytes, or
     * null when none of the nine exists. For example, with two files already held, the upload
     * would be found as 3_offline.pdf on the third probe.
     */
    private byte[] uploaded(String name) {
        for (int n = 1; n < 10; n++) {
            if (server.store().file(n + "_" + name) != null) {
                return server.store().file(n + "_" + name);
            }
        }
        return null;
    }
}
