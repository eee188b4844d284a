/*
 * Contract for sizing an item with measureItem and drawing it into given bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ItemPainter<T> {
    int measureItem(T item);

    void drawItem(Canvas canvas, Rect bounds, T item, Paint paint);
}
