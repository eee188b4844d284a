package com.sankuai.meituan.riverrunplayer.views;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Makes the hud's info rows: each row is a name cell and a value cell, added to the info table.
 */
class TableRowFactory {

    private final Context context;
    private final TableLayout tableLayout;

    TableRowFactory(Context context, TableLayout tableLayout) {
        this.context = context;
        this.tableLayout = tableLayout;
    }

    /**
     * Adds a row named by the string resource and showing the value; returns the row.
     */
    View createRow(int nameId, String value) {
        TableRow row = new TableRow(context);
        TextView nameView = new TextView(context);
        nameView.setText(nameId);
        TextView valueView = new TextView(context);
        valueView.setText(value);
        row.addView(nameView);
        row.addView(valueView);
        // The value cell is kept as the row's tag so setRowValue can reach it.
        row.setTag(valueView);
        tableLayout.addView(row);
        return row;
    }

    /**
     * Changes the value cell of a row made by createRow.
     */
    void setRowValue(View row, String value) {
        Object valueView = row.getTag();
        if (valueView instanceof TextView) {
            ((TextView) valueView).setText(value);
        }
    }
}
