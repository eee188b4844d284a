/*
 * Declares a renderer for one kind of table cell value of type T. It prepares layout from a style,
 * draws a cell into a rectangle, and measures width and height for a column.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 表格渲染器，负责渲染，测量某一类元素
 */

public interface ChartRenderer<T> {
    void prepareLayout(DecorationStyle style);

    void drawItem(Canvas canvas, Rect rect, CellInfo2<T> data, DecorationStyle style);

    int measureWidth(Column<T> columnInfo, int total, DecorationStyle stateUnitConfig);

    int measureHeight(Column<T> columnInfo, int total, DecorationStyle style);
}
