/*
 * Receives Android MotionEvents for handling and returns no result.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.view.MotionEvent;

public interface TouchEventHandler {

    void handleTouchEvent(MotionEvent event);
}
