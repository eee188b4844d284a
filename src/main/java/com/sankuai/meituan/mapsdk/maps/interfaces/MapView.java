/*
 * View-layer contract for a map: custom style settings, frame-cost reporting, touch dispatch,
 * visibility, and zoom mode by provider. Size changes come through SizeChangeListener.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.view.MotionEvent;

public interface MapView extends SizeChangeListener{

    void setMapCustomEnable(boolean available);

    void setCustomMapStylePath(String customMapStylePath);

    void setOnDrawFrameCostListener(OnDrawFrameCostListener listener);

    boolean onTouchEvent(MotionEvent event);

    boolean dispatchTouchEvent(MotionEvent event);

    void setVisibility(int visibility);

    void setZoomMode(MapProvider prefersGL);

}
