package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 表格渲染器，负责渲染，测量某一类元素
 */

public interface ChartRenderer<T> {
    void prepareLayout(DecorationStyle style);

    void drawItem(Canvas canvas, Rect rect, CellInfo2<T> data, DecorationStyle style);

    int measureWidth(ColumnInfo<T> columnInfo, int total, DecorationStyle stateUnitConfig);

    int measureHeight(ColumnInfo<T> columnInfo, int total, DecorationStyle style);
}
