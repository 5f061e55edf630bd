package com.symera.innomaint.utils.image_utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * The file path behind a picked Uri: the path of a file Uri, the media store's data column where
 * it has one, else a file of the picked name in the cache directory (where the pick is copied).
 */
public final class ImagePathResolver {

    private ImagePathResolver() {
    }

    public static String resolvePath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "picked_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex("_data");
                if (dataIndex >= 0 && !cursor.isNull(dataIndex)) {
                    return cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0 && !cursor.isNull(nameIndex)) {
                    String picked = new File(cursor.getString(nameIndex)).getName();
                    if (!picked.isEmpty() && !".".equals(picked) && !"..".equals(picked)) {
                        name = picked;
                    }
                }
            }
        }
        return new File(context.getCacheDir(), name).getAbsolutePath();
    }
}
