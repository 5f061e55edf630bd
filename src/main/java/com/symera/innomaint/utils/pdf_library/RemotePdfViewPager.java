package com.symera.innomaint.utils.pdf_library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.symera.innomaint.utils.pdf_library.download.Downloader;
import com.symera.innomaint.utils.pdf_library.download.HttpDownloader;

import java.io.File;

/**
 * A pager of PDF pages. Given a URL it first downloads the file into the cache directory (under
 * the URL's file name) and reports the result to the listener, which then sets the adapter.
 */
public class RemotePdfViewPager extends ViewPager {

    public RemotePdfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemotePdfViewPager(Context context, String url, Downloader.DownloadListener listener) {
        super(context);
        Downloader downloader = new HttpDownloader(context, new Handler(Looper.getMainLooper()), listener);
        downloader.startDownload(url, new File(context.getCacheDir(), fileNameOf(url)).getAbsolutePath());
    }

    /** The last path segment of the URL without its query, e.g. "a/b/doc.pdf?x=1" gives "doc.pdf". */
    private static String fileNameOf(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
