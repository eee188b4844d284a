/*
 * Exposes one lazily created helper for the on-disk "sensor" SQLite database, which holds the
 * table that SensorTable defines. initTables registers that table, and onCreate or onUpgradeImpl
 * then build it through createSensorTable. Every read here (raw SQL queries, file size and the
 * auto_vacuum mode) holds the read side of DBLocks.SENSOR_DB_RW_LOCK, so it can run alongside
 * other readers but not while the write lock is held. Failures become null, -1 or "-1" results, or
 * monitor reports, instead of exceptions.
 */
package com.meituan.android.common.aidata.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.aidata.AIData;
import com.meituan.android.common.aidata.cache.result.ResultRow;
import com.meituan.android.common.aidata.cache.result.ResultSet;
import com.meituan.android.common.aidata.data.table.SensorTable;
import com.meituan.android.common.aidata.monitor.CatMonitorManager;
import com.meituan.android.common.aidata.utils.CollectionUtils;

import java.io.File;
import java.util.List;

public class DBSensorDataHelper extends DataBaseHelper {
    private static final String TAG = "DBSensorDataHelper";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile DBSensorDataHelper sInstance = null;
    private static final String DB_NAME = "sensor";
    private static final int DB_VERSION = 1;

    private DBSensorDataHelper() {
        super(AIData.getContext(), DB_NAME, DB_VERSION);
    }

    private void createSensorTable(SQLiteDatabase db) {
        // Looks up the table that initTables registered under its class key; if none was
        // registered, nothing is created.
        SensorTable table = getTable(SensorTable.class);
        if (table != null) {
            table.createTable(db);
        }
    }

    /**
     * Only the first caller to pass both null checks constructs the helper, under the class lock;
     * later calls skip the lock.
     */
    public static DBSensorDataHelper getInstance() {
        if (sInstance == null) {
            synchronized (DBSensorDataHelper.class) {
                if (sInstance == null) {
                    sInstance = new DBSensorDataHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        createSensorTable(db);
    }

    @Override
    public void onUpgradeImpl(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        super.onUpgradeImpl(sqLiteDatabase, oldVersion, newVersion);
        // An upgrade goes through the same table-creation path that a fresh database uses.
        onCreate(sqLiteDatabase);
    }

    @Override
    public void initTables(DataBaseHelper helper) {
        addTable(SensorTable.class, new SensorTable(helper));
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    /**
     * Returns null only for empty SQL; otherwise it returns the rows gathered into the ResultSet,
     * even when the query failed.
     */
    @Nullable
    public List<ResultRow> query(String sql, String[] args, String featureName) {
        if (TextUtils.isEmpty(sql)) {
            return null;
        }
        Cursor cursor = null;
        ResultSet set = new ResultSet();
        DBLocks.SENSOR_DB_RW_LOCK.readLock().lock();
        List<ResultRow> result;
        try {
            cursor = getReadableDatabase().rawQuery(sql, args);
            // A null or zero-row cursor is reported to the monitor as a failure, along with the
            // SQL and featureName.
            if (cursor == null || cursor.getCount() == 0) {
                CatMonitorManager.getInstance().reportDbQueryFailData("", "", "",
                        "", "", "", "", sql, true, "db auth fail : result is null",
                        "0.0.9.81.9", featureName);
            } else {
                set.addRows(cursor);
            }
        } catch (Throwable e) {
            // Every throwable is caught and reported here, so callers never see query exceptions.
            CatMonitorManager.getInstance().reportDbQueryFailData("", "", "",
                    "", "", "", "", sql, true, e.getMessage(),
                    "0.0.9.81.9", featureName);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // The list is read before the unlock, inside finally, so a result is produced on every
            // path.
            result = set.getResultList();
            DBLocks.SENSOR_DB_RW_LOCK.readLock().unlock();
        }
        return result;
    }

    public float getDBDiskSize() {
        DBLocks.SENSOR_DB_RW_LOCK.readLock().lock();
        try {
            Context context = AIData.getContext();
            File dbPath = context.getDatabasePath(DB_NAME);
            long dbLength = dbPath.length();
            // Converts bytes to MiB: 3,145,728 bytes / 1024 / 1024 = 3.0. A missing file has
            // length 0 and yields 0.0.
            return (dbLength / 1024F / 1024F);
        } catch (Exception e) {
            // -1 marks a failure and is distinct from a genuine size of 0.
            return -1;
        } finally {
            DBLocks.SENSOR_DB_RW_LOCK.readLock().unlock();
        }
    }

    public String getAutoVacuumMode() {
        Cursor cursor = null;
        ResultSet resultSet = new ResultSet();
        DBLocks.SENSOR_DB_RW_LOCK.readLock().lock();
        try {
            // SQLite answers with an integer mode code (0 none, 1 full, 2 incremental), which is
            // returned here as text.
            cursor = getReadableDatabase().rawQuery("PRAGMA auto_vacuum", null);
            resultSet.addRows(cursor);
        } catch (Exception e) {
            // query failure falls through to the "-1" default below
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DBLocks.SENSOR_DB_RW_LOCK.readLock().unlock();
        }
        List<ResultRow> results = resultSet.getResultList();
        if (!CollectionUtils.isEmpty(results)) {
            try {
                // The mode is the first column of the first row.
                return results.get(0).getValueAtIndex(0).toString();
            } catch (Exception e) {
                // unreadable result falls through to the "-1" default below
            }
        }
        return "-1";
    }
}
