package com.symera.innomaint.utils.database;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.symera.innomaint.bean.LookupItem;
import com.symera.innomaint.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The look-up labels of the splash reply (statuses, priorities, currencies, ...) in lookup_tbl:
 * each row is one label of one category (buisness_type) with its id and colour.
 */
public class DatabaseUtils {

    public static final Uri LOOKUP_URI = Uri.parse(DatabaseProvider.getAuthority() + "/lookup_tbl");

    public static final String LOOKUP_MIME =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseProvider.getMimeTypePrefix() + ".lookup_tbl";

    public static void clearAll(Activity activity) {
        activity.getContentResolver().delete(LOOKUP_URI, null, null);
    }

    public static int getCount(Context context) {
        Cursor cursor = context.getContentResolver().query(LOOKUP_URI, null, null, null, null);
        int countResult = cursor.getCount();
        cursor.close();
        return countResult;
    }

    public static void insertLookupItems(Context context, List<LookupItem> lookupItems) {
        ContentValues[] values = new ContentValues[lookupItems.size()];
        for (int i = 0; i < values.length; i++) {
            LookupItem item = lookupItems.get(i);
            values[i] = new ContentValues();
            values[i].put("label_id", item.getId());
            values[i].put("label_name", item.getName());
            values[i].put("buisness_type", item.getType());
            values[i].put("label_color", item.getColor());
        }
        int rowsCreated = context.getContentResolver().bulkInsert(LOOKUP_URI, values);
        DebugLog.logError("rowsCreated", rowsCreated + "");
    }

    /**
     * The label of id labelId in the category; an id without a row gives "--".
     */
    public static String getLookUpLabel(Context context, String businessType, String labelId) {
        return column(context, businessType, labelId, "label_name", "--");
    }

    /**
     * The colour code of the label, without "#"; an id without a row gives black.
     */
    public static String getLookUpColorCode(Context context, String businessType, String labelId) {
        String color = column(context, businessType, labelId, "label_color", "000000");
        return color.startsWith("#") ? color.substring(1) : color;
    }

    private static String column(Context context, String businessType, String labelId, String column,
            String missing) {
        String[] selectionArgs = {businessType, labelId};
        Cursor cursor = context.getContentResolver().query(LOOKUP_URI, null, "buisness_type = ? AND label_id = ?",
                selectionArgs, null);
        String value = missing;
        if (cursor.moveToFirst() && !cursor.isNull(cursor.getColumnIndex(column))) {
            value = cursor.getString(cursor.getColumnIndex(column));
        }
        cursor.close();
        return value;
    }

    // the items of one look-up category, for the pickers that list a category
    /**
     * Every label of the category, in the order they were stored.
     */
    public static ArrayList<LookupItem> getLookUpList(Context context, String businessType) {
        ArrayList<LookupItem> items = new ArrayList<LookupItem>();
        String[] selectionArgs = {businessType};
        Cursor cursor = context.getContentResolver().query(LOOKUP_URI, null, "buisness_type = ?",
                selectionArgs, null);
        while (cursor.moveToNext()) {
            String color = cursor.getString(cursor.getColumnIndex("label_color"));
            items.add(new LookupItem(cursor.getString(cursor.getColumnIndex("label_id")),
                    cursor.getString(cursor.getColumnIndex("label_name")), businessType,
                    color == null ? "" : color));
        }
        cursor.close();
        return items;
    }
}
