// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.title;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.column.Column;

/** Measures and draws a column's title cell. */
public interface ITitleDrawFormat {
    /** Width the title of the column needs. */
    int measureWidth(Column column, TableConfig config);

    /** Height of the title row. */
    int measureHeight(TableConfig config);

    /** Draws the column's title into cellRect. */
    void draw(Canvas canvas, Column column, Rect cellRect, TableConfig config);
}
