package com.meituan.android.common.locate.megrez.library.utils;

import android.location.Location;
import android.location.LocationManager;

/**
 * Conversions between a Location bearing (0..360 degrees, clockwise from north) and the engine's
 * heading (the same angle in (-180, 180]), and the check of a GNSS fix as an inertial start
 * point.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Engine heading to Location bearing: negative headings get 360 added, so -90 becomes 270.
     */
    public static float convertMegrezHeading2Bearing(float heading) {
        return heading < 0 ? heading + 360 : heading;
    }

    /**
     * Location bearing to engine heading, as the drive request builds its start point: a bearing
     * above 180 has 360 taken off, so 270 becomes -90 and 180 stays 180.
     */
    public static float convertBearing2MegrezHeading(float bearing) {
        return bearing > 180 ? bearing - 360 : bearing;
    }

    /**
     * True for a GNSS fix with a position and a bearing, which the inertial engine can start
     * from.
     */
    public static boolean isValidInertStartLocation(Location location) {
        if (location == null) {
            return false;
        }
        if (!LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            return false;
        }
        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            return false;
        }
        return location.hasBearing();
    }
}
