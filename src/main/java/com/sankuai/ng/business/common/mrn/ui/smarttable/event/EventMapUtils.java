/*
 * Converts pixel geometry into React Native maps in dp, so JavaScript gets positions and sizes in
 * its own units.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;

public class EventMapUtils {

    /**
     * Returns null for a null rect. Otherwise it writes the edges, size and center, each converted
     * from px to dp and truncated to a whole number.
     */
    public static WritableMap rectToMap(Rect rect) {
        if (null == rect) {
            return null;
        }
        WritableMap rectMap = Arguments.createMap();
        rectMap.putInt("left", (int) PixelUtil.toDIPFromPixel(rect.left));
        rectMap.putInt("top", (int) PixelUtil.toDIPFromPixel(rect.top));
        rectMap.putInt("right", (int) PixelUtil.toDIPFromPixel(rect.right));
        rectMap.putInt("bottom", (int) PixelUtil.toDIPFromPixel(rect.bottom));
        rectMap.putInt("width", (int) PixelUtil.toDIPFromPixel(rect.width()));
        rectMap.putInt("height", (int) PixelUtil.toDIPFromPixel(rect.height()));
        // The center is stored as a double but is already truncated, e.g. at density 2 a center of
        // 101.5 px becomes 50.75 dp and is sent as 50.0.
        rectMap.putDouble("centerX", (int) PixelUtil.toDIPFromPixel(rect.exactCenterX()));
        rectMap.putDouble("centerY", (int) PixelUtil.toDIPFromPixel(rect.exactCenterY()));
        return rectMap;
    }

    /**
     * Points follow the same rule: null gives null, and x and y are converted to dp and truncated
     * before being stored as doubles.
     */
    public static WritableMap pointToMap(PointF pointF) {
        if (null == pointF) {
            return null;
        }
        WritableMap map = Arguments.createMap();
        map.putDouble("x", (int) PixelUtil.toDIPFromPixel(pointF.x));
        map.putDouble("y", (int) PixelUtil.toDIPFromPixel(pointF.y));
        return map;
    }

}
