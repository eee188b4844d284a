/*
 * Declares a database facade with SQLite-style operations: transactions, raw and structured
 * queries returning Cursor, inserts with a conflict algorithm, updates, deletes and connection
 * state.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

public interface SqliteDatabase {
    void beginTransaction();

    void setTransactionSuccessful();

    void execSQL(String s);

    void close();

    int update(String user, ContentValues values, String s, String[] strings);

    boolean inTransaction();

    void endTransaction();

    long insertWithOnConflict(String user, String nullColumnHack, ContentValues values, int conflictAlgorithm);

    String getPath();

    /**
     * The signature differs from query only by the trailing limit argument.
     */
    Cursor queryWithLimit(String user, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder, String limit);

    void beginTransactionNonExclusive();

    boolean isOpen();

    void disableWriteAheadLogging();

    Cursor rawQuery(String sql, String[] selectionArgs);

    Cursor query(String user, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder);

    boolean isReadOnly();

    int delete(final String table, final String whereClause, final String[] whereArgs);
}
