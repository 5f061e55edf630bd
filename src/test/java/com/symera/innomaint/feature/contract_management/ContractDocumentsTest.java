/*
 * Signs in, grants storage permissions and opens ProfileActivity, whose change-document button
 * starts ContractManagementActivity with is_from_profile 1. That activity is built from the
 * captured intent, and the test waits until its pager holds three tabs. On the first tab it calls
 * onDocumentAction, then delivers a result pointing at a PDF written to the app's cache. It waits
 * for Save to appear and taps it, then checks that stored document 901 is marked for verification,
 * stores a URL under the server's files path, and that Save is hidden again.
 */
package com.symera.innomaint.feature.contract_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.contract_management.activity.ContractManagementActivity;
import com.symera.innomaint.feature.contract_management.document.DocumentFragment;
import com.symera.innomaint.feature.profile.activity.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Contract documents, opened from the profile: the tabs, a document uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class ContractDocumentsTest extends ServerTestCase {

    @Test
    public void aContractDocumentIsUploadedAndSubmittedForVerification() throws Exception {
        signIn("engineer@innomaint.test", "engineer123");
        // Storage permissions are granted before any document action asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built with no intent; the profile relies on the signed-in state from signIn.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.btn_change_document).performClick();
        Intent toContracts = shadowOf(profile).getNextStartedActivity();
        settle();
        assertEquals(1, toContracts.getIntExtra("is_from_profile", 0));
        ContractManagementActivity contracts = Robolectric.buildActivity(ContractManagementActivity.class, toContracts).setup().get();
        ViewPager pager = contracts.findViewById(R.id.viewpager);
        // The adapter is filled after a reply, so the test polls until it exists and reports three
        // tabs.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        settle();
        DocumentFragment contractTab = (DocumentFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);

        // The action call comes before the result, the same order a real pick would follow.
        contractTab.onDocumentAction(0, 1);
        File pdf = new File(app.getCacheDir(), "agreement.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 agreement".getBytes());
        // The result's data is a file URI to the PDF just written in the cache directory.
        contractTab.onActivityResult(17, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        TextView save = contractTab.requireView().findViewById(R.id.txt_save);
        // the copy's result and the upload dialog's steps come through delayed posts
        waitFor(() -> { settle(); return save.getVisibility() == View.VISIBLE; });
        save.performClick();
        JsonObject document = server.store().find("contract_documents", "id", "901");
        // Document 901 is read from the store once and polled, so the server must update it in
        // place.
        waitFor(() -> document.get("verification_status").getAsInt() == 1);
        assertTrue(document.get("contract_document").getAsString().startsWith(server.baseUrl() + "files/"));
        // Save is hidden again once the upload is done.
        waitFor(() -> save.getVisibility() == View.GONE);
    }
}
