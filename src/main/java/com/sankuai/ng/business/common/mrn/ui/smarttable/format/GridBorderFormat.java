/*
 * Draws a table grid with rounded outer corners. The header row gets rounded top-left and
 * top-right corners, and the last content row gets rounded bottom corners, each a quarter arc of
 * radius cornerRadius. Each content cell strokes its own top and right edges, adding a left edge
 * in the first column and a bottom edge in the last row, so the edges neighbours share form the
 * inner lines. Row and column counts are read from the table's data on every call.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.core.SmartTable;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.grid.BaseGridFormat;

public class GridBorderFormat extends BaseGridFormat {

    /**
     * Corner radius from a dimension resource. Each arc's bounding box is twice this on each side.
     */
    protected int cornerRadius;

    protected RectF arcRect;

    protected SmartTable table;

    public GridBorderFormat(SmartTable table) {
        super();
        this.cornerRadius = ResourceHelper.getDimen(R.dimen.xn6);
        this.arcRect = new RectF();
        this.table = table;
    }

    private void setArcRect(float left,float top,float right,float bottom) {
        arcRect.left = left;
        arcRect.top = top;
        arcRect.right = right;
        arcRect.bottom = bottom;
    }

    @Override
    public void drawColumnTitleGrid(Canvas canvas, Rect bounds, Column column, int columnPosition, Paint paint) {
        int size = table.getTableData().getColumns().size();
        // The first column is tested first, so a single-column table gets only the top-left
        // corner.
        if (columnPosition == 0) {
            //左上，绘制边框
            canvas.drawLine(bounds.left, bounds.bottom, bounds.left, bounds.top + cornerRadius, paint);
            setArcRect(bounds.left, bounds.top, bounds.left + (cornerRadius << 1), bounds.top + (cornerRadius << 1));
            // Android angles start at three o'clock and run clockwise, so start 180 with sweep 90
            // traces the top-left quarter. With radius 6 the arc box is 12 by 12 from the cell's
            // top-left.
            canvas.drawArc(arcRect, 180, 90, false, paint);
            canvas.drawLine(bounds.left + cornerRadius, bounds.top, bounds.right, bounds.top, paint);
        } else if (size == columnPosition + 1) {
            //右上
            canvas.drawLine(bounds.left, bounds.top, bounds.right - cornerRadius, bounds.top, paint);
            setArcRect(bounds.right - (cornerRadius << 1), bounds.top, bounds.right, bounds.top + (cornerRadius << 1));
            canvas.drawArc(arcRect, -90, 90, false, paint);
            canvas.drawLine(bounds.right, bounds.top + cornerRadius, bounds.right, bounds.bottom, paint);
        } else {
            canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, paint);
        }
    }

    @Override
    public void drawContentGrid(Canvas canvas, int start, int length, Rect bounds, CellPosition cellPosition, Paint paint) {
        int contentRowCount = table.getTableData().getRowCount();
        // start is compared with the column count and length with the row count, so start acts as
        // the column index and length as the row index, both from 0. With 4 columns and 5 rows,
        // cell (3, 4) takes the bottom-right branch.
        int contentColumnCount = table.getTableData().getColumns().size();
        //横坐标，纵坐标起始为０
        if (start == 0 && length == contentRowCount-1) {
            //如果是左下角
            //先把线画完
            canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, paint);
            canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.bottom, paint);
            //画左边线
            canvas.drawLine(bounds.left, bounds.top, bounds.left, bounds.bottom - cornerRadius, paint);
            // Bottom-left quarter: start 90 with sweep 90 runs from six to nine o'clock, meeting
            // the left edge that stops cornerRadius short of the bottom.
            setArcRect(bounds.left, bounds.bottom - (cornerRadius << 1), bounds.left + (cornerRadius << 1), bounds.bottom);
            canvas.drawArc(arcRect, 90, 90, false, paint);
            canvas.drawLine(bounds.left + cornerRadius, bounds.bottom, bounds.right, bounds.bottom, paint);
        } else if (start == (contentColumnCount-1) && length == (contentRowCount-1)) {
            //右下角
            canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, paint);
            // With one column the bottom-left branch wins, so this arc appears only when there are
            // at least two columns.
            canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.bottom - cornerRadius, paint);
            setArcRect(bounds.right - (cornerRadius << 1), bounds.bottom - (cornerRadius << 1), bounds.right, bounds.bottom);
            canvas.drawArc(arcRect, 0, 90, false, paint);
            canvas.drawLine(bounds.right - cornerRadius, bounds.bottom, bounds.left, bounds.bottom, paint);
        } else if (start == 0) {
            // First-column cells between the corners add the table's left edge.
            canvas.drawLine(bounds.left, bounds.bottom, bounds.left, bounds.top, paint);
            canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, paint);
            canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.bottom, paint);
        } else if (length == (contentRowCount-1)) {
            canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, paint);
            canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.bottom, paint);
            canvas.drawLine(bounds.right, bounds.bottom, bounds.left, bounds.bottom, paint);
        } else {
            canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, paint);
            canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.bottom, paint);
        }
    }

    /**
     * Draws nothing; the outline is built by the title and content cell methods above.
     */
    @Override
    public void drawBorderGrid(Canvas canvas, int startRow, int startColumn, int endRow, int endColumn, Paint paint) {
        //doNoting
    }

    /**
     * Returns false for every grid type and column.
     */
    @Override
    protected boolean shouldDrawGrid(int gridType, Column dataType) {
        return false;
    }
}
