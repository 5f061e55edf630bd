/*
 * Content provider that exposes the three DatabaseHelper tables under one authority. It resolves
 * each URI to a table name through a lazily built UriMatcher, then runs insert, bulk insert,
 * query, update or delete on that table. Writes that change rows call notifyChange on the request
 * URI, and query registers its cursor for that URI, so cursors watching a table hear of changes. A
 * trailing numeric id narrows only query, through applyPathFilter; delete and update apply their
 * selection to the whole table.
 */
package com.symera.innomaint.utils.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import com.symera.innomaint.assist.AssistHelper;

import java.util.List;

public class DatabaseProvider extends ContentProvider {

    /**
     * Match codes returned by uriMatcher. A bare table path and its "/#" form share one code, so
     * both resolve to the same table name and MIME type.
     */
    private static final int LOOKUP_TBL_MANY = 6;
    private static final int LANGUAGE_TBL = 5;
    private static final int DOC_TYPE_TBL = 7;
    private static final String AUTHORITY = "com.symera.innomaint.database.databaseprovider";
    private DatabaseHelper dbHelper;
    private UriMatcher uriMatcher;

    public static String getAuthority() {
        return "content://" + AUTHORITY;
    }

    /**
     * Built on first use, and onCreate calls it. Every path pattern must be added here, or
     * getTableName rejects the URI.
     */
    private UriMatcher getUriMatcher() {
        if (uriMatcher == null) {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher.addURI(AUTHORITY, "lookup_tbl", LOOKUP_TBL_MANY);
            uriMatcher.addURI(AUTHORITY, "lookup_tbl/#", LOOKUP_TBL_MANY);

            uriMatcher.addURI(AUTHORITY, "language_tbl", LANGUAGE_TBL);
            uriMatcher.addURI(AUTHORITY, "language_tbl/#", LANGUAGE_TBL);

            uriMatcher.addURI(AUTHORITY, "doc_type_tbl", DOC_TYPE_TBL);
            uriMatcher.addURI(AUTHORITY, "doc_type_tbl/#", DOC_TYPE_TBL);
        }

        return uriMatcher;
    }

    public static String getMimeTypePrefix() {
        return "vnd." + AUTHORITY;
    }

    /**
     * An unmatched URI throws UnsupportedOperationException. "lookup_tbl" and "lookup_tbl/5" both
     * give "lookup_tbl", since the id segment is not used here.
     */
    private String getTableName(Uri uri) {
        int uriType = getUriMatcher().match(uri);

        String tableName;

        switch (uriType) {
            case LANGUAGE_TBL:
                tableName = "language_tbl";
                break;

            case LOOKUP_TBL_MANY:
                tableName = "lookup_tbl";
                break;

            case DOC_TYPE_TBL:
                tableName = "doc_type_tbl";
                break;

            default:
                throw new UnsupportedOperationException("The URI " + uri.toString() + " is not supported.");
        }

        return tableName;
    }

