/*
 * Downloads one image on a background thread and records where it was stored. doInBackground
 * streams the HTTP body into a new timestamp-named .jpg from AppHelper.utils.getExternalFile and
 * returns its path. It returns null when the file can't be created, the byte count falls short of
 * the declared length, or an exception is logged. onPostExecute then runs on the main thread and
 * hands that result to AppPreferences.saveImagePath under targetKey.
 */
package com.symera.innomaint.utils.image_utils;

import android.content.Context;
import android.os.AsyncTask;

import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask<String, String, String> {
    private Context context;
    private String targetKey;
    private String url;

    public ImageDownloadTask(String url, Context context, String targetKey) {
        this.url = url;
        this.context = context;
        this.targetKey = targetKey;
    }

    @Override
    protected String doInBackground(String... strArr) {
        String resultPath = null;
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            // Two downloads started in the same millisecond get the same name; the second finds
            // the file already present and returns null.
            String fileName = System.currentTimeMillis() + ".jpg";
            DebugLog.logInfo("File Name", fileName);
            File externalFile = AppHelper.utils.getExternalFile(this.context, fileName);
            Boolean created = Boolean.FALSE;
            if (!externalFile.exists()) {
                created = Boolean.valueOf(externalFile.createNewFile());
            }
            // created is true only when this call made the file, so an existing file is never
            // overwritten and leads to a null result.
            if (created.booleanValue()) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(externalFile)) {
                    // This is -1 when the server sends no length. Such downloads count as
                    // complete once the stream ends.
                    int contentLength = httpURLConnection.getContentLength();
                    byte[] buffer = new byte[1024];
                    int total = 0;

                    int read;
                    // Copies in 1 KB chunks while counting bytes for the length check below.
                    while ((read = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, read);
                        total += read;
                    }

                    // Only report the file when the whole body was written
                    if (contentLength < 0 || total == contentLength) {
                        // Returning here closes the output stream first; the finally block then
                        // closes the input and disconnects.
                        return externalFile.getPath();
                    }
                }
            }
            return null;
        } catch (Exception e) {
            // Any URL, connection or file error ends here, and the method falls through to return
            // null.
            AssistHelper.companion.logException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        return resultPath;
    }

    @Override
    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        // A null path from a failed download is passed on to saveImagePath as well.
        new AppPreferences(this.context).saveImagePath(str, this.targetKey);
    }
}
