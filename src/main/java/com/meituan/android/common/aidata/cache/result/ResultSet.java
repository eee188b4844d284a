/*
 * Copies each row of a database cursor into an in-memory list of ResultRow objects, building each
 * row column by column from the cursor's column names and the values Utils.get reads. Repeated
 * addRows calls append to the same list, with row indexes restarting at zero each time.
 */
package com.meituan.android.common.aidata.cache.result;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.meituan.android.common.aidata.cache.table.Utils;

import java.util.ArrayList;
import java.util.List;

public class ResultSet {

    private static final String TAG = "ResultSet";

    @NonNull
    private final List<ResultRow> mList = new ArrayList<>();

    private int mRowCount;

    private void addRow(@NonNull ResultRow row) {
        mList.add(row);
        mRowCount++;
    }

    public void addRows(Cursor result) {
        if (result == null) {
            return;
        }

        int rowIndex = 0;
        int colCount = result.getColumnCount();
        // An empty cursor has no row to read
        if (!result.moveToFirst()) {
            return;
        }

        while (true) {
            // The index is local to this call, so a second cursor's rows are again numbered 0, 1,
            // 2 and so on.
            ResultRow.RowBuilder builder = new ResultRow.RowBuilder(rowIndex++);
            for (int colIndex = 0; colIndex < colCount; colIndex++) {
                String columnName = result.getColumnName(colIndex);
                Object columnValue = Utils.get(result, colIndex, columnName);
                builder.add(columnName, columnValue);
            }
            addRow(builder.build());
            if (!result.moveToNext()) {
                break;
            }
        }
    }

    public @NonNull
    List<ResultRow> getResultList() {
        // Returns the live list, so rows added later appear in it too.
        return mList;
    }
}
