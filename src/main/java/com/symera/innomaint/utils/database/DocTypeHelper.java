/*
 * Reads and writes the doc_type_tbl cache through the content provider. clearAll empties it,
 * bulkInsertAll fills it in one batch, getAll loads every row as a DocTypeBean, and getValueByKey
 * looks up one value by its integer key.
 */
package com.symera.innomaint.utils.database;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.symera.innomaint.bean.DocTypeBean;
import com.symera.innomaint.utils.DebugLog;

import java.util.ArrayList;

public class DocTypeHelper {
    /**
     * Has no id segment, so queries and deletes through it cover the whole table.
     */
    public static final Uri DOC_TYPE_URI = Uri.parse(DatabaseProvider.getAuthority() + "/doc_type_tbl");

    /**
     * Example:
     * "vnd.android.cursor.dir/vnd.com.symera.innomaint.database.databaseprovider.doc_type_tbl",
     * which must equal the value DatabaseProvider.getType returns.
     */
    public static final String DOC_TYPE_MIME =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseProvider.getMimeTypePrefix() + ".doc_type_tbl";

    public static void clearAll(Activity activity) {
        activity.getContentResolver().delete(DOC_TYPE_URI, null, null);
    }

    /**
     * Returns an empty list for an empty table. The key column is stored as TEXT but read with
     * getInt, so SQLite converts it to an integer.
     */
    public static ArrayList<DocTypeBean> getAll(Context context) {
        ArrayList<DocTypeBean> docTypeList = new ArrayList<>();

        ContentResolver cr = context.getContentResolver();

        Cursor cursor = cr.query(DOC_TYPE_URI, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("installation_doc_key"));
                String value = cursor.getString(cursor.getColumnIndex("installation_doc_value"));

                docTypeList.add(new DocTypeBean(id, value));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return docTypeList;
    }

    /**
     * The int key is bound as text, e.g. 3 becomes "3", and the first matching row wins. With no
     * match, the key itself comes back as a string.
     */
    public static String getValueByKey(Context context, int key) {
        String value;

        String selectionArgs[] = {String.valueOf(key)};
        String selectClause = "installation_doc_key = ? ";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(DOC_TYPE_URI, null, selectClause, selectionArgs, null);

        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("installation_doc_value"));
        } else {
            value = key + "";
        }

        cursor.close();
        return value;
    }

    /**
     * Rows go through the provider's bulkInsert, so they are written in one transaction with
     * conflicting rows replaced; the row count is only logged.
     */
    public static void bulkInsertAll(Context context, ContentValues[] docTypeItems) {
        ContentResolver cr = context.getContentResolver();
        int rowsCreated = cr.bulkInsert(DOC_TYPE_URI, docTypeItems);
        DebugLog.logError("rowsCreated", rowsCreated + "");
    }

}
