/*
 * Contract for deriving info of type S from a cell and a dot count, testing whether a cell is
 * selectable at a position, and drawing a cell on a Canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface CellPainter<C, S> {

    S getCellInfo(C cloudTile, int dotCount);

    boolean isCellSelectable(C cell, int position);

    void drawCell(Canvas canvas, float cellSize, float outerRadius, Rect bounds, C cell, int position);
}
