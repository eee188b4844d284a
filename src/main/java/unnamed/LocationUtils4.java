package unnamed;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils4 {
    /**
     * Same result as hasLocateRequest.
     */
    public static boolean isLocating(Context ctx, String requester) {
        return hasLocateRequest(ctx, requester);
    }

    public static boolean hasLocateRequest(Context ctx, String requester) {
        // True when the location permission is granted to this requester under the one-shot or
        // the continuous token.
        return PermissionChecker3.isPermissionGranted(ctx, "Locate.once", requester)
                || PermissionChecker3.isPermissionGranted(ctx, "Locate.continuous", requester);
    }

    public static boolean isLocationServiceEnabled(Context ctx) {
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as disabled.
        if (locationManager == null) {
            return false;
        }

        // Either enabled provider (network or GPS) is enough.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
