package com.symera.innomaint.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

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

import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/** r4c: a server PDF in the viewer; video, audio and gallery attachments uploaded and handed back. */
@RunWith(RobolectricTestRunner.class)
public class PdfAndMediaTest extends ServerTestCase {

    /** A one-page PDF (PdfDocument has no native side under the tests). */
    private static byte[] onePagePdf() {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 100 140] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int at = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n").toString().getBytes();
    }

    /** PdfRenderer has no native side under the tests: the pages are counted from the file's page tree. */
    @Implements(PdfRenderer.class)
    public static class PdfRendererStandIn {
        private int pages;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor descriptor) throws IOException {
            String text = new String(new FileInputStream(descriptor.getFileDescriptor()).readAllBytes());
            Matcher count = Pattern.compile("/Count (\\d+)").matcher(text);
            if (!count.find()) {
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
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ReflectionHelpers.ClassParameter.from(PdfRenderer.class, null), ReflectionHelpers.ClassParameter.from(int.class, index));
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class PageStandIn {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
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
        String name = server.store().keepFile("manual.pdf", onePagePdf());
        String url = server.baseUrl() + "files/" + name;
        PDFViewActivity viewer = Robolectric.buildActivity(PDFViewActivity.class,
                new Intent(app, PDFViewActivity.class).putExtra("path", url).putExtra("is_from", 5)).setup().get();
        LinearLayout root = viewer.findViewById(R.id.ll_root_view);
        waitFor(() -> root.getChildCount() > 0 && root.getChildAt(root.getChildCount() - 1) instanceof ViewPager);
        ViewPager pager = (ViewPager) root.getChildAt(root.getChildCount() - 1);
        assertEquals(1, pager.getAdapter().getCount());
        pager.measure(0, 0);
        pager.layout(0, 0, 400, 600);
        assertEquals(1, pager.getChildCount());
        assertTrue(new java.io.File(app.getCacheDir(), name).exists());
    }
}
