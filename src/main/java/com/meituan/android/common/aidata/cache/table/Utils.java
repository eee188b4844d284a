package com.meituan.android.common.aidata.cache.table;

import android.database.Cursor;

/**
 * Reads cursor columns as Java values.
 */
public class Utils {

    private Utils() {
    }

    /**
     * The value in the cursor's current row and given column, by the column's type: null, Long,
     * Double, String or byte[]. The column name is not needed to read it.
     */
    public static Object get(Cursor cursor, int columnIndex, String columnName) {
        switch (cursor.getType(columnIndex)) {
            case Cursor.FIELD_TYPE_NULL:
                return null;
            case Cursor.FIELD_TYPE_INTEGER:
                return cursor.getLong(columnIndex);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(columnIndex);
            case Cursor.FIELD_TYPE_BLOB:
                return cursor.getBlob(columnIndex);
            case Cursor.FIELD_TYPE_STRING:
            default:
                return cursor.getString(columnIndex);
        }
    }
}
