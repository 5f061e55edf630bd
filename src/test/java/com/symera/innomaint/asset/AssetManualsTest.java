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
import com.symera.innomaint.ServerTestCase;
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
import java.util.ArrayList;

/** An asset's manuals (listed, downloaded once, then opened from the device) and its model's image. */
@RunWith(RobolectricTestRunner.class)
public class AssetManualsTest extends ServerTestCase {

    private static int shown(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_view);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the row; the download manager's new request, or null when none was made. */
    private static DownloadManager.Request tap(Activity activity, int position) {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        int before = downloads.getRequestCount();
        RecyclerView list = activity.findViewById(R.id.rv_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return downloads.getRequestCount() == before ? null : downloads.getRequest(downloads.getRequestCount() - 1);
    }

    @Test
    public void aManualIsDownloadedOnceAndThenOpened() throws Exception {
        signIn("engineer@innomaint.test", "engineer123");
        String url = server.baseUrl() + "files/" + server.store().keepFile("chiller.pdf", "%PDF-1.4 manual".getBytes());
        ArrayList<AssetManualsModel> manuals = new ArrayList<>();
        manuals.add(new AssetManualsModel(71, "Chiller manual.pdf", url, url, "pdf", 1));
        Intent intent = new Intent(app, AssetManualsActivity.class).putExtra("asset_manuals", manuals);
        AssetManualsActivity screen = Robolectric.buildActivity(AssetManualsActivity.class, intent).setup().get();
        waitFor(() -> shown(screen) == 1);
        DownloadManager.Request request = tap(screen, 0);
        assertNotNull(request);
        assertEquals(url, shadowOf(request).getUri().toString());
        File target = new File(shadowOf(request).getDestination().getPath());
        Files.write(target.toPath(), "%PDF-1.4 manual".getBytes());
        settle();
        assertNull(tap(screen, 0));

        AssetManualsActivity again = Robolectric.buildActivity(AssetManualsActivity.class, intent).setup().get();
        waitFor(() -> shown(again) >= 1);
        settle();
        assertNull(tap(again, shown(again) - 1));
        Intent viewer = shadowOf(again).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(target.getAbsolutePath(), viewer.getStringExtra("path"));
    }

    @Test
    public void anAssetModelsNewImageIsUploadedShownAndReturned() throws Exception {
        signIn("engineer@innomaint.test", "engineer123");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // as the asset list opens the editor for its first model (openImageEditor: type 100, edit mode)
        Intent intent = new Intent(app, PinchInPinchOutActivity.class).putExtra("path", "").putExtra("type", 100)
                .putExtra("json_data", "{\"mode_id\":11,\"position\":0}").putExtra("edit_mode", true);
        PinchInPinchOutActivity editor = Robolectric.buildActivity(PinchInPinchOutActivity.class, intent).setup().get();
        editor.findViewById(R.id.ic_camera).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        File photo = new File(app.getExternalFilesDir(null), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(() -> { settle(); return shadowOf(editor).getResultCode() == Activity.RESULT_OK; });
        String image = server.store().find("assets", "equipments_model_id", "11").get("equipment_model_image").getAsString();
        assertTrue(image.startsWith(server.baseUrl() + "files/"));
        assertEquals(image, shadowOf(editor).getResultIntent().getStringExtra("equipment_model_image"));
        assertEquals(0, shadowOf(editor).getResultIntent().getIntExtra("position", -1));
        assertNotNull(((ImageView) editor.findViewById(R.id.scale_image)).getDrawable());
    }
}
