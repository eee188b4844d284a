/*
 * Callback that draws one chart item onto a canvas at x, y using the given data set, viewport and
 * paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface ItemDrawer {

    void drawItem(Canvas canvas, ChartEntryDataSet candleEntryDataSet, ChartViewPort viewPort, float x,
                  float y, Paint paint);
}
