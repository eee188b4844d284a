/*
 * Holds a latitude/longitude rectangle whose longitude span may wrap across the 180 degree line,
 * using a for latitude and b for longitude. The Builder grows a range point by point. Latitude is
 * widened with min and max. Longitude is extended toward whichever side needs the shorter arc, and
 * build hands the result to the constructor, which orders the latitudes.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class LatLngBounds {

    public final LatLng southWest;
    public final LatLng northEast;

    /**
     * Latitudes are ordered and the corner longitudes are kept as given. For example, corners at
     * 170 and -170 give a 20 degree span across 180, not 340
     * degrees.
     */
    public LatLngBounds(@NonNull LatLng southWest, @NonNull LatLng northEast) {
        this.southWest = new LatLng(Math.min(southWest.a, northEast.a), southWest.b);
        this.northEast = new LatLng(Math.max(southWest.a, northEast.a), northEast.b);
    }

    @Override
    public String toString() {
        // Both corners are always assigned by the constructor, so the empty string is only a
        // guard.
        if (southWest == null || northEast == null) {
            return "";
        } else {
            return southWest + "," + northEast;
        }
    }

    private boolean containsLatitude(double lat) {
        return southWest.a <= lat && lat <= northEast.a;
    }

    private boolean containsLongitude(double lng) {
        boolean result;
        // A west longitude greater than the east one marks a wrapped span. For west 170 and east
        // -170, both 175 and -175 pass, while 0 fails.
        if (southWest.b <= northEast.b) {
            result = southWest.b <= lng && lng <= northEast.b;
        } else {
            // The bounds cross the 180 degrees longitude line.
            result = southWest.b <= lng || lng <= northEast.b;
        }
        return result;
    }

    private static double eastwardDistance(double fromLng, double toLng) {
        // Assumes longitudes in [-180, 180], so the sum stays in [0, 720] and the remainder lies
        // in [0, 360). For example, from 170 to -170 gives (-340 + 360) % 360 = 20.
        return (toLng - fromLng + 360.0) % 360.0;
    }

    private static double westwardDistance(double fromLng, double toLng) {
        return (fromLng - toLng + 360.0) % 360.0;
    }

    public boolean contains(@NonNull LatLng point) {
        return containsLatitude(point.a) && containsLongitude(point.b);
    }

    public static final class Builder {

        /**
         * The infinities make the first include set both latitude bounds. NaN longitude marks that
         * no point has been added yet.
         */
        public double minLatitude = Double.POSITIVE_INFINITY;
        public double maxLatitude = Double.NEGATIVE_INFINITY;
        public double westLongitude = Double.NaN;
        public double eastLongitude = Double.NaN;

        public final Builder include(LatLng latLng) {
            // A null point is logged and skipped, so chained calls go on.
            if (latLng == null) {
                MtMapLogger.logError("LatLngBounds.Builder include point cannot be null!");
                return this;
            }
            minLatitude = Math.min(minLatitude, latLng.a);
            maxLatitude = Math.max(maxLatitude, latLng.a);
            double lng = latLng.b;
            if (Double.isNaN(westLongitude)) {
                westLongitude = lng;
                eastLongitude = lng;
            } else if (!containsLongitude(lng)) {
                // Extends whichever edge needs the smaller arc. With both edges at 10, including
                // 20 gives a westward distance of 350 and an eastward distance of 10, so the east
                // edge moves to 20.
                if (LatLngBounds.westwardDistance(westLongitude, lng) < LatLngBounds.eastwardDistance(eastLongitude, lng)) {
                    westLongitude = lng;
                } else {
                    eastLongitude = lng;
                }
            }
            return this;
        }

        private boolean containsLongitude(double lng) {
            boolean result;
            if (westLongitude <= eastLongitude) {
                result = westLongitude <= lng && lng <= eastLongitude;
            } else {
                // The bounds cross the 180 degrees longitude line.
                result = westLongitude <= lng || lng <= eastLongitude;
            }
            return result;
        }

        public final LatLngBounds build() {
            // With no points included, the latitudes come out as -infinity and +infinity and both
            // longitudes as NaN. Every NaN comparison is false, so contains then returns false for
            // any point.
            return new LatLngBounds(new LatLng(minLatitude, westLongitude), new LatLng(maxLatitude, eastLongitude));
        }
    }
}
