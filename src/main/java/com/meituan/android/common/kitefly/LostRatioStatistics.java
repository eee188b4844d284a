/*
 * Counts logs per business tag in two SQLite tables: triggerCount for logs that were raised and
 * reportCount for logs that were sent. It later uploads those counts as loss-rate batches.
 * statisticsHappenCount and statisticsReportCount add the rows, and both are gated by a remote
 * toggle and whitelist that populateHornConfig parses into mHornSettings. reportAll reads each
 * table, and populateCacheLog groups the rows into JSON payloads of at most 100 entries each. Each
 * payload goes through LogUploader, and its rows are deleted only when that upload reports
 * success. Every database access runs under a ProcessLock and the helper's own monitor, so threads
 * and processes share one database file.
 */
package com.meituan.android.common.kitefly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.android.common.kitefly.utils.ProcessLock;
import com.meituan.uuid.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志丢失率统计：记录日志的触发次数和上报次数，并分批上报
 *
 */
class LostRatioStatistics {

    private final Context mContext;
    /**
     * Lazily created singleton; volatile so that the double-checked locking in
     * newStatisticsInstance hands other threads a fully constructed object.
     */
    private static volatile LostRatioStatistics instance;

    private final StatisticsSQLHelper helper;

    /**
     * 上报模块
     */
    private final LogUploader mLoader;
 
    /**
     * Written by the Horn callback and read by both insert paths. It stays null until a config has
     * been parsed, and it is replaced as a whole object rather than changed in place.
     */
    private HornSettingEntity mHornSettings;

    /**
     * Double-checked locking: the context from the first call is kept for the life of the process,
     * and later calls ignore their argument.
     */
    static LostRatioStatistics newStatisticsInstance(Context context) {
        if (instance == null) {
            synchronized (LostRatioStatistics.class) {
                if (instance == null) {
                    instance = new LostRatioStatistics(context);
                }
            }
        }
        return instance;
    }

