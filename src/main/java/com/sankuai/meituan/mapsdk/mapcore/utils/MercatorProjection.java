/*
 * Converts between latitude/longitude and planar spherical-Mercator coordinates on a square world
 * of side worldSize. toPoint and toLatLng invert each other, and both return null for null input.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class MercatorProjection {
    public static final MercatorProjection EARTH_PROJECTION
            = new MercatorProjection(4.0074155889191404E7D);
    public final double worldSize;

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public LatLng toLatLng(DoublePoint c) {
        if (c == null) {
            return null;
        }
        // Recentres x so the central meridian is 0; y grows downward, so it is flipped before
        // inversion.
        double x = c.x / worldSize - 0.5D;
        double lng = x * 360.0D;
        double y = 0.5D - c.y / worldSize;
        double lat = 90.0D - Math.toDegrees(Math.atan(Math.exp(-y * 2.0D * 3.141592653589793D)) * 2.0D);
        return new LatLng(lat, lng);
    }

    public DoublePoint toPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        double x = latLng.longitude / 360.0D + 0.5D;
        double sinLat = Math.sin(Math.toRadians(latLng.latitude));
        // For latitude 0, sinLat is 0, the log is 0, and y becomes 0.5, the middle row. Latitudes
        // of ±90 make the log infinite.
        double y = 0.5D * Math.log((1.0D + sinLat) / (1.0D - sinLat)) / -6.283185307179586D + 0.5D;
        return new DoublePoint(x * this.worldSize, y * this.worldSize);
    }
}
