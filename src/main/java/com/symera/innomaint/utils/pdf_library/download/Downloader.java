package com.symera.innomaint.utils.pdf_library.download;

/**
 * Downloads a pdf over http(s). Meant to be used with {@link com.symera.innomaint.utils.pdf_library.download.HttpDownloader}
 */
public interface Downloader {

    /**
     * Starts the download {@link com.symera.innomaint.utils.pdf_library.download.HttpDownloader#startDownload(String, String)} and
     * unblocks the UI thread. You can listen for progress and completion via
     * {@link DownloadListener}
     *
     * @param resource resource to download
     * @param path     destination path
     */
    void startDownload(String resource, String path);

    /**
     * Download progress and completion listener interface.
     */
    interface DownloadListener {

        /**
         * Notification that an error has occurred.
         *
         * @param t the exception that caused the failure.
         */
        void onError(Exception t);

        /**
         * Notification that this downloader has made progress.
         *
         * @param current    the current number of bytes copied.
         * @param total      total bytes expected from the connection.
         */
        void onProgress(int current, int total);

        /**
         * This is triggered when the download has completed successfully.
         *
         * @param resource resource to download
         * @param path     destination path
         */
        void onComplete(String resource, String path);
    }
}
