package com.meituan.android.common.aidata.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * One table of an aidata database: its rows are items of type T, turned into and out of rows by
 * the subclass. Reads take the database's read lock, writes its write lock; SQL errors give -1
 * (writes), 0 (counts) or an empty list (queries) instead of throwing.
 */
public abstract class BaseTable<T> {
    private final String tableName;
    private final SQLiteOpenHelper helper;
    private final ReadWriteLock lock;

    public BaseTable(String tableName, SQLiteOpenHelper helper, ReadWriteLock lock) {
        this.tableName = tableName;
        this.helper = helper;
        this.lock = lock;
    }

    public String getTableName() {
        return tableName;
    }

    /** The table's CREATE statement, or null when the subclass creates the table itself. */
    public abstract String getCreateSql();

    /** The row values of an item. */
    public abstract ContentValues getContentValues(T item);

    /** The item in the cursor's current row. */
    public abstract T getItemFromCursor(Cursor cursor);

    /**
     * The named column of the cursor's current row as the given type (Long, Integer, Double,
     * Float, String or byte[]); null when the column is missing, holds null, or has another type.
     */
    @SuppressWarnings("unchecked")
    protected <V> V getValue(Cursor cursor, String columnName, Class<V> type) {
        int index = cursor.getColumnIndex(columnName);
        if (index < 0 || cursor.isNull(index)) {
            return null;
        }
        if (type == Long.class) {
            return (V) Long.valueOf(cursor.getLong(index));
        } else if (type == Integer.class) {
            return (V) Integer.valueOf(cursor.getInt(index));
        } else if (type == Double.class) {
            return (V) Double.valueOf(cursor.getDouble(index));
        } else if (type == Float.class) {
            return (V) Float.valueOf(cursor.getFloat(index));
        } else if (type == String.class) {
            return (V) cursor.getString(index);
        } else if (type == byte[].class) {
            return (V) cursor.getBlob(index);
        }
        return null;
    }

    /** Inserts the item; returns the new row id, or -1. */
    public long insert(T item) {
        ContentValues values = getContentValues(item);
        if (values == null) {
            return -1;
        }
        lock.writeLock().lock();
        try {
            return helper.getWritableDatabase().insert(tableName, null, values);
        } catch (Exception e) {
            return -1;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** Inserts the items in one transaction; returns how many were inserted, or -1. */
    public int insert(List<T> items) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        lock.writeLock().lock();
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            int count = 0;
            for (T item : items) {
                ContentValues values = getContentValues(item);
                if (values != null && db.insert(tableName, null, values) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
            return count;
        } catch (Exception e) {
            return -1;
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception ignored) {
                }
            }
            lock.writeLock().unlock();
        }
    }

    /** Deletes the rows matching the where clause (all rows for null); returns how many, or -1. */
    public int deleteByCase(String whereClause, String[] whereArgs) {
        lock.writeLock().lock();
        try {
            return helper.getWritableDatabase().delete(tableName, whereClause, whereArgs);
        } catch (Exception e) {
            return -1;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** Counts the rows matching the where clause (all rows for null); 0 on an error. */
    public int getCount(String whereClause, String[] whereArgs) {
        String sql = "SELECT COUNT(*) FROM " + tableName
                + (TextUtils.isEmpty(whereClause) ? "" : " WHERE " + whereClause);
        lock.readLock().lock();
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().rawQuery(sql, whereArgs);
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            lock.readLock().unlock();
        }
    }

    /** Runs the query and returns its rows as items; an empty list on an error. */
    public List<T> rawQuery(String sql) {
        List<T> result = new ArrayList<>();
        lock.readLock().lock();
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    result.add(getItemFromCursor(cursor));
                }
            }
        } catch (Exception e) {
            // the rows read so far are returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            lock.readLock().unlock();
        }
        return result;
    }
}
