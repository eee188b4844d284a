/*
 * Null-safe checks for map values: coordinates, bounds, points, coordinate lists and non-zero ids.
 */
package unnamed;

import android.graphics.PointF;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

import java.util.List;

public class ValidationUtils {

    /**
     * Valid only when both corners exist and each passes isValidLatLng.
     */
    public static boolean isValidPair(LatLngBounds p) {
        return p != null && isValidLatLng(p.southwest) &&
                isValidLatLng(p.northeast);
    }

    /**
     * Bounds are inclusive: longitude 180.0 and latitude -90.0 pass, while latitude 90.0001 fails.
     */
    public static boolean isValidLatLng(LatLng p) {
        return p != null &&
                p.longitude >= -180.0 && p.longitude <= 180.0 &&
                !Double.isNaN(p.longitude) && !Double.isInfinite(p.longitude) &&
                p.latitude >= -90.0 && p.latitude <= 90.0 &&
                !Double.isNaN(p.latitude) && !Double.isInfinite(p.latitude);
    }

    public static boolean isValidPoint(PointF p) {
        return p != null;
    }

    /**
     * A null list and an empty list both return false.
     */
    public static boolean isNonEmptyLatLngList(List<LatLng> list) {
        return list != null && list.size() > 0;
    }

    /**
     * Returns false only for exactly 0; negative values count as non-zero.
     */
    public static boolean isNonZero(long longValue) {
        return longValue != 0;
    }
}
