/*
 * Declares the map view operations callers use (touch dispatch, visibility, custom styling,
 * frame-cost reporting), plus size-change callbacks inherited from SizeChangeListener.
 */
package unnamed;

import android.view.MotionEvent;
import com.sankuai.meituan.mapsdk.maps.interfaces.SizeChangeListener;

public interface MapViewWrapper extends SizeChangeListener {

    void setOnDrawFrameCostListener(DrawFrameCostListener listener);

    boolean dispatchTouchEvent(MotionEvent event);

    boolean onTouchEvent(MotionEvent event);

    void setVisibility(int visibility);

    void setMapCustomEnable(boolean enable);

    void setCustomMapStylePath(String path);
}
