/*
 * Copies a URL's content into a local file on a new thread and reports progress, completion or
 * failure to a DownloadListener through a Handler. startDownload spawns the thread. downloadFile
 * reads in 1 KB chunks, posts progress about every 150 KB, and then posts completion, or posts an
 * error if anything throws. Every notification goes through the handler, so a null handler drops
 * them all, and the listener runs on the handler's thread.
 */
package com.symera.innomaint.utils.pdf_library.download;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The default Http downloader provided with this library for downloading a file from a remote
 * server to the device's storage.
 */
public class HttpDownloader implements Downloader {

    Handler handler;
    /**
     * The only constructor overwrites this default with its argument, even a null one.
     */
    DownloadListener listener = new NoOpDownloadListener();

    public HttpDownloader(
        Context context,
        Handler handler,
        DownloadListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    private void downloadFile(String destPath, String uri) {
        try {
            File dest = new File(destPath);
            try (FileOutputStream fos = new FileOutputStream(dest)) {
                URL url = new URL(uri);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    // This is -1 when the server sends no length, and that value is passed on as
                    // the progress total.
                    final int fileLength = connection.getContentLength();
                    byte data[] = new byte[1024];
                    int count;
                    try (InputStream inputStream = new BufferedInputStream(connection.getInputStream())) {
                        int total = 0;
                        int sinceLastProgress = 0;
                        while ((count = inputStream.read(data)) > 0) {
                            fos.write(data, 0, count);
                            total += count;
                            sinceLastProgress += count;
                            // progress is only reported in 150KB intervals
                            if (listener != null && sinceLastProgress > 1024 * 150) {
                                postProgress(total, fileLength);
                                sinceLastProgress = 0;
                            }
                        }
                    }
                } finally {
                    connection.disconnect();
                }

            }
            // Reached only once the loop ends and the streams close; no final progress is posted,
            // so the last reported value can lag the total by up to 150 KB.
            reportComplete(uri, destPath);

        } catch (Exception e) {
            // Covers failures opening the file, connecting or reading; whatever was already
            // written stays at destPath.
            reportError(e);
        }
    }


    private void notifyError(Exception e) {
        listener.onError(e);
    }

    private void notifyProgress(int current, int total) {
        listener.onProgress(current, total);
    }

    private void notifyComplete(String resource, String complete) {
        listener.onComplete(resource, complete);
    }

    private void postProgress(int current, int total) {
        if (handler == null) return;
        handler.post(() -> notifyProgress(current, total));
    }

    @Override
    public void startDownload(String resource, String path) {
        // The arguments are swapped here because downloadFile takes the destination path first.
        new Thread(() -> HttpDownloader.this.downloadFile(path, resource)).start();
    }

    protected void reportError(Exception t) {
        if (handler == null) return;
        handler.post(() -> notifyError(t));
    }

    protected void reportComplete(String resource, String path) {
        if (handler == null) return;
        handler.post(() -> notifyComplete(resource, path));
    }

    protected class NoOpDownloadListener implements DownloadListener {
        @Override
        public void onError(Exception t) {

        }

        @Override
        public void onProgress(int current, int total) {

        }

        @Override
        public void onComplete(String resource, String path) {

        }
    }
}
