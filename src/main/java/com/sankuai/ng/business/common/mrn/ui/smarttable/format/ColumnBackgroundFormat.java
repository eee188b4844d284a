/*
 * Fills each column's background with one fixed color and rounds the outer top corners of the
 * first and last columns, so the row of column backgrounds forms a band with rounded top ends.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.core.SmartTable;
import com.sankuai.ng.widget.form.data.column.Column;

/**
 * 列背景色
 */
public class ColumnBackgroundFormat extends RoundCornerFormat<Column> {

    public ColumnBackgroundFormat(SmartTable table) {
        super(table);
    }

    @Override
    public int getBackgroundColor(Column column) {
        return ResourceHelper.getColor(R.color.widgetDisableBackgroundColor);
    }

    @Override
    public void drawBackground(Canvas canvas, Rect positionRect, Column column, Paint paint) {
        int bgColor = getBackgroundColor(column);
        int columnSize = table.getTableData().getColumns().size();
        // A color of 0 draws nothing, which lets an override of getBackgroundColor skip a column.
        if (bgColor == 0) {
            return;
        }
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        // Positions are compared as 1-based: position 1 rounds only the top-left corner, and a
        // position equal to the column count rounds only the top-right. Example: with 5 columns,
        // position 5 gets the top-right corner; with a single column only the first branch runs,
        // so only top-left is rounded.
        if (column.getPosition() == 1) {
            path.rewind();
            resetRadii();
            radii[0] = radii[1] = cornerRadius;
            path.addRoundRect(toRectF(positionRect), radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        } else if(column.getPosition() == columnSize ){
            path.rewind();
            resetRadii();
            radii[2] = radii[3] = cornerRadius;
            path.addRoundRect(toRectF(positionRect), radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRect(positionRect, paint);
        }
    }
}