    /**
     * The config key is registered once, here. Each later push replaces mHornSettings through
     * populateHornConfig.
     */
    private LostRatioStatistics(final Context context) {
        this.mContext = context;
        helper = new StatisticsSQLHelper(this.mContext);
        mLoader = new LogUploader(this.mContext, null);
        Horn.register("babel_statistics", new HornCallback() {
            @Override
            public void onChanged(boolean isSuccess, String result) {
                // A failed fetch leaves the current settings in place.
                if (!isSuccess) {
                    return;
                }
                try {
                    // A parse error, such as a missing "toggle" or "white" key, is printed and
                    // dropped, and the previous settings stay in effect.
                    populateHornConfig(result);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * The trigger table is uploaded before the report table. Each table is read, batched and
     * cleared on its own, so a failed upload for one does not affect the other.
     */
    void reportAll() {
        reportSingle(TRIGGER_TABLE);
        reportSingle(REPORT_TABLE);
    }

    /**
     * 对相应的表中已有数据进行上报，上报成功的数据，从表中进行删除
     */
    private void reportSingle(String table) {
        // The query is a snapshot; rows inserted after it wait for the next reportAll.
        List<LogStatisticsEntity> logs = queryStatisticsLogs(table);

        Map<String, List<LogStatisticsEntity>> map = populateCacheLog(mContext, logs);
        Iterator<Map.Entry<String, List<LogStatisticsEntity>>> iterator = map.entrySet().iterator();
        UploaderResult result;
        while (iterator.hasNext()) {
            Map.Entry<String, List<LogStatisticsEntity>> entry = iterator.next();
            // The map key is the serialized JSON body itself, so it is handed straight to the
            // uploader.
            result = mLoader.triggerNetOpt(entry.getKey());
            // Rows are deleted only when the result is non-null and flags success. Otherwise they
            // stay in the table and are sent again on the next call.
            if (result != null && result.isResult) {
                List<LogStatisticsEntity> value = entry.getValue();
                if (value == null || value.size() <= 0) {
                    continue;
                }
                // Rows are deleted one at a time by primary key, and each delete takes the process
                // lock separately.
                for (LogStatisticsEntity entity : value) {
                    deleteUploadedLog(table, String.valueOf(entity._id));
                }
            }
        }
    }

    /**
     * Returns true only when exactly one row matched the id. A result of 0 (row already gone) or
     * -1 (helper error) gives false.
     */
    private boolean deleteUploadedLog(String table, String id) {
        ProcessLock procesLock = null;
        try {


            // ProcessLock serializes access to the database file across processes, and it is
            // released in finally even if the delete throws.
            procesLock = ProcessLock.lock(this.mContext);
            if (1 == helper.deleteReportedData(table, id)) {
                return true;
            }
        } catch (Throwable tr) {
            Logw.e("FLY_DEBUG", "LostRatioStatistics deleteUploadedLog", tr);
        } finally {
            try {
                if (procesLock != null) {
                    procesLock.close();
                }
            } catch (Throwable t2) {
                Logw.e("FLY_DEBUG", "LostRatioStatistics deleteUploadedLog", t2);
            }
        }
        return false;
    }

    /**
     * 组装未上报日志的逻辑
     */
    private Map<String, List<LogStatisticsEntity>> populateCacheLog(Context context,
                                                                    List<LogStatisticsEntity> entities) {
        // Returns an empty map for null input, and also on any exception, even when some batches
        // had already been built.
        Map<String, List<LogStatisticsEntity>> map = new HashMap<String, List<LogStatisticsEntity>>();
        try {
            if (entities != null) {
                // The same categories object is reused for every batch and its "logs" key is
                // overwritten each pass. This works because result.toString() captures the current
                // batch before the next pass changes it.
                JSONObject categories = new JSONObject();
                categories.put("category", "met_babel_loss_rate");
                categories.put("category_type", "fe_perf");

                JSONObject env = new JSONObject();
                env.put("os", "Android");
                env.put("osVersion", Build.VERSION.RELEASE);
                env.put("sdkVersion", "2.1.65");
                env.put("processName", CommonUtils.obtainProcessName(context));
                env.put("appVersion", CommonUtils.obtainAppVersion(context));
                env.put("deviceProvider", Build.MANUFACTURER);
                env.put("app", CommonUtils.obtainPackageName(context));
                env.put("deviceType", Build.MODEL);
                env.put("mccmnc", CommonUtils.obtainMccmnc(context));
                // The device id falls back to d and then to "", so the env field always holds a
                // string.
                String deviceId = LogConvertor.obtainDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = d.a()
                            .a(context);
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "";
                }
                env.put("deviceId", deviceId);

                env.put("reportVersion", CommonUtils.obtainAppVersion(context));
                env.put("reportNetworkType", CommonUtils.convertNetworkType(context));

                categories.put("env", env);
                // Example: 250 entities give the batches [0,100), [100,200) and [200,250), because
                // toIndex is clamped to listSize on the last pass.
                int fromIndex = -1;
                int toIndex = 0;
                final int listSize = entities.size();
                // 每 100 条日志组成一个上报包
                while (toIndex < listSize) {
                    JSONArray result = new JSONArray();
                    JSONArray logs = new JSONArray();
                    JSONObject logItem;
                    JSONObject tags;

                    fromIndex = toIndex;

                    toIndex = fromIndex + 100;
                    if (toIndex > listSize) {
                        toIndex = listSize;
                    }

                    for (int i = fromIndex; i < toIndex; i++) {
                        LogStatisticsEntity entity = entities.get(i);

                        logItem = new JSONObject();

                        tags = new JSONObject();
                        // A stored status of "0" maps to "realtime"; any other value, including
                        // null, maps to "standard".
                        tags.put("status",
                            "0".equals(entity._status) ? "realtime"
                                : "standard");
                        tags.put("business", entity._business);
                        tags.put("deviceId", entity._deviceId);
                        tags.put("version", entity._version);
                        tags.put("ts", entity._ts);
                        // The mode is "1" for triggerCount rows and "2" for reportCount rows;
                        // queryStatisticsLogs sets it from the table name.
                        tags.put("mode", entity._mode);

                        logItem.put("tags", tags);
                        logItem.put("type", "babel_loss_rate");
                        logItem.put("ts", entity._ts);

                        logs.put(logItem);
                    }
                    categories.put("logs", logs);
                    result.put(categories);
                    Logw.d("FLY_DEBUG", "populate cache log" + result);
                    // The sublist is a view backed by entities, so entities must not be
                    // structurally modified while the map is in use.
                    map.put(result.toString(), entities.subList(fromIndex,
                            toIndex < listSize ? toIndex : listSize));
                }
            }
        } catch (Throwable tr) {
            Logw.e("FLY_DEBUG", "LostRatioStatistics populateCacheLog", tr);
            return new HashMap<String, List<LogStatisticsEntity>>();
        }
        return map;
    }

    /**
     * Returns an empty list when the table is empty or the query fails. If a row fails to parse,
     * the rows read before it are still returned.
     */
    private List<LogStatisticsEntity> queryStatisticsLogs(String table) {
        List<LogStatisticsEntity> logs = new ArrayList<LogStatisticsEntity>();
        Cursor cursor = null;
        ProcessLock procesLock = null;
        try {

            procesLock = ProcessLock.lock(this.mContext);
            cursor = helper.queryAll(table);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    LogStatisticsEntity entity = new LogStatisticsEntity();
                    // Column indexes follow the order of the array in queryAll (id, status,
                    // business, deviceId, ts, uploaded, version). They do not follow the CREATE
                    // TABLE order, where version comes before uploaded.
                    entity._id = Integer.parseInt(cursor.getString(0));
                    entity._status = cursor.getString(1);
                    entity._business = cursor.getString(2);
                    entity._deviceId = cursor.getString(3);
                    entity._ts = cursor.getString(4);
                    entity._uploaded = cursor.getString(5);
                    entity._version = cursor.getString(6);
                    entity._mode = TRIGGER_TABLE.equals(table) ? "1" : "2";
                    logs.add(entity);
                } while (cursor.moveToNext());
            }
        } catch (Throwable tr) {
            Logw.e("FLY_DEBUG", "LostRatioStatistics queryLogs", tr);
        } finally {
            // The cursor is closed before the process lock is released, and each close has its own
            // catch so one failure cannot skip the other.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                Logw.e("FLY_DEBUG", "LostRatioStatistics queryLogs", e);
            }
            try {
                if (procesLock != null) {
                    procesLock.close();
                }
            } catch (Throwable t2) {
                Logw.e("FLY_DEBUG", "LostRatioStatistics queryLogs", t2);
            }
        }
        return logs;
    }

    /**
     * Settings parsed from the remote payload. A toggle of 0 turns all counting off, and white
     * lists the tags or types that may be counted.
     */
    class HornSettingEntity {
        int toggle = 0;
        List<String> white = new ArrayList<String>();
    }

    /**
     * One database row, plus a mode value derived from the table it was read from.
     */
    class LogStatisticsEntity {
        int _id;
        String _status; //0:实时   其他：标准
        String _business; //点名为
        String _deviceId;
        String _version;
        String _ts;
        String _uploaded; //0:未上报
        String _mode;
    }

    /**
     * Builds a reportCount row. The business is the log type taken from the uploaded payload, and
     * the ts is the insert time in milliseconds, not the log's own time. Returns null on any
     * exception so that the caller skips the insert.
     */
    private ContentValues pupulateCV(String business, String status, String version) {
        ContentValues cv = new ContentValues();
        try {
            cv.put(KEY_BUSINESS, business);
            cv.put(KEY_STATUS, status);

            String deviceId = LogConvertor.obtainDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = d.a()
                        .a(mContext);
            }
            // Unlike populateCacheLog, an empty device id is stored as it is, without being
            // replaced by "".
            cv.put(KEY_DEVICEID, deviceId);

            cv.put(KEY_TS, System.currentTimeMillis());
            cv.put(KEY_UPLOADED, "0");
            cv.put(KEY_VERSION, version);
        } catch (Throwable t) {
            t.printStackTrace();
            cv = null;
        }
        return cv;
    }
    /**
     * Builds a triggerCount row. An empty tag is stored as "default", and the ts is the log's own
     * timestamp converted to a string.
     */
    private ContentValues pupulateCV(Log log) {
        ContentValues cv = new ContentValues();
        try {
            cv.put(KEY_BUSINESS, TextUtils.isEmpty(log.tag) ? "default" : log.tag);
            cv.put(KEY_STATUS, log.status);

            String deviceId = LogConvertor.obtainDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = d.a()
                        .a(mContext);
            }
            cv.put(KEY_DEVICEID, deviceId);

            cv.put(KEY_TS, log.ts + "");
            cv.put(KEY_UPLOADED, "0");
            cv.put(KEY_VERSION, "2.1.65");//sdk version
        } catch (Throwable t) {
            t.printStackTrace();
            cv = null;
        }
        return cv;
    }

    private static final String KEY_ID = "id";
    private static final String KEY_STATUS = "status";
    private static final String KEY_BUSINESS = "business";
    private static final String KEY_DEVICEID = "deviceId";
    private static final String KEY_VERSION = "version";
    private static final String KEY_UPLOADED = "uploaded";
    private static final String KEY_TS = "ts";

    /**
     * The table names are concatenated directly into the SQL, and both tables share one schema.
     */
    private static final String TRIGGER_TABLE = "triggerCount";
    private static final String REPORT_TABLE = "reportCount";
    private static class StatisticsSQLHelper {
        private static final String DATABASE_NAME = "babel_statistics.db";
        private static final int DATABASE_VERSION = 1;

        private final SQLiteOpenHelper mDB;
        /**
         * A zero-length array used only as a monitor. Each helper method holds it for the whole
         * database call, so inserts, queries and deletes from threads in this process never
         * overlap.
         */
        private final byte[] lock = new byte[0];

        StatisticsSQLHelper(Context context) {
            mDB = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTable(db, TRIGGER_TABLE);
                    createTable(db, REPORT_TABLE);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Any version change drops both tables, which discards counts that have not
                    // been sent yet.
                    dropTable(db);
                    onCreate(db);
                }

                private void createTable(SQLiteDatabase db, String table) {
                    String sb = "CREATE TABLE " + table + "(" +
                            KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                            "," + KEY_STATUS + " TEXT" +
                            "," + KEY_BUSINESS + " TEXT" +
                            "," + KEY_DEVICEID + " TEXT" +
                            "," + KEY_TS + " TEXT" +
                            "," + KEY_VERSION + " TEXT" +
                            "," + KEY_UPLOADED + " TEXT" +
                            ")";
                    db.execSQL(sb);
                }

                private void dropTable(SQLiteDatabase db) {
                    db.execSQL("DROP TABLE IF EXISTS " + TRIGGER_TABLE);
                    db.execSQL("DROP TABLE IF EXISTS " + REPORT_TABLE);
                }
            };
        }

        boolean insert(ContentValues values, String table) {
            synchronized (lock) {
                try {
                    final SQLiteDatabase db = mDB.getWritableDatabase();
                    if (db != null) {
                        final long id = db.insert(table, null, values);
                        // SQLiteDatabase.insert returns -1 on failure, so any other id means the
                        // row was written.
                        if (id != -1) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    Logw.e("FLY_DEBUG", "LostRatioStatistics SQLHelper insert", e);
                }
                return false;
            }
        }


        /**
         * Returns null on failure. The caller must close the cursor, and it iterates the rows
         * after this monitor has been released; only the query call itself is serialized.
         */
        Cursor queryAll(String table) {
            synchronized (lock) {
                try {
                    SQLiteDatabase db = mDB.getReadableDatabase();

                    if (db != null) {
                        String columns[] = new String[]{KEY_ID,
                                KEY_STATUS,
                                KEY_BUSINESS,
                                KEY_DEVICEID,
                                KEY_TS,
                                KEY_UPLOADED,
                                KEY_VERSION};
                        return db.query(table, columns, null, null, null, null, null, null);
                    }
                } catch (Exception e) {
                    Logw.e("FLY_DEBUG", "LostRatioStatistics SQLHelper queryAll", e);
                    return null;
                }
                return null;
            }
        }

        /**
         * Returns the number of deleted rows, or -1 if the delete threw.
         */
        int deleteReportedData(String table, String id) {
            synchronized (lock) {
                try {
                    final int deleteRet = mDB.getWritableDatabase().delete(table,
                            KEY_ID + " = ?",
                            new String[]{id});
                    return deleteRet;
                } catch (Exception e) {
                    Logw.e("FLY_DEBUG", "LostRatioStatistics SQLHelper deleteReportedData", e);
                    return -1;
                }
            }
        }
    }
    /**
     * Records one trigger row for a log whose tag passes the config gate. A null log or a null tag
     * is ignored before any lock is taken.
     */
    void statisticsHappenCount(Log log) {
        if(log == null){
            return;
        }
        if (null == log.tag) {
            return;
        }
        ProcessLock procesLock = null;
        try {
            // If no push has arrived yet, the settings are loaded from the cached config the first
            // time they are needed.
            if (mHornSettings == null) {
                populateHornConfig(Horn.accessCache("babel_statistics"));
            }
            // Only tags on the Horn "white" list are counted, and only while the toggle is on. An
            // unlisted or absent tag records nothing.
            if (mHornSettings.toggle == 0 || !mHornSettings.white.contains(log.tag)) {
                return;
            }

            // The lock is taken only after gating, so logs that are skipped never contend for the
            // cross-process lock.
            procesLock = ProcessLock.lock(this.mContext);
            ContentValues cv = pupulateCV(log);
            if (cv != null) {
                helper.insert(cv, TRIGGER_TABLE);
            }
        } catch (Throwable tr) {
            Logw.e("FLY_DEBUG", "LostRatioStatistics inserLog", tr);
        } finally {
            try {
                if (procesLock != null) {
                    procesLock.close();
                }
            } catch (Throwable t2) {
                Logw.e("FLY_DEBUG", "LostRatioStatistics inserLog", t2);
            }
        }

    }

    /**
     * Null or empty input leaves the settings unchanged. The entity is fully built before it is
     * assigned, so readers never see a half-filled whitelist. getInt and getJSONArray throw if a
     * key is missing, which also keeps the old settings.
     */
    private void populateHornConfig(String result) throws JSONException {
        if (result != null && !"".equals(result)) {
            JSONObject obj = new JSONObject(result);
            HornSettingEntity entity = new HornSettingEntity();
            entity.toggle = obj.getInt("toggle");
            JSONArray array = obj.getJSONArray("white");
            if (array != null) {
                for (int i = 0, len = array.length(); i < len; i++) {
                    String temp = array.getString(i);
                    entity.white.add(temp);
                }
            }
            mHornSettings = entity;
        }
    }

    void statisticsReportCount(String log) {

        try {
            // Expects the shape that populateCacheLog builds: an array whose first element has
            // env.sdkVersion and logs[].tags.status and logs[].type. A missing key stops the loop,
            // but rows already inserted stay in the table.
            JSONArray obj = new JSONArray(log);
            String sdkVersion = obj.getJSONObject(0).getJSONObject("env").getString("sdkVersion");

            JSONArray logs = obj.getJSONObject(0).getJSONArray("logs");
            for (int i = 0; i < logs.length(); i++) {
                JSONObject j = logs.getJSONObject(i);
                String status = j.getJSONObject("tags").getString("status");
                String type = j.getString("type");
                // Adds one report row per log entry. The whitelist check on the type happens in
                // reportDBLogic.
                reportDBLogic(type, status, sdkVersion);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Works like statisticsHappenCount, except that the whitelist is checked against the log type
     * and the row is written to reportCount.
     */
    private void reportDBLogic(String type, String status, String sdkVersion) {
        ProcessLock procesLock = null;
        try {

            if (mHornSettings == null) {
                populateHornConfig(Horn.accessCache("babel_statistics"));
            }
            if (mHornSettings.toggle == 0 || !mHornSettings.white.contains(type)) {
                return;
            }

            procesLock = ProcessLock.lock(this.mContext);
            ContentValues cv = pupulateCV(type, status, sdkVersion);
            if (cv != null) {
                helper.insert(cv, REPORT_TABLE);
            }
        } catch (Throwable tr) {
            Logw.e("FLY_DEBUG", "LostRatioStatistics report inserLog", tr);
        } finally {
            try {
                if (procesLock != null) {
                    procesLock.close();
                }
            } catch (Throwable t2) {
                Logw.e("FLY_DEBUG", "LostRatioStatistics report inserLog", t2);
            }
        }

    }

}
