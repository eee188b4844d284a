/*
 * Supplies table create and drop helpers for SQLite-backed caches, which subclasses call from
 * their SQLiteOpenHelper lifecycle callbacks.
 */
package com.dianping.dataservice.cache.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Cache Database Helper .
 *
 */
public abstract class CacheDatabaseHelper extends SQLiteOpenHelper {

    /**
     * 创建表
     */
    protected void createTable(SQLiteDatabase db, String tableName) {
        // The table name is spliced into the SQL unquoted, so it must be a valid identifier; IF
        // NOT EXISTS makes repeat calls harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (K TEXT PRIMARY KEY, T INT8, H TEXT, V BLOB);");
    }

    public CacheDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 删除表
     */
    protected void dropTable(SQLiteDatabase db, String tableName) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

}
