/*
 * SQLiteOpenHelper subclass whose onCreate and onUpgrade do nothing, so opening it creates no
 * tables. It publishes a schema version of 1 both through a static getter and through the
 * COMPANION singleton.
 */
package com.symera.innomaint.utils.calendarhelpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CalendarDatabaseHelper extends SQLiteOpenHelper {


    private static final int version = 1;
    public static final Companion COMPANION = new Companion(null);

    public static final int getVersion() {
        return version;
    }

    protected CalendarDatabaseHelper() {
        super((Context) null, (String) null, 0, (SQLiteDatabase.OpenParams) null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor that ignores its marker argument and delegates to the private one;
         * COMPANION is built through it, passing null.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }

        public final int getVersion() {
            return CalendarDatabaseHelper.getVersion();
        }
    }
}
