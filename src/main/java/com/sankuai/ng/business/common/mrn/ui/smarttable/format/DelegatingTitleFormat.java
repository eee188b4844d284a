/*
 * Chooses, per column, between the column's own title format and a shared default TitleDrawFormat,
 * for both measuring and drawing titles. measureWidth also records the tallest title height seen
 * so far, and measureHeight reports that value, so widths must be measured before the height is
 * read.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.title.ITitleDrawFormat;
import com.sankuai.ng.widget.form.data.format.title.TitleDrawFormat;

public class DelegatingTitleFormat implements ITitleDrawFormat {
    /**
     * Running maximum of title heights. It only ever rises and is never reset, so it covers every
     * column this instance has measured.
     */
    private int maxHeight;
    private final TitleDrawFormat defaultFormat = new TitleDrawFormat();

    @Override
    public int measureWidth(Column column, TableConfig table) {
        // Columns that are not ReactColumn get zero width and add nothing to the height.
        if (!(column instanceof ReactColumn)) {
            return 0;
        }
        ReactColumn sColumn = (ReactColumn) column;
        if (sColumn.getTitleFormat() == null) {
            maxHeight = Math.max(defaultFormat.measureHeight(table), maxHeight);
            return defaultFormat.measureWidth(column, table);
        }
        maxHeight = Math.max(sColumn.getTitleFormat().measureHeight(table), maxHeight);
        return sColumn.getTitleFormat().measureWidth(column, table);
    }

    @Override
    public int measureHeight(TableConfig table) {
        return maxHeight;
    }

    @Override
    public void draw(Canvas canvas, Column column, Rect bounds, TableConfig table) {
        if (!(column instanceof ReactColumn)) {
            return;
        }
        ReactColumn sColumn = (ReactColumn) column;
        if (sColumn.getTitleFormat() != null) {
            sColumn.getTitleFormat().draw(canvas, column, bounds, table);
            return ;
        }

        defaultFormat.draw(canvas, column, bounds, table);

    }
}
