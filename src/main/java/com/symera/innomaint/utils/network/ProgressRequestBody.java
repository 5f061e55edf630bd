/*
 * OkHttp request body that streams a file into the sink in 2048-byte chunks and reports the upload
 * percent to a ResponseCallback. The constructor reports 0 at once. After each chunk is written, a
 * ProgressRunnable is posted to the main looper, and it computes the percent from the bytes sent
 * so far and the file length. A value of 100 is never passed on.
 */
package com.symera.innomaint.utils.network;

import android.os.Handler;
import android.os.Looper;

import com.symera.innomaint.assist.AssistHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    private final File file;
    private final ResponseCallback callback;
    private final MediaType mediaType;

    public ProgressRequestBody(File file, ResponseCallback callback, MediaType mediaType) {
        this.file = file;
        this.callback = callback;
        // Runs on the constructing thread, before any byte is written.
        callback.onProgress(0);
        this.mediaType = mediaType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = file.length();
        byte[] bytes = new byte[2048];
        try (FileInputStream inputStream = new FileInputStream(file)) {
            long uploaded = 0;
            Handler handler = new Handler(Looper.getMainLooper());
            int read;
            while ((read = inputStream.read(bytes)) != -1) {
                uploaded += read;
                sink.write(bytes, 0, read);
                // Each chunk posts its own runnable holding the running total. For example, a
                // 10240-byte file posts 20, 40, 60, 80 and 100, and the last of these is dropped.
                handler.post(new ProgressRunnable(uploaded, length));
            }
        }
    }

    // reports the upload progress in percent on the main thread
    private class ProgressRunnable implements Runnable {
        private final long uploaded;
        private final long total;

        public ProgressRunnable(long uploaded, long total) {
            this.uploaded = uploaded;
            this.total = total;
        }

        @Override
        public void run() {
            try {
                // Integer division truncates: 3000 of 10000 bytes gives 30, and 9999 of 10000
                // gives 99.
                int progress = (int) ((uploaded * 100) / total);
                if (progress != 100) {
                    callback.onProgress(progress);
                }
            } catch (ArithmeticException e) {
                AssistHelper.Companion.logException(e);
            }
        }
    }
}
