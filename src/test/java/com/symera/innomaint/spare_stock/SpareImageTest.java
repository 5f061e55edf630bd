/*
 * Drives a change to a spare's image from start to finish. The test enters the spare stock list
 * through the More menu, taps the first row's image, and checks that the editor is started for a
 * result in edit mode. It then picks the editor's camera option and writes a small PNG where the
 * camera request asked for output, before handing the editor a successful camera result. Finally
 * it waits for the editor to finish with RESULT_OK and checks two things: the first stored
 * spare_stock record's image URL lies under the server's files path, and the editor's result
 * intent returns that same URL.
 */
package com.symera.innomaint.spare_stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.feature.MoreMenuTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.utils.image_utils.PinchInPinchOutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** A spare's image, changed from the spare stock list by a role type 3 user. */
@RunWith(RobolectricTestRunner.class)
public class SpareImageTest extends MoreMenuTestCase {

    @Test
    public void aSparesImageOpensTheEditorAndItsNewImageIsStored() throws Exception {
        HomeActivity home = openFromMore("customer@innomaint.test", "customer123", "ASSIST_SPARE_PARTS_STOCK");
        // Camera permission is granted before the tap so the later camera choice is not held up by
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView list = home.findViewById(R.id.rv_view);
        rowsOf(list, 3);
        list.getChildAt(0).findViewById(R.id.img_employee).performClick();
        // The intent that started the editor must carry edit_mode true, and it is reused as-is to
        // build the editor below.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertTrue(intent.getBooleanExtra("edit_mode", false));
        PinchInPinchOutActivity editor = Robolectric.buildActivity(PinchInPinchOutActivity.class, intent).setup().get();
        editor.findViewById(R.id.ic_camera).performClick();
        // Clicks the first entry of the latest dialog's list; the next for-result intent from the
        // editor is then read as the camera request.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The photo's name is the last path segment of the EXTRA_OUTPUT URI, so the file lands in
        // the external files directory where the editor asked the camera to write.
        File photo = new File(app.getExternalFilesDir(null), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Compressing a real 8 by 8 bitmap gives a decodable PNG rather than an empty file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // settle() runs inside each poll, so pending work advances before the result code is
        // checked again.
        waitFor(() -> { settle(); return shadowOf(editor).getResultCode() == Activity.RESULT_OK; });
        String image = server.store().list("spare_stock").get(0).getAsJsonObject().get("spareparts_image").getAsString();
        assertTrue(image, image.startsWith(server.baseUrl() + "files/"));
        assertEquals(image, shadowOf(editor).getResultIntent().getStringExtra("image"));
    }
}
