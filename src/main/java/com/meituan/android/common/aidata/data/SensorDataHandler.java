/*
 * Appends sensor readings to SensorTable while keeping it at about 2400 rows. A single shared
 * instance is reached through getInstance. Each call looks up the table through DBManager and
 * returns early when the table is unavailable. The insert methods differ in when they trim: after
 * inserting, before inserting, or after a batch insert using the table's own count. Trimming
 * deletes the oldest rows by ascending id. mSensorDataCount caches the row count between calls.
 */
package com.meituan.android.common.aidata.data;

import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.meituan.android.common.aidata.data.bean.SensorBean;
import com.meituan.android.common.aidata.data.table.SensorTable;
import com.meituan.android.common.aidata.database.BaseTable;
import com.meituan.android.common.aidata.database.DBManager;

import java.util.List;

public class SensorDataHandler {

    private static final String TAG = "SensorDataHandler";
    /**
     * Row limit shared by every insert path; rows beyond it are deleted oldest first.
     */
    private static final int MAX_SENSOR_DATA_STORE_COUNT = 2400;
    /**
     * Cached row count, kept in step by adding successful inserts and subtracting reported
     * deletes; zero is treated as unknown and makes the next insert reload it from the table.
     */
    private int mSensorDataCount;

    /**
     * Returns -1 when the table is unavailable, so callers can tell that apart from zero rows
     * deleted; null selection deletes every row.
     */
    public int clearData() {
        BaseTable sensorTable = getTable(SensorTable.class);
        if (sensorTable == null) {
            return -1;
        }
        int delCount = sensorTable.deleteByCase(null, null);
        mSensorDataCount = 0;
        return delCount;
    }

    /**
     * Asks the table directly rather than the cached counter; an unavailable table also yields 0,
     * same as an empty one.
     */
    public int getCount() {
        BaseTable sensorTable = getTable(SensorTable.class);
        if (sensorTable == null) {
            return 0;
        }

        return sensorTable.getCount(null, null);
    }

    /**
     * Holder idiom: INSTANCE is built on first getInstance call, and class initialisation
     * guarantees it is built once.
     */
    private static class SensorDataHandlerHolder {
        private static final SensorDataHandler INSTANCE = new SensorDataHandler();
    }

    private SensorDataHandler() {
    }

    /**
     * insert data
     *
     * @param list data list
     */
    public void insertData(List<SensorBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        BaseTable sensorTable = getTable(SensorTable.class);
        if (sensorTable != null) {
            // Reloads from the table only when the cache reads zero, e.g. after resetDataCount or
            // on first use.
            mSensorDataCount = mSensorDataCount > 0 ? mSensorDataCount : sensorTable.getCount(null, null);
            for (SensorBean bean : list) {
                if (sensorTable.insert(bean) >= 0) {
                    mSensorDataCount++;
                }
            }

            // Trims after inserting: with 2405 counted rows, overCount is 5 and the five oldest
            // rows are removed.
            if (mSensorDataCount > MAX_SENSOR_DATA_STORE_COUNT) {
                int overCount = mSensorDataCount - MAX_SENSOR_DATA_STORE_COUNT;
                // Selects the overCount rows with the lowest ids, which are the oldest given the
                // autoincrement key.
                List<SensorBean> deList = sensorTable.rawQuery(String.format("select * from %s order by id asc " +
                        "limit %d", sensorTable.getTableName(), overCount));
                if (deList != null && deList.size() > 0) {
                    // The last selected row has the largest id in the selection, so deleting id<=
                    // it removes exactly the selected rows.
                    SensorBean deleteBean = deList.get(deList.size() - 1);
                    int delCount = sensorTable.deleteByCase("id<= ?",
                            new String[]{String.valueOf(deleteBean.id)});
                    // Only a positive delete count is subtracted, so a failed delete leaves the
                    // counter unchanged.
                    if (delCount > 0) {
                        mSensorDataCount -= delCount;
                    }
                }
            }
        }
    }

