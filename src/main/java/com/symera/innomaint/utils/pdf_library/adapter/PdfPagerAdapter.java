/*
 * Opens the PDF once in the constructor and keeps its file descriptor and PdfRenderer open for the
 * adapter's whole life. Each pager item renders its page on demand into a new bitmap, and close
 * releases both. If opening fails, the error is only logged and the adapter reports no pages.
 */
package com.symera.innomaint.utils.pdf_library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.symera.innomaint.assist.AssistHelper;

import java.io.File;
import java.io.IOException;

/**
 * One page of a PDF per pager item, rendered with PdfRenderer. A path without a directory is taken
 * from the cache directory, where RemotePdfViewPager stores downloads.
 */
public class PdfPagerAdapter extends PagerAdapter {

    private final Context context;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    public PdfPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        // A bare name such as "doc.pdf" is read from the cache directory; any path with a slash is
        // used as given.
        File file = pdfPath.contains("/") ? new File(pdfPath) : new File(context.getCacheDir(), pdfPath);
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            AssistHelper.Companion.logException(e);
        }
    }

    @Override
    public int getCount() {
        // Returning 0 when opening failed keeps the pager from calling instantiateItem, which uses
        // renderer directly.
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.WHITE);
        // PdfRenderer keeps only one page open at a time, so the page is closed right after
        // rendering. The bitmap is twice the page size; e.g. a 612 by 792 page gives 1224 by 1584
        // pixels.
        PdfRenderer.Page page = renderer.openPage(position);
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
        // The white fill shows through wherever the page draws nothing.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Closes the renderer and the file it reads; the viewer calls it when it is destroyed. */
    public void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            AssistHelper.Companion.logException(e);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
