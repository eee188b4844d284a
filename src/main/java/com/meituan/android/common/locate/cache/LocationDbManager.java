/*
 * Stores location fingerprint records (Wi-Fi, cell, location, time, geohash, Wi-Fi type) in the
 * SQLite table MTLocationTableV2. The Wi-Fi, cell and location text is encrypted with a key
 * generated from CacheKeyProvider's seed. queryAllGears first maintains the storage, then loads
 * every row, decrypts it and splits the rows into Wi-Fi and cell lists for a callback. Maintenance
 * either clears the table when the configured db version differs from the stored one, or trims row
 * counts and deletes expired rows. Each operation opens the writable database lazily through
 * LocationDbHelper and closes it when done, so the shared database field is reopened by the next
 * operation.
 */
package com.meituan.android.common.locate.cache;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.model.GearsInfo;
import com.meituan.android.common.locate.platform.babel.BabelReporter;
import com.meituan.android.common.locate.reporter.ConfigManager;
import com.meituan.android.common.locate.reporter.GeoMatchConfig;
import com.meituan.android.common.locate.util.EncryptUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 携带经纬度的强特征定位信息的存储器。
 * 对应定位的指纹数据库。
 */
public class LocationDbManager {

    /**
     * These limits are static, so constructing any manager overwrites them for every instance with
     * GeoMatchConfig's values. maxWifiRecords caps rows with a non-null WIFI column, and
     * maxCellRecords caps rows where it is null.
     */
    public static int maxWifiRecords = 100;
    public static int maxCellRecords = 30;

    private final Context context;
    private LocationDbHelper dbHelper;
    /**
     * Volatile; opened on demand by each access method and closed by closeDatabase at the end of
     * each operation.
     */
    private volatile SQLiteDatabase database;

    LocationDbManager(Context context) {
        this.context = context;
        maxWifiRecords = GeoMatchConfig.getInstance(context).getDbGearsRecordsLimit();
        maxCellRecords = GeoMatchConfig.getInstance(context).getDbGeoRecordsLimit();
    }

    /**
     * 读取数据库中的指纹数据到内存。
     * 在[后台线程]调用
     */
    @WorkerThread
    void queryAllGears(LocationDbManager.GearsCallback callback) {
        // Maintenance runs before the read, so rows over the limits or already expired are not
        // loaded.
        refreshDbStorage();
        ArrayList<GearsInfo> wifiGear = new ArrayList<GearsInfo>();
        ArrayList<GearsInfo> cellGear = new ArrayList<GearsInfo>();
        // The callback receives the lists filled here, synchronously on this worker thread. Both
        // lists stay empty if the query fails.
        queryGears(wifiGear, cellGear);
        if (callback != null) {
            callback.onResult(wifiGear, cellGear);
        }
    }

