/*
 * Table-name strings; interface fields are implicitly public static final.
 */
package com.meituan.android.common.aidata.database;

public interface DBConstants {
    interface TableName {
        String SENSOR_TABLE = "SensorTable";
        String GESTURE_TABLE = "GestureTable";

        /**
         * The event table's stored name is BaseTable.
         */
        String EVENT_TABLE = "BaseTable";
    }
}
