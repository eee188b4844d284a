/*
 * Converts Android PointF and Rect values into React Native WritableMap objects and returns null
 * for null input. Every number passes through DimensionUtils.round and then an int cast.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class GeometryMapper {
    public static WritableMap pointToMap(PointF pointF){
        if (pointF == null) {
            return null;
        }
        final WritableMap pointMap = Arguments.createMap();
        // The int cast drops any fraction left after DimensionUtils.round, so x and y hold whole
        // numbers even though putDouble stores them as doubles.
        pointMap.putDouble("x", (int) DimensionUtils.round(pointF.x));
        pointMap.putDouble("y", (int) DimensionUtils.round(pointF.y));
        return pointMap;
    }

    public static WritableMap rectToMap(Rect rect) {
        if (rect == null) {
            return null;
        }
        final WritableMap rectMap = Arguments.createMap();
        rectMap.putInt("left", (int) DimensionUtils.round(rect.left));
        rectMap.putInt("top", (int) DimensionUtils.round(rect.top));
        rectMap.putInt("right", (int) DimensionUtils.round(rect.right));
        rectMap.putInt("bottom", (int) DimensionUtils.round(rect.bottom));
        // width() is right minus left and height() is bottom minus top; for example, left 10 and
        // right 25 gives a width of 15.
        rectMap.putInt("width", (int) DimensionUtils.round(rect.width()));
        rectMap.putInt("height", (int) DimensionUtils.round(rect.height()));
        // exactCenterX can be fractional, for example 2.5 for left 0 and right 5, but the int cast
        // drops whatever fraction remains after rounding.
        rectMap.putDouble("centerX", (int) DimensionUtils.round(rect.exactCenterX()));
        rectMap.putDouble("centerY", (int) DimensionUtils.round(rect.exactCenterY()));

        return rectMap;
    }
}