    /**
     * 只提供wifi和cell数据。
     */
    private ArrayList<GearsInfo> queryGears(ArrayList<GearsInfo> wifiGear, ArrayList<GearsInfo> cellGear) {
        Cursor cursor = null;
        try {
            cursor = openCursor();
            if (cursor == null) {
                return null;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Errors are caught per row, so one row that cannot be decoded is skipped and the
                // loop continues.
                try {
                    // Columns are read by position, so this depends on the column order of the
                    // table LocationDbHelper creates. Here positions 1 to 3 are decrypted as
                    // Wi-Fi, cell and location, and 5 and 6 are geohash and Wi-Fi type. Elsewhere
                    // 0 is read as _id and 4 as time.
                    String gearsWifi = cursor.getString(1);
                    String gearsCell = cursor.getString(2);
                    String gearsLoc = cursor.getString(3);
                    String geoHash = cursor.getString(5);
                    String wifiType = cursor.getString(6);
                    GearsInfo gearInfo = CacheDataHelper.buildGearsInfo(decryptField(gearsWifi), decryptField(gearsCell), decryptField(gearsLoc));
                    if (gearInfo != null) {
                        gearInfo.setGeoHash(geoHash);
                        gearInfo.setWifiType(wifiType);
                        // The split uses the raw stored WIFI column, not the decrypted value. Rows
                        // stored without Wi-Fi, such as GPS_GEO, go to the cell list.
                        if (TextUtils.isEmpty(gearsWifi)) {
                            cellGear.add(gearInfo);
                        } else {
                            wifiGear.add(gearInfo);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.log("LocationDbManager getInfoFromDB Exception: " + e.getMessage());
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            LogUtils.log("LocationDbManager getInfo failed: " + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                    // The database is closed along with the cursor, so callers cannot keep using
                    // the database after the query.
                    closeDatabase();
                } catch (Throwable ignored) {}
            }
        }
        return wifiGear;
    }

    /**
     * 在[后台线程]调用
     */
    @WorkerThread
    void insertGears(GearsInfo gearsInfo) {
        try {
            ContentValues values = new ContentValues();
            MtLocation location = gearsInfo.getLocation();
            values.clear();

            // GPS_GEO records store no WIFI or CELL columns. They stay null and are therefore
            // trimmed under the cell limit.
            if (!(gearsInfo.getGearsType() == GearsInfo.GearsType.GPS_GEO)) {
                values.put("WIFI", encryptField(CacheDataHelper.serializeWifi(gearsInfo)));
                values.put("CELL", encryptField(CacheDataHelper.serializeCell(gearsInfo)));
            }
            values.put("LOC", encryptField(CacheDataHelper.serializeLocation(gearsInfo.getLocation())));
            // Stored as the decimal string of getTime. refreshDbStorage reads it back with getLong
            // and deletes by this value.
            values.put("TIME", String.valueOf(location.getTime()));
            values.put("GEOHASH", gearsInfo.getGeoHash());
            values.put("WIFI_TYPE", gearsInfo.getWifiType());

            if (dbHelper == null) {
                dbHelper = new LocationDbHelper(context);
            }
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            long insertResult = database.insert("MTLocationTableV2", null, values);
            // Error code "0" marks a completed call. insertResult carries SQLite's row id, or -1
            // when the insert was refused.
            reportInsertResult(insertResult, gearsInfo.getGearsType().getType(), "0");
            LogUtils.log("LocationDbManager addInfo success");
        } catch (Throwable e) {
            // -1001 marks an exception, which keeps it apart from insert's own -1 result.
            reportInsertResult(-1001,gearsInfo.getGearsType().getType(),e.getLocalizedMessage());
            LogUtils.log("LocationDbManager addInfo exception :" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    private void reportInsertResult(long insertResult, String mainType, String errorCode) {
        if (GeoMatchConfig.getInstance(context).isEnableUpdateDbBabelReport()){
            ConcurrentHashMap<String,String> reportInfo = new ConcurrentHashMap<>();
            reportInfo.put("reportInsertResultTime",String.valueOf(System.currentTimeMillis()));
            reportInfo.put("insertResult",String.valueOf(insertResult));
            reportInfo.put("gearsType",mainType);
            reportInfo.put("error",errorCode);
            BabelReporter.report("maplocatesdksnapshot",reportInfo);
        }
    }

    private String encryptField(String xValue) {
        // The key is generated from the seed again on every call; the same seed must be used for
        // encryption and decryption.
        String encryptStrRe = EncryptUtils.encrypt(xValue, EncryptUtils.generateKey(CacheKeyProvider.getInstance().getKeySeed()));
        LogUtils.log("LocationDbManager encryptStrRe = " + encryptStrRe);
        return encryptStrRe;
    }

    private String decryptField(String decryptValue) {
        String decryptStrRe = EncryptUtils.decrypt(decryptValue, EncryptUtils.generateKey(CacheKeyProvider.getInstance().getKeySeed()));
        LogUtils.log("LocationDbManager decryptStrRe empty = " + TextUtils.isEmpty(decryptStrRe));
        return decryptStrRe;
    }

    /**
     * Runs only the count trimming, without the version check or expiry removal that
     * refreshDbStorage adds.
     */
    public void trimExcessData() {
        trimExcessRows(maxWifiRecords, " is not null");
        trimExcessRows(maxCellRecords, " is null");
    }

    @WorkerThread
    private void refreshDbStorage() {
        int ver = getLocalDbVersion();
        int oldVer = getStoredDbVersion();
        // A configured version of -1 means none is set, so normal maintenance runs. For example,
        // configured 3 and stored 2 clears the table and stores 3, and the next call then trims
        // and expires.
        if (ver == -1 || oldVer == ver) {
            trimExcessRows(maxWifiRecords, " is not null");
            trimExcessRows(maxCellRecords, " is null");

            Cursor cursor = null;
            cursor = openCursor();
            if(cursor != null) {
                try {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        try {
                            long time = cursor.getLong(4);
                            if (CacheDataHelper.isExpired(time)) {
                                // Deletes every row that has this TIME value, not only the current
                                // row.
                                database.delete("MTLocationTableV2", "TIME = ?", new String[]{String.valueOf(time)});
                            }
                        } catch (Exception e) {
                            LogUtils.log("LocationDbManager delete overdue Location error: " + e.getMessage());
                        }
                        cursor.moveToNext();
                    }
                } catch (Exception e) {
                    LogUtils.log("LocationDbManager delete Location error: " + e.getMessage());
                } finally {
                    if(cursor != null) {
                        cursor.close();
                        closeDatabase();
                    }
                }
            }
        } else {
            clearTable();
            // The new version is recorded only after the clear. If these preferences are
            // unavailable, the table is cleared again on each call.
            SharedPreferences sp = PreferenceUtils.getMultiProcessPreferences("db_data_version");
            if (sp == null) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();
            if (editor == null) {
                return;
            }

            editor.putInt("version", ver);
            editor.apply();
        }
    }

    private int getLocalDbVersion() {
        SharedPreferences sp = ConfigManager.getPreferences();
        if (sp != null) {
            return sp.getInt("local_db_version", -1);
        }
        return -1;
    }

    private int getStoredDbVersion() {
        SharedPreferences sp = PreferenceUtils.getMultiProcessPreferences("db_data_version");
        if (sp != null) {
            return sp.getInt("version", -1);
        }
        return -1;
    }

    @WorkerThread
    public Cursor queryByCondition(String condition) {
        try {
            if (dbHelper == null) {
                dbHelper = new LocationDbHelper(context);
            }
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            // The condition is appended to the column name, so " is null" becomes the clause "WIFI
            // is null". No ordering is requested.
            return database.query("MTLocationTableV2",null, "WIFI" + condition, null, null, null,null);
        } catch (Throwable e) {
            LogUtils.log("LocationDbManager queryTheCursor exception: " + e.getMessage());
            return null;
        }
    }

    @WorkerThread
    private Cursor openCursor() {
        try {
            if (dbHelper == null) {
                dbHelper = new LocationDbHelper(context);
            }
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            return database.rawQuery("SELECT * FROM MTLocationTableV2", null);
        } catch (Throwable e) {
            LogUtils.log("LocationDbManager queryTheCursor exception: " + e.getMessage());
            return null;
        }
    }

    @WorkerThread
    private void clearTable() {
        try {
            if (dbHelper == null) {
                dbHelper = new LocationDbHelper(context);
            }
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.delete("MTLocationTableV2",null, null);
        } catch (Throwable e) {
            LogUtils.log("LocationDbManager queryTheCursor exception: " + e.getMessage());
        }
    }

    /**
     * 只保留最新的 maxRecords 条记录，删除更早的记录
     */
    @WorkerThread
    private void trimExcessRows(int maxRecords, String wifiStatus){
        // Keeps the newest maxRecords rows by reading _id at position count minus maxRecords and
        // deleting smaller ids. For example, with 130 rows and a limit of 100, position 30 is read
        // and the 30 rows before it are removed. This relies on the cursor returning rows in
        // ascending _id order.
        Cursor cursor = queryByCondition(wifiStatus);
        try {
            if (cursor == null) {
                return;
            }
            final int count = cursor.getCount();
            if (count > maxRecords) {
                boolean moveRet = cursor.moveToPosition(count - maxRecords);
                if (cursor.isAfterLast() || !moveRet) {
                    return;
                }
                int minId = cursor.getInt(0);
                StringBuilder sb = new StringBuilder();
                sb.setLength(0);
                sb.append("DELETE FROM ").append("\"").append("MTLocationTableV2").append("\" WHERE ");
                sb.append("WIFI").append(wifiStatus).append(" AND ");
                sb.append("_id < ").append(minId);
                // Runs on the database that queryByCondition opened, before the finally block
                // closes it.
                database.execSQL(sb.toString());
            }
        } catch (Exception e) {
            LogUtils.log("LocationDbManager deleteExcessData " + wifiStatus + " error: " + e.getMessage());
        } finally {
            if(cursor != null) {
                cursor.close();
                closeDatabase();
            }
        }
    }

    @WorkerThread
    void closeDatabase() {
        try {
            if (database != null && database.isOpen()) {
                database.close();
                LogUtils.log("LocationDbManager db closed");
            }
        } catch (Throwable e) {
            LogUtils.log("Gears close database exception: " + e.getMessage());
        }
    }

    /**
     * Receives the Wi-Fi records and the cell records in separate lists.
     */
    interface GearsCallback {
        void onResult(ArrayList<GearsInfo> wifiGear, ArrayList<GearsInfo> cellGear);
    }



}
