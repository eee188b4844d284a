// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;

/** Measures and draws the content cells of a column. */
public interface DrawFormat<T> {
    /** Width the cell of the given row needs. */
    int measureWidth(Column<T> column, int position, TableConfig config);

    /** Height the cell of the given row needs. */
    int measureHeight(Column<T> column, int position, TableConfig config);

    /** Draws the cell into cellRect. */
    void draw(Canvas canvas, Rect cellRect, CellPosition<T> pos, TableConfig config);

    /** Told when the table drops this format; the format then draws nothing more. */
    default void release(TableConfig config) {
    }
}
