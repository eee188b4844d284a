/*
 * Single-method listener that receives an android.graphics.Rect through onRectChanged.
 */
package unnamed;

import android.graphics.Rect;

public interface RectCallback {
    void onRectChanged(Rect rect);
}
