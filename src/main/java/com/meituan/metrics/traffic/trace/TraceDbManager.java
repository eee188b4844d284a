package com.meituan.metrics.traffic.trace;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.meituan.android.common.metricx.helpers.ContextProvider;

import java.util.LinkedList;

/**
 * The local store of the traffic traces: one table of daily rows keyed by trace type and date,
 * holding the byte counts (value, up, down, wifi, mobile, foreground, background).
 * All values go in as parameters.
 */
class TraceDbManager {

    /** Called once a save is done; ok is false when the write failed. */
    interface SaveCallback {
        void onSaved(boolean ok);
    }

    // This build's choice: the file and table names are stated nowhere in the tree.
    private static final String DB_NAME = "metrics_traffic_trace.db";
    private static final String TABLE = "traffic_trace";
    private static final int DB_VERSION = 1;

    private static volatile TraceDbManager instance;

    private final Object lock = new Object();
    private Helper helper;

    static TraceDbManager getInstance() {
        if (instance == null) {
            synchronized (TraceDbManager.class) {
                if (instance == null) {
                    instance = new TraceDbManager();
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase db() {
        synchronized (lock) {
            if (helper == null) {
                Context context = ContextProvider.getInstance().getContext();
                if (context == null) {
                    throw new IllegalStateException("no context");
                }
                helper = new Helper(context);
            }
            return helper.getWritableDatabase();
        }
    }

    /**
     * Reads the rows that match selection. first is an empty string when the query succeeded and
     * the failure message otherwise; second holds the rows read (empty on failure).
     */
    Pair<String, LinkedList<ContentValues>> query(String[] columns, String selection, String[] selectionArgs,
                                                  String groupBy, String orderBy) {
        LinkedList<ContentValues> rows = new LinkedList<>();
        Cursor cursor = null;
        try {
            cursor = db().query(TABLE, columns, selection, selectionArgs, groupBy, null, orderBy);
            while (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i);
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            cv.put(name, cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            cv.put(name, cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            cv.putNull(name);
                            break;
                        default:
                            cv.put(name, cursor.getString(i));
                            break;
                    }
                }
                rows.add(cv);
            }
            return new Pair<>("", rows);
        } catch (Throwable t) {
            String msg = t.getMessage();
            return new Pair<>(msg == null || msg.isEmpty() ? t.getClass().getName() : msg, new LinkedList<ContentValues>());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes the rows. With update, a row matching the whereKeys values of a new row gets the given
     * columns written into it (added to its values when accumulate is set); a row with no match is
     * inserted whole. Without update every row is inserted.
     */
    void save(LinkedList<ContentValues> list, String[] columns, String[] whereKeys, boolean update,
              boolean accumulate, SaveCallback callback) {
        boolean ok = true;
        SQLiteDatabase db = null;
        try {
            db = db();
            db.beginTransaction();
            for (ContentValues cv : list) {
                if (!update) {
                    db.insert(TABLE, null, cv);
                    continue;
                }
                StringBuilder where = new StringBuilder();
                String[] whereArgs = new String[whereKeys.length];
                for (int i = 0; i < whereKeys.length; i++) {
                    if (i > 0) {
                        where.append(" and ");
                    }
                    where.append(whereKeys[i]).append("=?");
                    whereArgs[i] = cv.getAsString(whereKeys[i]);
                }
                ContentValues values = new ContentValues();
                for (String column : columns) {
                    if (cv.containsKey(column)) {
                        Long value = cv.getAsLong(column);
                        values.put(column, value);
                    }
                }
                if (accumulate) {
                    Cursor cursor = db.query(TABLE, columns, where.toString(), whereArgs, null, null, null);
                    try {
                        if (cursor.moveToFirst()) {
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                String name = cursor.getColumnName(i);
                                Long value = values.getAsLong(name);
                                if (value != null) {
                                    values.put(name, value + cursor.getLong(i));
                                }
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
                int count = db.update(TABLE, values, where.toString(), whereArgs);
                if (count <= 0) {
                    db.insert(TABLE, null, cv);
                }
            }
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            ok = false;
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Throwable t) {
                    ok = false;
                }
            }
        }
        if (callback != null) {
            callback.onSaved(ok);
        }
    }

    /** Deletes the rows of the given trace type and date. */
    void clear(String type, String date) {
        try {
            db().delete(TABLE, "type=? and date=?", new String[]{type, date});
        } catch (Throwable ignored) {
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "type TEXT, traffic_key TEXT, date TEXT, "
                    + "value INTEGER DEFAULT 0, up INTEGER DEFAULT 0, down INTEGER DEFAULT 0, "
                    + "wifi INTEGER DEFAULT 0, mobile INTEGER DEFAULT 0, "
                    + "foreground INTEGER DEFAULT 0, background INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
