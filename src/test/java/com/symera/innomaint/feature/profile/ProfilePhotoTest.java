/*
 * Drives the profile photo from the camera through upload to save. The test grants storage and
 * camera permissions, taps the camera button and picks the first source in the dialog. It writes a
 * small PNG where the capture intent's output URI points, then feeds back RESULT_OK. It waits
 * until the stored profile image path points under "/files/" and checks that the server holds
 * non-empty bytes under that file's name. Last, it saves the profile and checks that the user row
 * has the same path and that contact_no_verify is still 1.
 */
package com.symera.innomaint.feature.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.profile.activity.ProfileActivity;
import com.symera.innomaint.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The profile photo: taken with the camera, uploaded through the upload dialog, saved with the profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest extends ServerTestCase {

    /** An image file as the camera would write it. */
    static File image(File file) throws Exception {
        // An 8 by 8 ARGB bitmap is enough to give the file real, decodable image bytes; PNG is
        // lossless, so the quality of 100 has no effect on it.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aTakenPhotoIsUploadedAndSavedWithTheProfile() throws Exception {
        signIn("engineer@innomaint.test", "engineer123");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> !((TextView) profile.findViewById(R.id.edt_user_login_name)).getText().toString().isEmpty());
        profile.findViewById(R.id.fab_camera).performClick();
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(sources.getListView()).performItemClick(0);
        // The camera is started for a result, so its intent is read from the for-result queue
        // rather than the plain started-activity queue.
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The image is written under the external files directory by the URI's last path segment,
        // so the test relies on the app reading the capture from there.
        image(new File(app.getExternalFilesDir(null), output.getLastPathSegment()));
        // The result is delivered to the same camera intent with an empty data intent, as a
        // capture that wrote to EXTRA_OUTPUT returns.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // A new AppPreferences is built on each poll, so the value read is the current stored
        // path.
        waitFor(() -> new AppPreferences(app).getProfileImage().contains("/files/"));
        String path = new AppPreferences(app).getProfileImage();
        // The store keys files by name, so the text after the last slash is the key; a path ending
        // in "/files/abc.png" gives "abc.png".
        byte[] kept = server.store().file(path.substring(path.lastIndexOf('/') + 1));
        assertTrue(kept.length > 0);

        // the seed user's number is kept as it is
        profile.findViewById(R.id.fab_save).performClick();
        waitFor(() -> "Profile updated".equals(latestToast()));
        assertEquals(path, server.store().find("users", "user_id", "1").get("profile_image").getAsString());
        // Saving the profile with the photo leaves the seed user's verified flag at 1, because the
        // number was not edited.
        assertEquals(1, server.store().find("users", "user_id", "1").get("contact_no_verify").getAsInt());
    }
}
