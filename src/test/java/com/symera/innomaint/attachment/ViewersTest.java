/*
 * Signs in, builds Home and calls AssistHelper.openAttachment twice, reading the intent each call
 * starts. A PDF kept in the test server's store, passed with 0, must start PDFViewActivity
 * carrying its URL as "path". An image URL passed with 1 must start PinchInPinchOutActivity, which
 * is then built from that intent to check that its camera icon is hidden.
 */
package com.symera.innomaint.attachment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.utils.image_utils.PinchInPinchOutActivity;
import com.symera.innomaint.utils.pdf_library.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The viewers AssistHelper.openAttachment opens: a PDF goes to the PDF viewer with its path; an image opens read-only. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest extends ServerTestCase {

    @Test
    public void aPdfOpensThePdfViewerAndAnImageOpensWithoutEditing() {
        Intent home = signIn("engineer@innomaint.test", "engineer123");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The URL is the server's base plus "files/" plus the name keepFile returns, and the same
        // string must come back unchanged as the "path" extra.
        String pdf = server.baseUrl() + "files/" + server.store().keepFile("report.pdf", "%PDF-1.4 report".getBytes());
        AssistHelper.Companion.openAttachment(activity, pdf, 0);
        // getNextStartedActivity removes the intent it returns, so the image call's intent is read
        // fresh below.
        Intent toPdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), toPdf.getComponent().getClassName());
        assertEquals(pdf, toPdf.getStringExtra("path"));

        AssistHelper.Companion.openAttachment(activity, server.baseUrl() + "files/photo.jpg", 1);
        Intent toImage = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinchInPinchOutActivity.class.getName(), toImage.getComponent().getClassName());
        // Building the viewer from the captured intent passes on every extra openAttachment set.
        PinchInPinchOutActivity image = Robolectric.buildActivity(PinchInPinchOutActivity.class, toImage).setup().get();
        assertEquals(View.GONE, image.findViewById(R.id.ic_camera).getVisibility());
    }
}
