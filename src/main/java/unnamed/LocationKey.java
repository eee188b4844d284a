/*
 * Holds layer data with a category, coordinates, name and code; its hash uses only category, code
 * and name.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LocationKey {
    private final List<LayerData> items;
    private final char category;
    private final double latitude;
    private final double longitude;
    private final String code;
    private final String name;

    public LocationKey(List<LayerData> items, char category, double latitude, double longitude, String name, String code) {
        this.items = items;
        this.category = category;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.code = code;
    }

    /**
     * Hash built with multiplier 31: category 'A' (65) gives 65, code "B" (66) gives 31*65+66 =
     * 2081, name "C" (67) gives 31*2081+67 = 64578; a null code or name throws.
     */
    public static int computeHash(char category, String code, String name) {
        int result = 0;
        result = 31 * result + category;
        result = 31 * result + code.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    public List<LayerData> getItems() {
        return items;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int hashCode() {
        // Latitude, longitude and items do not affect the hash, so keys differing only in those
        // share a hash.
        return computeHash(category, code, name);
    }
}
