// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;

/** Draws the grid lines of a table: around column titles, content cells and the whole table. */
public abstract class BaseGridFormat {

    /** Lines around the title cell of the column at columnPosition (0-based). */
    public abstract void drawColumnTitleGrid(Canvas canvas, Rect bounds, Column column, int columnPosition, Paint paint);

    /** Lines around a content cell; start is its column index, length its row index. */
    public abstract void drawContentGrid(Canvas canvas, int start, int length, Rect bounds, CellPosition cellPosition,
            Paint paint);

    /** The outer border of the cells from (startRow, startColumn) to (endRow, endColumn). */
    public abstract void drawBorderGrid(Canvas canvas, int startRow, int startColumn, int endRow, int endColumn,
            Paint paint);

    /** Whether the grid of the given type is drawn for the column. */
    protected abstract boolean shouldDrawGrid(int gridType, Column dataType);
}