    /**
     * Trims before inserting to make room: cached 2398 plus 5 new rows gives total 2403, so the 3
     * oldest rows go first, leaving 2400 after all five insert.
     */
    public void insertDataAfterDel(List<SensorBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        BaseTable<SensorBean> sensorTable = getTable(SensorTable.class);
        if (sensorTable != null) {
            mSensorDataCount = mSensorDataCount > 0 ? mSensorDataCount : sensorTable.getCount(null, null);

            //加上将要插入的数据
            int total = mSensorDataCount + list.size();
            if (total > MAX_SENSOR_DATA_STORE_COUNT) {
                int overCount = total - MAX_SENSOR_DATA_STORE_COUNT;
                List<SensorBean> deList = sensorTable.rawQuery(String.format("select * from %s order by id asc " +
                        "limit %d", sensorTable.getTableName(), overCount));
                if (deList != null && deList.size() > 0) {
                    SensorBean deleteBean = deList.get(deList.size() - 1);
                    int delCount = sensorTable.deleteByCase("id<= ?",
                            new String[]{String.valueOf(deleteBean.id)});
                    if (delCount > 0) {
                        mSensorDataCount -= delCount;
                    }
                }
            }

            // Only inserts with a non-negative result are counted, so failed rows do not inflate
            // the cache.
            for (SensorBean bean : list) {
                if (sensorTable.insert(bean) >= 0) {
                    mSensorDataCount++;
                }
            }
        }
    }

    /**
     * insert data
     *
     * @param list data list
     */
    public void insertDataBatch(List<SensorBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        BaseTable sensorTable = getTable(SensorTable.class);
        if (sensorTable != null) {
            int count = sensorTable.getCount(null, null);
            // The whole list is inserted in one call, so per-row success is not tracked here.
            sensorTable.insert(list);
            // The count comes from the table itself and is stored in mSensorDataCount.
            count = sensorTable.getCount(null, null);
            mSensorDataCount = count;

            // Trims using the fresh table count: 2410 rows gives overCount 10.
            if (count > MAX_SENSOR_DATA_STORE_COUNT) {
                int overCount = count - MAX_SENSOR_DATA_STORE_COUNT;
                List<SensorBean> deList = sensorTable.rawQuery(String.format("select * from %s order by id asc " +
                        "limit %d", sensorTable.getTableName(), overCount));
                if (deList != null && deList.size() > 0) {
                    SensorBean deleteBean = deList.get(deList.size() - 1);
                    int delCount = sensorTable.deleteByCase("id<= ?",
                            new String[]{String.valueOf(deleteBean.id)});
                    int cnt;
                    if (delCount > 0) {
                        cnt = count - delCount;
                    } else {
                        cnt = count;
                    }
                    // The cache becomes the post-trim count: 2410 minus 10 deleted gives 2400, or
                    // the unchanged count if nothing was deleted.
                    mSensorDataCount = cnt;
                }
            }
        }
    }

    /**
     * Checks the limit before inserting one row: with 2400 cached, overCount is 1, the oldest row
     * goes, and the insert brings it back to 2400.
     */
    public void insertData(SensorBean bean) {
        if (bean == null) {
            return;
        }
        BaseTable sensorTable = getTable(SensorTable.class);
        if (sensorTable != null) {
            mSensorDataCount = mSensorDataCount > 0 ? mSensorDataCount : sensorTable.getCount(null, null);

            //1. 先检查数据是否超标
            if (mSensorDataCount + 1 > MAX_SENSOR_DATA_STORE_COUNT) {
                int overCount = mSensorDataCount + 1 - MAX_SENSOR_DATA_STORE_COUNT;
                List<SensorBean> list = sensorTable.rawQuery(String.format("select * from %s order by id asc " +
                        "limit %d", sensorTable.getTableName(), overCount));
                if (list != null && list.size() > 0) {
                    SensorBean deleteBean = list.get(list.size() - 1);
                    int delCount = sensorTable.deleteByCase("id<= ?",
                            new String[]{String.valueOf(deleteBean.id)});
                    if (delCount > 0) {
                        mSensorDataCount -= delCount;
                    }
                }
            }
            long insertRetCode = sensorTable.insert(bean);
            // A non-negative return code is treated as a successful insert.
            if (insertRetCode >= 0) {
                //success
                mSensorDataCount++;
            }
        }
    }

    public static SensorDataHandler getInstance() {
        return SensorDataHandlerHolder.INSTANCE;
    }

    /**
     * Marked nullable because the lookup can fail; every caller checks for null before use.
     */
    @Nullable
    private static <T> BaseTable<T> getTable(Class<? extends BaseTable<T>> clazz) {
        return DBManager.getInstance().getTable(clazz);
    }

    /**
     * Forces the next insert to reload the count from the table; no rows are deleted.
     */
    public void resetDataCount() {
        mSensorDataCount = 0;
    }
}
