package com.sankuai.ng.common.push.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sankuai.ng.common.push.utils.Pair2;

import java.util.ArrayList;
import java.util.List;

/**
 * ActionMsgStore in the app's SQLite database "xpush_action_msg", one ActionMsgMirror row per
 * message id: the ids whose ack the server has taken, with status 2 and the time they were first
 * stored.
 */
public class ActionMsgDbStore extends SQLiteOpenHelper implements ActionMsgStore {

    /** Status of a message whose ack the server has taken. */
    public static final int STATUS_ACKED = 2;

    private static final String TABLE = "ActionMsgMirror";

    public ActionMsgDbStore(Context context) {
        super(context.getApplicationContext(), "xpush_action_msg", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (UNIQUE_ID TEXT PRIMARY KEY, TIMESTAMP INTEGER, STATUS INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The newest stored time and every stored id.
     */
    @Override
    public synchronized Pair2<Long, List<String>> getCacheMap() {
        long newest = 0;
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"UNIQUE_ID", "TIMESTAMP"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
                newest = Math.max(newest, cursor.getLong(1));
            }
        }
        return new Pair2<>(newest, ids);
    }

    @Override
    public synchronized void removeExpired(long timestamp) {
        getWritableDatabase().delete(TABLE, "TIMESTAMP < ?", new String[]{String.valueOf(timestamp)});
    }

    /**
     * Stores the ids as acked; an id stored before keeps its first time.
     */
    @Override
    public synchronized void saveAll(List<String> ids) {
        SQLiteDatabase db = getWritableDatabase();
        long now = System.currentTimeMillis();
        for (String id : ids) {
            ContentValues values = new ContentValues();
            values.put("UNIQUE_ID", id);
            values.put("TIMESTAMP", now);
            values.put("STATUS", STATUS_ACKED);
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    @Override
    public synchronized boolean exists(String id) {
        return getStatus(id) != -1;
    }

    /**
     * The stored status of the id, or -1 when it is not stored.
     */
    @Override
    public synchronized int getStatus(String id) {
        if (id == null) {
            return -1;
        }
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"STATUS"}, "UNIQUE_ID = ?",
                new String[]{id}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    @Override
    public synchronized void remove(String uniqueId) {
        if (uniqueId != null) {
            getWritableDatabase().delete(TABLE, "UNIQUE_ID = ?", new String[]{uniqueId});
        }
    }
}
