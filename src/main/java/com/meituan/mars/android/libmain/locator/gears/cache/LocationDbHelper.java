package com.meituan.mars.android.libmain.locator.gears.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database behind GearsCacheDbManager: one table, MarsLocationTable, whose rows hold a
 * key, the scan snapshot as JSON (NB), the location as JSON (LOC) and the fix time (TIME).
 */
public class LocationDbHelper extends SQLiteOpenHelper {
    // The file name is this build's choice; the tree does not state it.
    private static final String DATABASE_NAME = "mars_location.db";
    private static final int DATABASE_VERSION = 1;

    private static final String SQL_CREATE_ENTRIES = "CREATE TABLE IF NOT EXISTS MarsLocationTable (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "KEY TEXT," +
            "NB TEXT," +
            "LOC TEXT," +
            "TIME TEXT)";
    private static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS MarsLocationTable";

    public LocationDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    /**
     * The rows are a cache, so a version change drops and recreates the table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }
}
