/*
 * Reads and writes the language_tbl cache through the content provider, mapping lan_key to
 * lan_value. clearAll, getCount and bulkInsertAll work on the whole table, and getValueByKey
 * handles single lookups.
 */
package com.symera.innomaint.utils.database;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.symera.innomaint.utils.DebugLog;

public class LanguageHelper {

    public static final Uri LANGUAGE_URI = Uri.parse(DatabaseProvider.getAuthority() + "/language_tbl");

    public static final String LANGUAGE_MIME =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseProvider.getMimeTypePrefix() + ".language_tbl";

    public static void clearAll(Activity activity) {
        activity.getContentResolver().delete(LANGUAGE_URI, null, null);
    }

    /**
     * Counts rows by querying the whole table and reading the cursor size; the result is 0 when
     * the table is empty.
     */
    public static int getCount(Context context) {
        ContentResolver cr = context.getContentResolver();

        Cursor cursor = cr.query(LANGUAGE_URI, null, null, null, null);
        int countResult = cursor.getCount();

        cursor.close();
        return countResult;
    }

    /**
     * Falls back to the key itself, so a missing entry shows its key, e.g. "save" with no row
     * returns "save". The first matching row wins when a key is duplicated.
     */
    public static String getValueByKey(Context context, String key) {
        String value;

        String selectionArgs[] = {String.valueOf(key)};
        String selectClause = "lan_key = ? ";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(LANGUAGE_URI, null, selectClause, selectionArgs, null);

        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("lan_value"));
        } else {
            value = key;
        }

        cursor.close();
        return value;
    }

    /**
     * Same batch path as DocTypeHelper.bulkInsertAll: one provider transaction, conflicting rows
     * replaced, and the count only logged.
     */
    public static void bulkInsertAll(Context context, ContentValues[] languageItems) {
        ContentResolver cr = context.getContentResolver();
        int rowsCreated = cr.bulkInsert(LANGUAGE_URI, languageItems);
        DebugLog.logError("rowsCreated", rowsCreated + "");
    }
}
