/*
 * Fills a column's cell with the theme's widgetDisableBackgroundColor. The column with index 1
 * gets a rounded top-left corner, and the column whose index equals the size of the table data's
 * h() list gets a rounded top-right corner. Every other column is drawn as a plain rectangle. With
 * a single column, index 1 matches first, so only the top-left corner is rounded.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.sankuai.ng.widget.form.core.SmartTable;

public class TableCellBackgroundPainter extends BaseTableDrawer<Column> {

    @Override
    public int getFillColor(Column columnInfo) {
        return ResourceUtils3.getColor2(ThemeAttrIds.widgetDisableBackgroundColor);
    }

    @Override
    public void drawCell(Canvas c, Rect rect, Column columnInfo, Paint paint) {
        int color = getFillColor(columnInfo);
        int maxIndex = table.getTableData().h().size();
        // A color of 0 is fully transparent, so drawing is skipped.
        if (color == 0) {
            return;
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        if (columnInfo.getIndex() == 1) {
            //第一列左上角做圆角处理
            path.rewind();
            resetCornerRadii();
            // In addRoundRect's radii array, entries 0 and 1 are the top-left x and y radius, so
            // only that corner rounds, by padding.
            cornerRadii[0] = cornerRadii[1] = padding;
            path.addRoundRect(toRectF(rect), cornerRadii, Path.Direction.CW);
            c.drawPath(path, paint);
        } else if (columnInfo.getIndex() == maxIndex) {
            //最后一列右上角做圆角处理
            path.rewind();
            resetCornerRadii();
            // Entries 2 and 3 are the top-right x and y radius.
            cornerRadii[2] = cornerRadii[3] = padding;
            path.addRoundRect(toRectF(rect), cornerRadii, Path.Direction.CW);
            c.drawPath(path, paint);
        } else {
            c.drawRect(rect, paint);
        }
    }

    public TableCellBackgroundPainter(SmartTable table) {
        super(table);
    }
}
