/*
 * SameLayerWidget that is also an ItemLabel and receives callbacks for Surface creation and
 * destruction, size, visibility, rectangle, attribute and touch changes, and final teardown.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;

import com.meituan.mtwebkit.internal.hyper.SameLayerWidget;

public interface SameLayerSurfaceWidget extends SameLayerWidget, ItemLabel {
    void onSurfaceCreated(Surface surface);
    void onSurfaceDestroy(Surface surface);
    void onSizeChanged(int width, int height);
    void onVisibilityChanged(boolean visible);
    void onRectChanged(Rect rect);
    void onAttributesChanged(String attributes);
    void onTouchEvent(MotionEvent event);
    void onDestroy();
}
