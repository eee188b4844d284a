/*
 * Renderer that draws every element as one rectangle with the supplied Paint, so fill or outline
 * comes only from the paint's style; day of week, column, cell info and row or column indices are
 * ignored.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectDrawer implements PaintRenderer {
    @Override
    public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void drawFirstItem(Canvas canvas, int dayOfWeek, Rect rect, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void drawLastItem(Canvas canvas, int dayOfWeek, Rect rect, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void drawItemWithIcon(Canvas canvas, int dayOfWeek, Rect rect, Column datalevelinfo, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void drawRange(Canvas canvas, int x, int y, int w, int h, Paint paint) {
        // Turns origin and size into edges: x 10, y 20, w 5, h 8 draws left 10, top 20, right 15,
        // bottom 28.
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    @Override
    public void drawGridCell(Canvas canvas, int row, int column, Rect rect, CellInfo2 cellinfo, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void drawHeader(Canvas canvas, Rect rect, Column column, int x, Paint paint) {
        canvas.drawRect(rect, paint);
    }
}
