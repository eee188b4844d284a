// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.listener;

import android.graphics.PointF;
import android.graphics.Rect;

import com.sankuai.ng.widget.form.data.column.Column;

/** Told when a content cell is tapped: its column, field, value, row, bounds and the tap point. */
public interface CellClickCallback {
    void onCellClick(Column column, String fieldName, Object objectData, int position, Rect rect, PointF point);
}
