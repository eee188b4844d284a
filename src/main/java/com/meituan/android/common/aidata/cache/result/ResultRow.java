package com.meituan.android.common.aidata.cache.result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of a query result: its index in the result and its column names and values, in column
 * order.
 */
public class ResultRow {
    private final int index;
    private final List<String> columnNames;
    private final List<Object> values;

    private ResultRow(RowBuilder builder) {
        this.index = builder.index;
        this.columnNames = Collections.unmodifiableList(new ArrayList<>(builder.columnNames));
        this.values = Collections.unmodifiableList(new ArrayList<>(builder.values));
    }

    public int getIndex() {
        return index;
    }

    /** The value in the given column position; throws when there is no such column. */
    public Object getValueAtIndex(int columnIndex) {
        return values.get(columnIndex);
    }

    /** The value of the named column, or null when the row has no such column. */
    public Object getValue(String columnName) {
        int i = columnNames.indexOf(columnName);
        return i < 0 ? null : values.get(i);
    }

    /**
     * Collects a row's columns in order.
     */
    public static class RowBuilder {
        private final int index;
        private final List<String> columnNames = new ArrayList<>();
        private final List<Object> values = new ArrayList<>();

        public RowBuilder(int index) {
            this.index = index;
        }

        public RowBuilder add(String columnName, Object value) {
            columnNames.add(columnName);
            values.add(value);
            return this;
        }

        public ResultRow build() {
            return new ResultRow(this);
        }
    }
}
