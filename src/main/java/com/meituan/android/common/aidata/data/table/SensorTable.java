/*
 * Maps SensorBean objects to rows of a SQLite table for sensor readings and back, on top of
 * BaseTable. createTable defines the schema. getContentValues turns a bean into column values for
 * insertion. getItemFromCursor rebuilds a bean from a query row. Column names in all three must
 * match exactly.
 */
package com.meituan.android.common.aidata.data.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.android.common.aidata.data.bean.SensorBean;
import com.meituan.android.common.aidata.database.BaseTable;
import com.meituan.android.common.aidata.database.DBLocks;

/**
 * 传感器数据表
 */
public class SensorTable extends BaseTable<SensorBean> {

    public static final String TAG = SensorTable.class.getSimpleName();

    public SensorTable(SQLiteOpenHelper helper) {
        // The table name and the sensor read-write lock are handed to BaseTable.
        super("SensorTable", helper, DBLocks.SENSOR_DB_RW_LOCK);
    }

    /**
     * AUTOINCREMENT keeps ids rising without reuse, which the handler's oldest-first trimming by
     * ascending id depends on. IF NOT EXISTS makes repeat calls harmless. Any exception is
     * swallowed, so a failed creation produces no error here.
     */
    public void createTable(SQLiteDatabase database) {
        String tableName = getTableName();
        try {
            String createSQL = "CREATE TABLE IF NOT EXISTS " + tableName
                    + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "collect_id TEXT,"
                    + "collect_tm INTEGER,"
                    + "seq INTEGER,"
                    + "pv_cid TEXT,"
                    + "accelerate TEXT,"
                    + "linear_accelerate TEXT,"
                    + "gravity TEXT,"
                    + "gyroscope TEXT,"
                    + "vector TEXT,"
                    + "temperate TEXT,"
                    + "light TEXT,"
                    + "magnetic TEXT,"
                    + "pressure TEXT,"
                    + "pro TEXT,"
                    + "humidity TEXT,"
                    + "hight_gap TEXT)";
            database.execSQL(createSQL);

            try {
                // The index sits in its own try, so a failure creating it does not reach the outer
                // catch once the table already exists.
                String indexSQL = "CREATE INDEX IF NOT EXISTS time_index ON " + tableName + "(collect_tm DESC)";
                database.execSQL(indexSQL);
            } catch (Exception e) {
                // index creation failure is ignored
            }
        } catch (Exception e) {
            // table creation failure is ignored
        }
    }

    @Override
    public String getCreateSql() {
        // Returns no SQL; the schema is defined in createTable instead.
        return null;
    }

    @Override
    public ContentValues getContentValues(SensorBean bean) {
        // A null bean yields null values rather than an empty row.
        if (bean == null) {
            return null;
        }
        // id is left out so SQLite assigns the next autoincrement value; each key must match a
        // column in createTable, including the spelling hight_gap.
        ContentValues values = new ContentValues();
        values.put("collect_id", bean.collect_id);
        values.put("collect_tm", bean.collect_tm);
        values.put("seq", bean.seq);
        values.put("pv_cid", bean.pv_cid);
        values.put("accelerate", bean.accelerate);
        values.put("linear_accelerate", bean.linear_accelerate);
        values.put("gravity", bean.gravity);
        values.put("gyroscope", bean.gyroscope);
        values.put("vector", bean.vector);
        values.put("temperate", bean.temperate);
        values.put("light", bean.light);
        values.put("magnetic", bean.magnetic);
        values.put("pressure", bean.pressure);
        values.put("pro", bean.pro);
        values.put("humidity", bean.humidity);
        values.put("hight_gap", bean.hight_gap);
        return values;
    }

    @Override
    public SensorBean getItemFromCursor(Cursor cursor) {
        // Reads id along with the data columns; the handler uses that id when deleting the oldest
        // rows.
        SensorBean bean = new SensorBean();
        bean.id = getValue(cursor, "id", Long.class);
        bean.collect_id = getValue(cursor, "collect_id", String.class);
        bean.collect_tm = getValue(cursor, "collect_tm", Long.class);
        bean.seq = getValue(cursor, "seq", Long.class);
        bean.pv_cid = getValue(cursor, "pv_cid", String.class);
        bean.accelerate = getValue(cursor, "accelerate", String.class);
        bean.linear_accelerate = getValue(cursor, "linear_accelerate", String.class);
        bean.gravity = getValue(cursor, "gravity", String.class);
        bean.gyroscope = getValue(cursor, "gyroscope", String.class);
        bean.vector = getValue(cursor, "vector", String.class);
        bean.temperate = getValue(cursor, "temperate", String.class);
        bean.light = getValue(cursor, "light", String.class);
        bean.magnetic = getValue(cursor, "magnetic", String.class);
        bean.pressure = getValue(cursor, "pressure", String.class);
        bean.pro = getValue(cursor, "pro", String.class);
        bean.humidity = getValue(cursor, "humidity", String.class);
        bean.hight_gap = getValue(cursor, "hight_gap", String.class);
        return bean;
    }
}
