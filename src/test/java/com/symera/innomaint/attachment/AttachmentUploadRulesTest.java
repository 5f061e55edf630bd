/*
 * Checks AttachmentAddActivity's own rules and how its upload fails, as a signed-in engineer with
 * storage, camera and audio permissions granted. addScreenWithDocument opens the add screen with
 * ticket 1001's extras and feeds one picked file through the document picker. submitFails then
 * submits and asserts that the failure toast appears, no dialog fragment remains, the screen stays
 * open and the server holds no ticket_files row. Other tests cover an unreachable server, a submit
 * with nothing added and the caps on videos and images.
 */
package com.symera.innomaint.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.attachment.activity.AttachmentAddActivity;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;

/** The add screen's own checks and the upload dialog's failures. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentUploadRulesTest extends ServerTestCase {

    @Before
    public void signInAsEngineer() {
        signIn("engineer@innomaint.test", "engineer123");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The add screen as a ticket's attachments screen opens it, with one document picked. */
    private AttachmentAddActivity addScreenWithDocument(String content) throws Exception {
        Intent intent = new Intent(app, AttachmentAddActivity.class)
                .putExtra("json_object", "{\"id\":\"1001\",\"add_options\":true}").putExtra("attachment_view_type", 2);
        AttachmentAddActivity add = Robolectric.buildActivity(AttachmentAddActivity.class, intent).setup().get();
        // Source 6 starts the document picker, which the test answers with a file Uri as the
        // picker would.
        add.handleSourceSelection(6);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        File pdf = new File(app.getCacheDir(), "manual.pdf");
        // The content is written as given, so an empty string gives a zero-byte file, which the
        // first test submits for the server to refuse.
        Files.write(pdf.toPath(), content.getBytes());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        RecyclerView added = add.findViewById(R.id.rv_view);
        // Polls until the picked file is listed as the screen's only attachment.
        waitFor(() -> added.getAdapter().getItemCount() == 1);
        return add;
    }

    private static long dialogs(AttachmentAddActivity add) {
        // Counts only DialogFragment instances, so other fragments on the screen cannot affect the
        // zero checks.
        return add.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count();
    }

    /** Submits, and checks the dialog tells of the failure, closes and hands nothing back. */
    private void submitFails(AttachmentAddActivity add) {
        // Clears earlier toasts so the wait below can only match one raised by this submit.
        ShadowToast.reset();
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Something went wrong".equals(latestToast()));
        // Lets pending main-thread work run so the dialog's dismissal is complete before fragments
        // are counted.
        settle();
        assertEquals(0, dialogs(add));
        assertFalse(add.isFinishing());
        assertEquals(0, server.store().list("ticket_files").size());
    }

    @Test
    public void anUploadTheServerRefusesIsToldAndNothingIsHandedBack() throws Exception {
        submitFails(addScreenWithDocument(""));
    }

    @Test
    public void anUploadWithoutTheNetworkIsToldAndNothingIsHandedBack() throws Exception {
        AttachmentAddActivity add = addScreenWithDocument("%PDF-1.4 manual");
        int deadPort;
        // Port 0 makes the system choose a free port; closing the socket straight away leaves
        // nothing listening there, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        // The ApiUrls instance is cleared along with the new base URL, after the add screen was
        // built against the test server, so the submit below targets the closed port.
        ApiUrls.setInstance(null);
        new AppPreferences(app).setBaseUrl("http://127.0.0.1:" + deadPort + "/");
        submitFails(add);
    }

    @Test
    public void submittingWithNothingAddedDoesNothing() {
        Intent intent = new Intent(app, AttachmentAddActivity.class)
                .putExtra("json_object", "{\"id\":\"1001\",\"add_options\":true}").putExtra("attachment_view_type", 2);
        AttachmentAddActivity add = Robolectric.buildActivity(AttachmentAddActivity.class, intent).setup().get();
        assertEquals(View.GONE, add.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.txt_no_result).getVisibility());
        // performClick runs the click listener even though the button is gone, so this checks that
        // the handler itself opens no dialog and does not finish.
        add.findViewById(R.id.btn_submit).performClick();
        settle();
        assertFalse(add.isFinishing());
        assertEquals(0, dialogs(add));
    }

    @Test
    public void aTicketsAttachmentsStopAtOneVideoAndFiveImagesButNotAtDocuments() {
        // One video and five images, passed as already chosen, reach both caps at once.
        ArrayList<AttachmentsModel> chosen = new ArrayList<>();
        chosen.add(new AttachmentsModel("/v.mp4", "VID1.mp4", "video/mp4"));
        for (int i = 0; i < 5; i++) {
            chosen.add(new AttachmentsModel("/i" + i + ".jpg", "IMG" + i + ".jpg", "image/jpeg"));
        }
        // as the create-ticket screen opens it with the files chosen so far
        Intent intent = new Intent(app, AttachmentAddActivity.class).putExtra("attachment_view_type", 3).putExtra("attachments", chosen);
        AttachmentAddActivity add = Robolectric.buildActivity(AttachmentAddActivity.class, intent).setup().get();
        // Source 2 must be refused with the overall limit toast and source 3 with the five-image
        // toast, and neither may start an activity.
        add.handleSourceSelection(2);
        assertEquals(label("ASSIST_MAXIMUM_LIMIT_REACHED"), latestToast());
        add.handleSourceSelection(3);
        assertEquals(label("ASSIST_MAX_5_IMAGES_ARE_ALLOWED"), latestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        // Documents have no cap, so source 6 still opens the ACTION_OPEN_DOCUMENT picker.
        add.handleSourceSelection(6);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(add).getNextStartedActivityForResult().intent.getAction());
    }
}
