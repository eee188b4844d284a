package unnamed;

import com.meituan.mars.android.libmain.MtLocation;

/**
 * Hears a request for the city id: the location fix, the end of locating, the city id, or that none could be
 * had.
 */
public interface CityIdCallback {
    void onLocationReceived(MtLocation mtLocation);

    void onLocateFinished();

    void onCityIdResolved(long cityId);

    void onCityIdUnavailable();
}