    /**
     * A null selection deletes every row, which is how the helpers' clearAll empties a table.
     * Observers are notified only when at least one row was deleted.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String tableName = getTableName(uri);
        int rows = db.delete(tableName, selection, selectionArgs);

        if (rows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rows;
    }

    /**
     * An unknown URI throws IllegalArgumentException here, unlike getTableName. A "/#" URI still
     * gets the directory MIME type of its table.
     */
    @Override
    public String getType(Uri uri) {
        String mime;

        switch (getUriMatcher().match(uri)) {
            case LANGUAGE_TBL:
                mime = LanguageHelper.LANGUAGE_MIME;
                break;

            case LOOKUP_TBL_MANY:
                mime = DatabaseUtils.LOOKUP_MIME;
                break;

            case DOC_TYPE_TBL:
                mime = DocTypeHelper.DOC_TYPE_MIME;
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return mime;
    }

    /**
     * Returns the table URI with the new row id appended, e.g. ".../doc_type_tbl/4", or null when
     * the insert returns -1.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri newRecord = null;
        long nextId;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName = getTableName(uri);

        nextId = db.insertWithOnConflict(        // Attempt to insert a new record.
                tableName,                      // -- into the table specified by the Uri.
                null,                           // -- without specifying the name of the id field.
                values,                         // -- assigning the content values to their corresponding column names.
                SQLiteDatabase.CONFLICT_NONE);  // -- aborting if there is a SqlException constraint violation.

        if (nextId >= 0 && uri != null) {
            newRecord = ContentUris.withAppendedId(uri, nextId);
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return newRecord;
    }

    /**
     * Inserts all rows inside one transaction. endTransaction commits only if insertAll marked it
     * successful; otherwise every insert is rolled back.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int affected;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // An unknown URI throws here, before any transaction is open.
        String table = getTableName(uri);
        db.beginTransaction();
        affected = insertAll(db, values, table);
        db.endTransaction();

        if (affected > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return affected;
    }

    /**
     * Only creates the helper. SQLiteOpenHelper opens the database, running onCreate or onUpgrade
     * as needed, on the first getReadableDatabase or getWritableDatabase call.
     */
    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext(), null);
        // Initialize uriMatcher.
        getUriMatcher();

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();

        Cursor result;

        // Any exception, including an unsupported URI from getTableName, is logged and turned into
        // a null return, so callers get null instead of an exception.
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

            applyPathFilter(qb, segments, getTableName(uri));

            result = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
            // Ties the cursor to this URI, so a notifyChange from insert, update or delete on it
            // reaches the cursor's observers.
            result.setNotificationUri(getContext().getContentResolver(), uri);
        } catch (Exception e) {
            AssistHelper.Companion.logException(e);
            return null;
        }

        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updatedCount;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName = getTableName(uri);


        // Attempt to update the record.
        updatedCount = db.updateWithOnConflict(
                tableName,      // *** specify the name of the table to update.
                values,         // -- the map of values to assign corresponding columns.
                selection,      // -- the selection text to apply, if any.
                selectionArgs,  // -- the arguments to substitute into the selection text, if any.
                SQLiteDatabase.CONFLICT_IGNORE);

        // With CONFLICT_IGNORE, a row whose update would break a constraint is skipped, so
        // updatedCount can be 0 even when the selection matched; in that case only an info line is
        // logged.
        if (updatedCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        } else {
            Log.i("Error", "Update " + tableName + " is not updated");
        }

        return updatedCount;
    }

    /**
     * Skips null entries and does not count rows that return -1; with CONFLICT_REPLACE, a row that
     * clashes on a constraint replaces the old one. The transaction is marked successful only when
     * at least one row went in. For example, [a, null, b] with both rows inserted returns 2 and
     * commits, while an empty array returns 0 and commits nothing.
     */
    private int insertAll(SQLiteDatabase db, ContentValues[] values, String table) {
        int affected = 0;

        for (ContentValues value : values) {
            if (value != null) {
                long id = db.insertWithOnConflict(
                        table,                      // -- into the table specified by the Uri.
                        null,                           // -- without specifying the name of the id field.
                        value,                         // -- assigning the content values to their corresponding column names.
                        SQLiteDatabase.CONFLICT_REPLACE);  // -- replacing any existing row that violates a constraint.

                if (id != -1) {
                    affected++;
                }
            }

        }


        if (affected > 0) {
            db.setTransactionSuccessful();
        }

        return affected;
    }

    /**
     * Example: path ["doc_type_tbl", "7"] adds WHERE _id=7. getTableName has already run in the
     * caller's argument list, so the second segment has matched "#" and is numeric before it is
     * concatenated. A null projection map passes the requested columns through unchanged.
     */
    private static void applyPathFilter(SQLiteQueryBuilder qb, List<String> segments, String tableName) {
        // Select by primary key (which is _id) if a path element is specified.
        if (segments.size() == 2) {
            qb.appendWhere("_id=" + segments.get(1));
        }

        qb.setTables(tableName);
        qb.setProjectionMap(null);
    }
}
