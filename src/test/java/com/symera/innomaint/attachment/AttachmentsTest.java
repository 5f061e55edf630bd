/*
 * Exercises the attachment screens as a signed-in engineer with media permissions: a file added to
 * a checklist row's tabs, an installation document downloaded through the download manager and
 * then opened in the PDF viewer, and a camera photo plus a document uploaded to ticket 1001. The
 * add flows share one path: a fab click on the listing screen starts AttachmentAddActivity for a
 * result, handleSourceSelection starts a camera or picker intent, and the test answers that intent
 * with a file it wrote itself. Submit then uploads to the test server and finishes, and the add
 * screen's result intent is handed back to the listing screen. shown and tapDocument read list
 * counts and download requests off the screens.
 */
package com.symera.innomaint.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.schedule.ScheduleJobsTest;
import com.symera.innomaint.feature.attachment.activity.AttachmentAddActivity;
import com.symera.innomaint.feature.attachment.activity.AttachmentInstallationDocumentActivity;
import com.symera.innomaint.feature.attachment.activity.AttachmentsTabActivity;
import com.symera.innomaint.utils.pdf_library.PDFViewActivity;
import com.symera.innomaint.feature.attachment.activity.AttachmentsViewActivity;
import com.symera.innomaint.feature.attachment.model.TaskAttachmentModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** Attachments: added to a ticket (photo, document), viewed, and the viewers they open. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest extends ServerTestCase {

    @Before
    public void signInAsEngineer() {
        signIn("engineer@innomaint.test", "engineer123");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The ticket's attachments screen, as the ticket details open it. */
    private AttachmentsViewActivity ticketAttachments() {
        Intent intent = new Intent(app, AttachmentsViewActivity.class)
                .putExtra("json_object", "{\"id\":\"1001\",\"add_options\":true}")
                .putExtra("attachment_view_type", 2);
        return Robolectric.buildActivity(AttachmentsViewActivity.class, intent).setup().get();
    }

    private static void image(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 8 by 8 PNG so anything that decodes the file as an image gets valid
            // data.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int shown(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Gives 0 while no adapter is set, so waitFor can poll before the first server reply binds
        // the list.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static int shown(androidx.fragment.app.Fragment fragment) {
        // requireView throws if the fragment's view has not been created, which is why the test
        // settles before counting.
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_view);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void aChecklistRowsAttachmentsShowBeforeAndAfterAndAPhotoIsAddedBefore() throws Exception {
        ArrayList<TaskAttachmentModel> rows = new ArrayList<>();
        // The two rows differ only in their last constructor argument, 1 for the image and 0 for
        // the PDF, and the checks below show each tab lists exactly one of them.
        rows.add(new TaskAttachmentModel("1", "http://x/files/a.jpg", "a.jpg", "1", "", "", 1, 1));
        rows.add(new TaskAttachmentModel("2", "http://x/files/b.pdf", "b.pdf", "1", "", "", 1, 0));
        Intent intent = new Intent(app, AttachmentsTabActivity.class)
                .putExtra("attachments", rows).putExtra("task_type", 1).putExtra("attachment_add_options", true)
                .putExtra("json_object", "{\"fk_users_schedule_id\":7,\"fk_schedule_checklist_answers_id\":3,"
                        + "\"fk_schedule_check_list_master_id\":4,\"fk_schedule_check_list_item_master_id\":5,\"task_user_id\":1,\"tab_type\":1}")
                .putExtra("attachment_view_type", 1);
        AttachmentsTabActivity tabs = Robolectric.buildActivity(AttachmentsTabActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = tabs.findViewById(R.id.viewpager);
        androidx.fragment.app.FragmentStatePagerAdapter pages = (androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter();
        // Lets the pager create its fragments and bind their lists before getItem is read.
        settle();
        assertEquals(1, shown(pages.getItem(0)));
        assertEquals(1, shown(pages.getItem(1)));

        tabs.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(tabs).getNextStartedActivityForResult();
        // The fab of this screen starts the add screen with is_before 1, which the stored row must
        // keep.
        assertEquals(1, toAdd.intent.getIntExtra("is_before", 0));
        AttachmentAddActivity add = Robolectric.buildActivity(AttachmentAddActivity.class, toAdd.intent).setup().get();
        add.handleSourceSelection(6);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        File pdf = new File(app.getCacheDir(), "before.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 before".getBytes());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        waitFor(() -> shown(add, R.id.rv_view) == 1);
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        // The new task_answer_files row carries both the before flag and the schedule id 7 taken
        // from json_object.
        JsonObject row = server.store().list("task_answer_files").get(0).getAsJsonObject();
        assertEquals(1, row.get("is_before").getAsInt());
        assertEquals("7", row.get("fk_users_schedule_id").getAsString());

        // Handing the add screen's result to the tabs screen adds the file to the first tab only:
        // its count goes from 1 to 2 while the second stays at 1.
        shadowOf(tabs).receiveResult(toAdd.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals(2, shown(pages.getItem(0)));
        assertEquals(1, shown(pages.getItem(1)));
    }

    /** Taps the first row; the download manager's new request (its URL and file), or null when none was made. */
    private static DownloadManager.Request tapDocument(Activity activity) {
        return tapDocument(activity, 0);
    }

    private static DownloadManager.Request tapDocument(Activity activity, int position) {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        int before = downloads.getRequestCount();
        RecyclerView list = activity.findViewById(R.id.rv_view);
        // measure(0, 0) passes an UNSPECIFIED spec of size zero; the fixed 1000 by 2000 layout is
        // what makes the list create view holders, without which findViewHolderForAdapterPosition
        // returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Comparing the count before and after the tap tells a new request from earlier ones; the
        // newest request is the one this tap made.
        return downloads.getRequestCount() == before ? null : downloads.getRequest(downloads.getRequestCount() - 1);
    }

    @Test
    public void aTicketsInstallationDocumentIsListedDownloadedOnceAndOpened() throws Exception {
        Intent intent = new Intent(app, AttachmentInstallationDocumentActivity.class)
                .putExtra("json_object", "{\"id\":1002}").putExtra("attachment_view_type", 2);
        AttachmentInstallationDocumentActivity screen = Robolectric.buildActivity(AttachmentInstallationDocumentActivity.class, intent).setup().get();
        waitFor(() -> shown(screen, R.id.rv_view) == 1);
        DownloadManager.Request request = tapDocument(screen);
        String url = shadowOf(request).getUri().toString();
        // The request points at the test server's files path.
        assertTrue(url.startsWith(server.baseUrl() + "files/"));
        // the download manager writes the server's file
        File target = new File(shadowOf(request).getDestination().getPath());
        // The file name is the URL's last segment; writing the server's bytes to the request's
        // destination does the download manager's part.
        Files.write(target.toPath(), server.store().file(url.substring(url.lastIndexOf('/') + 1)));
        settle();
        // A second tap on the same screen makes no new request and only shows the downloading
        // toast, since this screen still counts the download as under way.
        assertEquals(null, tapDocument(screen));
        assertEquals(AssistHelper.Companion.getLocalizedString(app, "ASSIST_DOWNLOADING"), latestToast());

        AttachmentInstallationDocumentActivity again = Robolectric.buildActivity(AttachmentInstallationDocumentActivity.class, intent).setup().get();
        // the earlier screen's record is cleared; the downloaded file is found again
        waitFor(() -> shown(again, R.id.rv_view) == 1);
        settle();
        // With the file already on disk, the tap starts no download and opens the viewer on the
        // local path instead.
        assertEquals(null, tapDocument(again, 0));
        Intent viewer = shadowOf(again).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(target.getAbsolutePath(), viewer.getStringExtra("path"));
    }

    @Test
    public void aPhotoAndADocumentAreUploadedToTheTicketAndShown() throws Exception {
        AttachmentsViewActivity view = ticketAttachments();
        view.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(view).getNextStartedActivityForResult();
        AttachmentAddActivity add = Robolectric.buildActivity(AttachmentAddActivity.class, toAdd.intent).setup().get();
        // the audio feature of the splash reply offers a recording
        shadowOf(add).clickMenuItem(R.id.add);
        // The source dialog's list is laid out so its rows' text can be read, and the audio
        // recording entry must be among them.
        View sources = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_type);
        ScheduleJobsTest.layout(sources);
        assertTrue(ScheduleJobsTest.allText(sources).contains(label("ASSIST_RECORD_AUDIO")));

        add.handleSourceSelection(3);
        // Source 3 starts a camera intent with an EXTRA_OUTPUT Uri; the photo is written under the
        // app's external files directory with that Uri's last segment, the name the camera was
        // asked to save to.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        image(new File(app.getExternalFilesDir(null), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
        // The camera reply carries no data; the photo comes from the file written above.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent());

        add.handleSourceSelection(6);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        File pdf = new File(app.getCacheDir(), "manual.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 report".getBytes());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // Both the photo and the document must be listed before submitting.
        waitFor(() -> shown(add, R.id.rv_view) == 2);

        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        JsonArray files = server.store().list("ticket_files");
        // The last stored row is the document and the one before it the photo, the order in which
        // they were added.
        JsonObject document = files.get(files.size() - 1).getAsJsonObject();
        assertEquals("1001", document.get("fk_ticket_id").getAsString());
        assertTrue(document.get("item_files_name").getAsString().endsWith(".pdf"));
        // kept as a document (4), the photo as an image (1)
        assertEquals(4, document.get("file_type").getAsInt());
        assertEquals(1, files.get(files.size() - 2).getAsJsonObject().get("file_type").getAsInt());
        String stored = document.get("item_files_location").getAsString();
        // The stored file name is the last segment of item_files_location, and its bytes must
        // equal what was picked.
        assertEquals("%PDF-1.4 report", new String(server.store().file(stored.substring(stored.lastIndexOf('/') + 1))));
        // The result's "attachments" extra is a JSON array string with one entry per uploaded
        // file.
        assertEquals(2, new org.json.JSONArray(shadowOf(add).getResultIntent().getStringExtra("attachments")).length());
    }
}
