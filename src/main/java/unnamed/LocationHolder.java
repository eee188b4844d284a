/*
 * Static read point for a shared location. Longitude, latitude and city id are all -1 while no
 * location is set.
 */
package unnamed;

import com.meituan.mars.android.libmain.MtLocation;

public final class LocationHolder {

    private static volatile MtLocation location;

    public static double getLongitude() {
        return location != null ? location.getLongitude() : -1;
    }

    public static double getLatitude() {
        return location != null ? location.getLatitude() : -1;
    }

    /**
     * Reads the city id from the location extras under the key cityid_mt. The result is -1 when
     * there are no extras, and Bundle.getLong gives 0 when the key is absent.
     */
    public static long getCityId() {
        return location != null && location.getExtras() != null
            ? location.getExtras().getLong("cityid_mt") : -1;
    }
}
