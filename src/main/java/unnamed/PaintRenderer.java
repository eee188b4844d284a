/*
 * Callbacks for drawing the parts of a table widget onto a Canvas with a Paint from the caller:
 * background, column headers, first and last items, grid cells, a range with two radius values,
 * and items with icons.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface PaintRenderer {
    void drawBackground(Canvas canvas, Rect rect, Paint paint);

    void drawHeader(Canvas canvas, Rect rect, Column columnInfo, int currentLeft, Paint paint);

    void drawFirstItem(Canvas canvas, int y, Rect rect, Paint paint);

    void drawGridCell(Canvas canvas, int x, int y, Rect rect, CellInfo2 cellInfo, Paint paint);

    void drawLastItem(Canvas canvas, int y, Rect rect, Paint paint);

    void drawRange(Canvas canvas, int top, int height, int radius, int radius2, Paint paint);

    void drawItemWithIcon(Canvas canvas, int position, Rect rect, Column columnInfo, Paint paint);
}
