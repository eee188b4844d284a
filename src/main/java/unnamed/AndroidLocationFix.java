/*
 * Presents an Android Location through the LocationInfo interface. It reads accuracy, bearing,
 * latitude and longitude from the wrapped object on every call instead of caching them.
 */
package unnamed;

import android.location.Location;
import android.support.annotation.NonNull;

public final class AndroidLocationFix implements LocationInfo {

    private Location location;

    /**
     * Keeps the given reference, so later changes to that Location show up in the getters.
     */
    public AndroidLocationFix(@NonNull Location location) {
        this.location = location;
    }

    /** @see LocationInfo#getAccuracy() */
    @Override public float getAccuracy() {
        return location.getAccuracy();
    }

    /** @see LocationInfo#getBearing() */
    @Override public float getBearing() {
        return location.getBearing();
    }

    /** @see LocationInfo#getLatitude() */
    @Override public double getLatitude() {
        return location.getLatitude();
    }

    /** @see LocationInfo#getLongitude() */
    @Override public double getLongitude() {
        return location.getLongitude();
    }
}
