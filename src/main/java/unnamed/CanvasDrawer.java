/*
 * Callback that draws onto a canvas, given the region that needs updating.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface CanvasDrawer {
    void onDraw(Canvas c, RectF updateRegion);
}
