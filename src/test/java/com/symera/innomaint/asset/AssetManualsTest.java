/*
 * Tests an asset's manuals and its model image as the customer. The manuals test opens the manuals
 * screen from the details and checks that a first tap queues one DownloadManager request for the
 * manual's server URL. It then writes PDF bytes at that request's destination. After that, a tap
 * queues nothing, and a freshly built screen opens the saved file in the PDF viewer. The image
 * test taps a model image in the assets list and picks the first choice in the editor's dialog. It
 * writes a PNG where the camera intent asked for output, then checks the uploaded URL both in the
 * server store and in the editor's result.
 */
package com.symera.innomaint.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.feature.asset.activity.AssetDetailsActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.asset.model.AssetManualsModel;
import com.symera.innomaint.feature.common.activity.AssetManualsActivity;
import com.symera.innomaint.utils.pdf_library.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import com.symera.innomaint.utils.image_utils.PinchInPinchOutActivity;
import java.io.FileOutputStream;

import java.io.File;
import java.nio.file.Files;

/** An asset's manuals (listed, downloaded once, then opened from the device) and its model's image. */
@RunWith(RobolectricTestRunner.class)
public class AssetManualsTest extends AssetTestCase {

    /**
     * Returns 0 while no adapter is set, so it can be polled before the list loads.
     */
    private static int shown(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_view);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the row; the download manager's new request, or null when none was made. */
    private static DownloadManager.Request tap(Activity activity, int position) {
        // Comparing the request count before and after the click shows whether this tap queued a
        // download.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        int before = downloads.getRequestCount();
        RecyclerView list = activity.findViewById(R.id.rv_view);
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives a 1000 by 2000 box so view
        // holders exist. A position outside that box has no holder, and itemView then throws a
        // NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The newest request is returned only when the count grew by the tap.
        return downloads.getRequestCount() == before ? null : downloads.getRequest(downloads.getRequestCount() - 1);
    }

    @Test
    public void aManualIsDownloadedOnceAndThenOpened() throws Exception {
        AssetDetailsActivity details = openDetails("customer@innomaint.test", "customer123");
        details.findViewById(R.id.txt_user_manuals).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        // The manual's URL comes from the parcelable list the details screen put into the intent.
        String url = intent.<AssetManualsModel>getParcelableArrayListExtra("asset_manuals").get(0).getAttachment_file_path();
        assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
        AssetManualsActivity screen = Robolectric.buildActivity(AssetManualsActivity.class, intent).setup().get();
        waitFor(() -> shown(screen) == 1);
        DownloadManager.Request request = tap(screen, 0);
        assertNotNull(request);
        assertEquals(url, shadowOf(request).getUri().toString());
        // The request's destination is a file URI, and its path is where the app looks for the
        // download.
        File target = new File(shadowOf(request).getDestination().getPath());
        // With bytes at that path and the looper settled, a second tap must queue no new request.
        Files.write(target.toPath(), "%PDF-1.4 manual".getBytes());
        settle();
        assertNull(tap(screen, 0));

        // A new screen built from the same intent checks that the downloaded state holds when the
        // manuals are listed again.
        AssetManualsActivity again = Robolectric.buildActivity(AssetManualsActivity.class, intent).setup().get();
        waitFor(() -> shown(again) >= 1);
        settle();
        // The last row is tapped. Null means no download was queued, and the started activity must
        // be the PDF viewer given the file's absolute path.
        assertNull(tap(again, shown(again) - 1));
        Intent viewer = shadowOf(again).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(target.getAbsolutePath(), viewer.getStringExtra("path"));
    }

    @Test
    public void anAssetModelsNewImageIsUploadedShownAndReturned() throws Exception {
        // a role type 3 user (the customer) may edit a model's image from the assets list
        signIn("customer@innomaint.test", "customer123");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = AssetListTest.openAssets(home).requireView().findViewById(R.id.rv_view);
        waitFor(() -> AssetListTest.rows(list).size() == 2);
        // Tapping the first asset's image starts the editor for a result, with edit_mode set.
        list.getChildAt(0).findViewById(R.id.equip_image).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertTrue(intent.getBooleanExtra("edit_mode", false));
        PinchInPinchOutActivity editor = Robolectric.buildActivity(PinchInPinchOutActivity.class, intent).setup().get();
        editor.findViewById(R.id.ic_camera).performClick();
        // Item 0 of the dialog's list is the choice whose click starts the camera intent read
        // next.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The photo file is named after the last segment of the EXTRA_OUTPUT URI, under the app's
        // external files directory.
        File photo = new File(app.getExternalFilesDir(null), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG is enough to give the editor a decodable bitmap.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result intent carries no data; the photo is already at the output path.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // settle runs inside each poll, so the upload and the editor's result can progress between
        // checks.
        waitFor(() -> { settle(); return shadowOf(editor).getResultCode() == Activity.RESULT_OK; });
        // The store row for model id 11 holds the new image URL, which lives under the server's
        // files path. The editor returns the same value.
        String image = server.store().find("assets", "equipments_model_id", "11").get("equipment_model_image").getAsString();
        assertTrue(image.startsWith(server.baseUrl() + "files/"));
        assertEquals(image, shadowOf(editor).getResultIntent().getStringExtra("equipment_model_image"));
        // The position extra is the tapped row's index, here the first row.
        assertEquals(0, shadowOf(editor).getResultIntent().getIntExtra("position", -1));
        assertNotNull(((ImageView) editor.findViewById(R.id.scale_image)).getDrawable());
    }
}
