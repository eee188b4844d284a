/*
 * Opens the mapi.db cache database with three cache tables, c0, c1 and c2, each built by the base
 * class helper.
 */
package com.dianping.dataservice.mapi.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dianping.dataservice.cache.impl.CacheDatabaseHelper;

public class DPCacheDatabaseHelper extends CacheDatabaseHelper {

    private static final String DATABASE_NAME = "mapi.db";
    private static final int DATABASE_VERSION = 5;

    @Override
    public void onCreate(final SQLiteDatabase db) {
        createTable(db, "c0");
        createTable(db, "c1");
        createTable(db, "c2");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Any version change rebuilds every table, so raising DATABASE_VERSION discards all cached
        // rows rather than migrating them.
        dropTable(db, "c0");
        dropTable(db, "c1");
        dropTable(db, "c2");
        onCreate(db);
    }

    public DPCacheDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
