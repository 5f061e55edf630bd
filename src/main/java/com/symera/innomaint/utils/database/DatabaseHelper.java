/*
 * Opens its SQLite database at schema version 13 and defines three cache tables, for lookups,
 * language strings and document types, each keyed by an autoincrement _id.
 */
package com.symera.innomaint.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        // Raising this version makes existing installs run onUpgrade, which drops and recreates
        // all three tables and loses their cached rows.
        super(context, "InnoAssist", factory, 13);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists lookup_tbl(_id INTEGER PRIMARY KEY AUTOINCREMENT, label_id TEXT, label_name TEXT, buisness_type TEXT, label_color TEXT );");
        db.execSQL("create table if not exists language_tbl(_id INTEGER PRIMARY KEY AUTOINCREMENT, lan_key TEXT, lan_value TEXT  );");
        db.execSQL("create table if not exists doc_type_tbl(_id INTEGER PRIMARY KEY AUTOINCREMENT, installation_doc_key TEXT, installation_doc_value TEXT  );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS lookup_tbl");
        db.execSQL("DROP TABLE IF EXISTS language_tbl");
        db.execSQL("DROP TABLE IF EXISTS doc_type_tbl");
        onCreate(db);
    }
}
