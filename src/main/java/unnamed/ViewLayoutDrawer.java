/*
 * Two-step contract for drawing items of type T: measure compares available and used space under a
 * DecorationStyle, and draw paints one item into a Rect.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ViewLayoutDrawer<T> {

  void measure(Rect availableSpace, Rect usedSpace, DecorationStyle style);

  void draw(Canvas canvas, Rect rect, T item, DecorationStyle style);
}
