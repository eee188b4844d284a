/*
 * Describes a latitude/longitude box that may cross the ±180 meridian and tests points against it
 * as a closed region. LatLngBuilder grows the box one point at a time, extending longitude in
 * whichever direction adds less span. build passes its corners to the constructor, which runs them
 * through a fresh builder again.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;

public class LatLngBounds  {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Corners pass through the builder, which orders the latitudes; each corner keeps its own
     * longitude. For longitude, southwest 170 and northeast -170 give a box from 170 to -170
     * across ±180.
     */
    public LatLngBounds(LatLng southWest, LatLng northEast) {
        LatLngBuilder builder = new LatLngBuilder().include(southWest).include(northEast);
        this.southwest = new LatLng(builder.minLat, southWest != null ? southWest.longitude : builder.minLng);
        this.northeast = new LatLng(builder.maxLat, northEast != null ? northEast.longitude : builder.maxLng);
    }

    /**
     * Returns whether or not the point is inside the bounds. Bounds are considered as closed
     * regions, i.e. they contain their boundary.
     *
     * @param point The point to test.
     */
    public boolean contains(LatLng point) {
        return containsLatitude(point.latitude) && containsLongitude(point.longitude);
    }

    private boolean containsLatitude(double lat) {
        // Latitude does not wrap, so a plain closed-interval check is enough.
        return (this.southwest.latitude <= lat) && (lat <= this.northeast.latitude);
    }

    private boolean containsLongitude(double lng) {
        // When the southwest longitude exceeds the northeast one, the box wraps across ±180, and a
        // point matches if it lies on either side. With 170 and -170, both 175 and -175 are inside
        // but 0 is not.
        if (this.southwest.longitude <= this.northeast.longitude) {
            return (this.southwest.longitude <= lng) && (lng <= this.northeast.longitude);
        } else {
            return (this.southwest.longitude <= lng) || (lng <= this.northeast.longitude);
        }
    }

    public String toString() {
        if (southwest != null && northeast!= null){
            StringBuilder sb = new StringBuilder();
            String bounds = sb.append(southwest).append(",").append(northeast).toString();
            return  bounds;
        }
        return "";
    }

    public static final class LatLngBuilder {

        /**
         * Infinite and NaN starting values mark an empty builder: the first include overwrites the
         * latitudes through min/max, and the NaN check seeds both longitudes.
         */
        public double minLat = Double.POSITIVE_INFINITY;
        public double maxLat = Double.NEGATIVE_INFINITY;
        public double minLng = Double.NaN;
        public double maxLng = Double.NaN;

        public final LatLngBuilder include(LatLng latLng) {
            if (latLng == null){
                LogUtil2.error("LatLngBounds.Builder include point cannot be null!");
                return this;
            }
            this.maxLat = Math.max(this.maxLat, latLng.latitude);
            this.minLat = Math.min(this.minLat, latLng.latitude);
            double lng = latLng.longitude;
            if (Double.isNaN(this.minLng)) {
                this.minLng = lng;
                this.maxLng = lng;
            } else if (isWithinLongitudeRange(lng)){
                return this;
            } else if (lngDiffWest(this.minLng, lng) < lngDiffEast(this.maxLng, lng)) {
                this.minLng = lng;
            } else {
                this.maxLng = lng;
            }
            return this;
        }

        /**
         * 判断是否在经度范围内
         */
        private boolean isWithinLongitudeRange(double longitude) {
            if (this.minLng <= this.maxLng) {
                return (this.minLng <= longitude) && (longitude <= this.maxLng);
            } else {
                return (this.minLng <= longitude) || (longitude <= this.maxLng);
            }
        }

        /**
         * 构建包含所有点的最小矩形
         */
        public final LatLngBounds build() {
            // An empty builder passes infinite latitudes and NaN longitudes, which LatLng replaces
            // with its default point, so the result is a zero-size box at that point.
            return new LatLngBounds(new LatLng(this.minLat, this.minLng),
                    new LatLng(this.maxLat, this.maxLng));
        }
    }

    private static double lngDiffWest(double boundLng, double lng) {
        // Adding 360 before % keeps the result in 0..360 for inputs within -180..180, since Java's
        // % keeps the sign of the dividend.
        return (boundLng - lng + 360.0) % 360.0;
    }

    private static double lngDiffEast(double boundLng, double lng) {
        return (lng - boundLng + 360.0) % 360.0;
    }
}
