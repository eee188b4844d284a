/*
 * Static null and range checks for map inputs. A coordinate passes only when both parts are finite
 * and within range, and bounds pass only when both corners pass.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.graphics.PointF;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

import java.util.List;

/**
 * 地理位置校验
 *
 */
public class GeoValidator {

    public static boolean isValidLatLng(final LatLng latLng) {
        if (latLng == null) {
            return false;
        }
        // NaN compares false against both limits, so only the isNaN tests reject it. For example,
        // longitude 180.0 passes while 180.0001 fails.
        return !(latLng.longitude < -180.0 || latLng.longitude > 180.0
                || Double.isNaN(latLng.longitude) || Double.isInfinite(latLng.longitude))
                && !(latLng.latitude < -90.0 || latLng.latitude > 90.0
                || Double.isNaN(latLng.latitude) || Double.isInfinite(latLng.latitude));
    }

    public static boolean isNotEmpty(final List<LatLng> latLngList) {
        return latLngList != null && latLngList.size() > 0;
    }

    public static boolean isValidBounds(final LatLngBounds latLngBounds) {
        // Only the two corners are validated; southwest is never compared against northeast.
        return (null != latLngBounds) && isValidLatLng(latLngBounds.southwest) && isValidLatLng(latLngBounds.northeast);
    }

    public static boolean isNonZero(final long timePeriod) {
        return timePeriod != 0;
    }

    public static boolean isNonNull(final PointF pointF) {
        return pointF != null;
    }
}
