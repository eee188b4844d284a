/*
 * Database handle contract built on Android's ContentValues and Cursor: open it, run inserts,
 * updates, deletes, queries or raw SQL, bracket work with the transaction calls, and close or
 * release it.
 */
package com.sankuai.xm.base.db;

import android.content.ContentValues;
import android.database.Cursor;

public interface DbOperations {
    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    int delete(String table, String whereClause, String[] whereArgs);

    long insert(String table, String nullColumnHack, ContentValues values, int onConflict);

    Cursor rawQuery(String sql, String[] selectionArgs);

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);

    /**
     * Takes the same arguments as query, plus a limit clause passed as a string.
     */
    Cursor queryLimited(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit);

    void open();

    void execSql(String sql);

    void beginTransaction();

    void commitTransaction();

    void endTransaction();

    boolean isInTransaction();

    void close();

    boolean isOpen();

    String getPath();

    boolean isReadOnly();

    void release();
}
