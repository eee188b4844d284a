/*
 * Keeps a small log table in the push service's SQLite database. All three methods are
 * synchronized on the manager, and each opens the writable database and closes it when done.
 * insertLog limits the table to about 15 rows. queryLogs reads every log text, and clearLogs
 * deletes the rows one by one.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dianping.base.push.pushservice.PushDBHelper;

import java.util.ArrayList;

public class StatisticsDbManager {
    private static final String TAG = StatisticsDbManager.class.getSimpleName();
    private PushDBHelper dbHelper;

    public StatisticsDbManager(Context context) {
        dbHelper = new PushDBHelper(context);
    }

    /**
     * 插入日志到DB
     */
    public synchronized void insertLog(String log) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = dbHelper.getWritableDatabase();
            cursor = database.rawQuery("SELECT * FROM statistics", null);

            //只保留最新15条日志记录
            if (cursor.getCount() >= 15 && cursor.moveToFirst()) {
                // Drops the first row the unordered query returns, chosen by its id column.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                database.delete("statistics", "id = ?",
                        new String[]{String.valueOf(id)});
            }

            database.beginTransaction();
            database.execSQL("INSERT INTO statistics VALUES(null, ?)", new Object[]{log});
            // Marking the transaction successful lets endTransaction in the finally block commit
            // the insert; if an exception skips this line, it rolls back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LoggerProxy.debug(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                try {
                    // Reached even when the failure came before beginTransaction, so its own
                    // exception is caught and logged separately; otherwise close would be skipped.
                    database.endTransaction();
                } catch (Exception e) {
                    LoggerProxy.debug(TAG, e.toString());
                }
                try {
                    database.close();
                } catch (Exception e) {
                    LoggerProxy.debug(TAG, e.toString());
                }
            }
        }
    }

    /**
     * 查询数据库中的日志记录
     */
    public synchronized ArrayList<String> queryLogs() {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        ArrayList<String> logs = new ArrayList<String>();

        try {
            database = dbHelper.getWritableDatabase();
            cursor = database.rawQuery("SELECT * FROM statistics", null);
            while (cursor.moveToNext()) {
                String log = cursor.getString(cursor.getColumnIndex("log"));
                logs.add(log);
            }
        } catch (Exception e) {
            LoggerProxy.debug(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return logs;
    }

    /**
     * 清空数据库中的日志
     */
    public synchronized void clearLogs() {
        SQLiteDatabase database = null;
        Cursor cursor = null;

        try {
            database = dbHelper.getWritableDatabase();
            cursor = database.rawQuery("SELECT * FROM statistics", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                database.delete("statistics", "id = ?",
                        new String[]{String.valueOf(id)});
            }
        } catch (Exception e) {
            LoggerProxy.debug(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
    }
}
