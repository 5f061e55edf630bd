/*
 * Shows a server PDF in the viewer and uploads a video, an audio note and a gallery photo to
 * ticket 1001, checking what the server stores. Since PdfRenderer has no native side under
 * Robolectric, the first test installs two shadows: PdfRendererStandIn reads the page count from
 * the file's /Count entry and builds its pages through PageStandIn. PageStandIn's fixed 100 by 140
 * size matches the MediaBox that onePagePdf writes. The second test answers the camera, recorder
 * and gallery intents with files it wrote, registers their frame and duration with
 * ShadowMediaMetadataRetriever, and checks the three ticket_files rows that the submit stores.
 */
package com.symera.innomaint.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cafe.adriel.androidaudiorecorder.AudioRecorderActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.innomaint.feature.attachment.activity.AttachmentAddActivity;
import com.symera.innomaint.feature.attachment.activity.AttachmentsViewActivity;
import com.symera.innomaint.utils.CameraActivity;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.utils.pdf_library.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/** a server PDF in the viewer; video, audio and gallery attachments uploaded and handed back. */
@RunWith(RobolectricTestRunner.class)
public class PdfAndMediaTest extends ServerTestCase {

    /** A one-page PDF (PdfDocument has no native side under the tests). */
    private static byte[] onePagePdf() {
        // Three objects in order: the catalog, a page tree with one kid and /Count 1, and the
        // page.
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 100 140] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // "0 4" declares four entries, the free entry 0 plus the three objects, which matches
        // /Size 4 in the trailer.
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each entry records where its object starts, taken before the object is appended; the
            // header is 9 characters, so object 1's entry is 0000000009 00000 n. Every entry is
            // exactly 20 bytes: ten digits, space, five digits, space, n, space, newline.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref needs the offset of the xref keyword, which is the length once all objects are
        // written; characters and bytes agree because the text is ASCII.
        int at = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n").toString().getBytes();
    }

    /** PdfRenderer has no native side under the tests: the pages are counted from the file's page tree. */
    @Implements(PdfRenderer.class)
    public static class PdfRendererStandIn {
        private int pages;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor descriptor) throws IOException {
            // Reads the whole file from the descriptor and takes the first "/Count N" as the page
            // count, which is 1 for onePagePdf.
            String text = new String(new FileInputStream(descriptor.getFileDescriptor()).readAllBytes());
            Matcher count = Pattern.compile("/Count (\\d+)").matcher(text);
            if (!count.find()) {
                // A file with no /Count entry is rejected with IOException, the exception the
                // PdfRenderer constructor declares.
                throw new IOException("not a PDF");
            }
            pages = Integer.parseInt(count.group(1));
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Builds a Page through its constructor by reflection with a null renderer;
            // PageStandIn's constructor ignores both arguments, so the null is never used.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ReflectionHelpers.ClassParameter.from(PdfRenderer.class, null), ReflectionHelpers.ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class PageStandIn {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            // Width 100 and height 140 match onePagePdf's MediaBox [0 0 100 140].
            return 100;
        }

        @Implementation
        protected int getHeight() {
            return 140;
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }

    @Test
    @Config(shadows = {PdfRendererStandIn.class, PageStandIn.class})
    public void aServerPdfIsDownloadedAndItsPageShown() throws Exception {
        signIn("engineer@innomaint.test", "engineer123");
        // keepFile returns the name the file is stored under, which forms both the download URL
        // and the cache file name checked below.
        String name = server.store().keepFile("manual.pdf", onePagePdf());
        String url = server.baseUrl() + "files/" + name;
        org.robolectric.android.controller.ActivityController<PDFViewActivity> controller = Robolectric.buildActivity(PDFViewActivity.class,
                new Intent(app, PDFViewActivity.class).putExtra("path", url).putExtra("is_from", 5)).setup();
        PDFViewActivity viewer = controller.get();
        LinearLayout root = viewer.findViewById(R.id.ll_root_view);
        // The pager is added as the root's last child once the pages are ready, so the test waits
        // for it rather than reading an empty root.
        waitFor(() -> root.getChildCount() > 0 && root.getChildAt(root.getChildCount() - 1) instanceof ViewPager);
        ViewPager pager = (ViewPager) root.getChildAt(root.getChildCount() - 1);
        assertEquals(1, pager.getAdapter().getCount());
        pager.measure(0, 0);
        // Measure and layout make the pager create its page view, so exactly one child exists.
        pager.layout(0, 0, 400, 600);
        assertEquals(1, pager.getChildCount());
        // The downloaded file is kept in the cache directory under the stored name.
        assertTrue(new java.io.File(app.getCacheDir(), name).exists());
        // leaving the viewer closes the file it read the pages from
        controller.pause().stop().destroy();
        // The adapter's private "descriptor" field is read by reflection; after destroy its file
        // descriptor must no longer be valid.
        assertTrue(!((ParcelFileDescriptor) ReflectionHelpers.getField(pager.getAdapter(), "descriptor")).getFileDescriptor().valid());
    }

    @Test
    public void aVideoAnAudioNoteAndAGalleryPhotoAreUploadedToTheTicketAndHandedBack() throws Exception {
        signIn("engineer@innomaint.test", "engineer123");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, AttachmentsViewActivity.class)
                .putExtra("json_object", "{\"id\":\"1001\",\"add_options\":true}").putExtra("attachment_view_type", 2);
        AttachmentsViewActivity view = Robolectric.buildActivity(AttachmentsViewActivity.class, intent).setup().get();
        view.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(view).getNextStartedActivityForResult();
        AttachmentAddActivity add = Robolectric.buildActivity(AttachmentAddActivity.class, toAdd.intent).setup().get();
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

        add.handleSourceSelection(2);
        // Source 2 starts CameraActivity with a "path" extra naming where the video goes; the test
        // writes bytes there and registers a frame for that Uri so a thumbnail can be taken.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        String video = camera.getStringExtra("path");
        Files.write(Paths.get(video), "video".getBytes());
        ShadowMediaMetadataRetriever.addFrame(app, Uri.parse(video), 1000, frame);
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent());

        add.handleSourceSelection(1);
        // Source 1 starts the audio recorder with a "filePath" extra; the 65000 ms duration
        // registered for it gives "01:05" below, as 65 seconds is one minute and five seconds.
        Intent recorder = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(AudioRecorderActivity.class.getName(), recorder.getComponent().getClassName());
        String audio = recorder.getStringExtra("filePath");
        Files.write(Paths.get(audio), "audio".getBytes());
        ShadowMediaMetadataRetriever.addMetadata(audio, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        shadowOf(add).receiveResult(recorder, Activity.RESULT_OK, new Intent());

        add.handleSourceSelection(4);
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        File photo = new File(app.getExternalFilesDir(null), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick comes back as a content Uri under the app's FileProvider authority, not as a
        // plain file Uri.
        Uri picked = FileProvider.getUriForFile(app, "com.symera.innomaint.provider", photo);
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        RecyclerView list = add.findViewById(R.id.rv_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        JsonArray files = server.store().list("ticket_files");
        java.util.Map<Integer, JsonObject> byType = new java.util.HashMap<>();
        // The last three rows are keyed by file_type, read below as 2 video, 3 audio and 1 image;
        // none may be marked before.
        for (int i = files.size() - 3; i < files.size(); i++) {
            JsonObject row = files.get(i).getAsJsonObject();
            byType.put(row.get("file_type").getAsInt(), row);
            assertEquals(0, row.get("is_before").getAsInt());
        }
        assertEquals("01:05", byType.get(3).get("item_files_duration").getAsString());
        String stored = byType.get(2).get("item_files_location").getAsString();
        assertEquals("video", new String(server.store().file(stored.substring(stored.lastIndexOf('/') + 1))));
        // The video row also carries a thumbnail uploaded to the server's files path.
        assertTrue(byType.get(2).get("thumb_image").getAsString().startsWith(server.baseUrl() + "files/"));
        // The photo, written as PNG, is stored under a .jpg name.
        assertTrue(byType.get(1).get("item_files_name").getAsString().endsWith(".jpg"));

        // handed back to the ticket's attachments screen, which shows them
        shadowOf(view).receiveResult(toAdd.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        RecyclerView shown = view.findViewById(R.id.rv_view);
        // The listing screen now shows all three files it was handed back.
        assertEquals(3, shown.getAdapter().getItemCount());
    }
}
