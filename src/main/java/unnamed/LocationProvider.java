package unnamed;

import android.location.Location;

public interface LocationProvider {

    void setProvider(String locationProvider);

    boolean isBetterLocation(Location location);

    boolean isEnabled();

    /**
     * Each registered callback receives locations through onLocationChanged.
     */
    void addListener(LocationCallback callback);

    public interface LocationCallback {
        void onLocationChanged(Location location);
    }
}
