/*
 * Stripes table rows and rounds the outer bottom corners of the last row: odd rows get the
 * selected background color, even rows get white only in fixed columns, and all other cells are
 * left unpainted.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.core.SmartTable;
import com.sankuai.ng.widget.form.data.CellPosition;

public class RowBackgroundFormat extends RoundCornerFormat<CellPosition> {
    public RowBackgroundFormat(SmartTable table) {
        super(table);
    }

    @Override
    public int getBackgroundColor(CellPosition position) {
        // Rows are 0-based: with rows 0 to 9, rows 1, 3, 5, 7 and 9 are striped; the fixed-column
        // test applies only to even rows.
        if (position.row % 2 == 1) {
            return ResourceHelper.getColor(R.color.widgetSelectedBackgroundColor);
        } else if (position.column.isFixed()) {
            return ResourceHelper.getColor(R.color.widgetBaseWhite);
        }
        return 0;
    }

    @Override
    public void drawBackground(Canvas canvas, Rect positionRect, CellPosition position, Paint paint) {
        int bgColor = getBackgroundColor(position);
        int rowSize = table.getTableData().getRowCount();
        int columnSize = table.getTableData().getColumns().size();
        if (bgColor == 0) {
            return;
        }
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        // rowSize becomes the last row index; the --columnSize in the next test likewise turns the
        // count into the last column index, and runs only when the row test before it holds.
        rowSize--;
        //绘制圆角背景色
        if (position.row == rowSize && position.col == 0) {
            path.rewind();
            resetRadii();
            radii[6] = radii[7] = cornerRadius;
            path.addRoundRect(toRectF(positionRect), radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        } else if (position.row == rowSize && position.col == (--columnSize)) {
            path.rewind();
            resetRadii();
            radii[4] = radii[5] = cornerRadius;
            path.addRoundRect(toRectF(positionRect), radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRect(positionRect, paint);
        }
    }
}
