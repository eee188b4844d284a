// Stand-in for the location SDK's master locator (its GPS, network and Wi-Fi fusion and its
// location server, not available here). It answers with the platform LocationManager's newest
// last known fix when a location permission is granted, else with a failure status; it makes no
// network request.
package com.meituan.android.common.locate;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.meituan.mars.android.libmain.MtLocation;

public class MasterLocator {

    private final Context context;

    public MasterLocator(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the newest last known fix of the enabled providers (status 0), or a location with
     * status {@link MtLocation#STATUS_PERMISSONS_ERROR} without a location permission, or
     * {@link MtLocation#STATUS_CLIENT_EXCEPTION} when no provider holds a fix.
     */
    public MtLocation getLastMtLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new MtLocation(MtLocation.STATUS_PERMISSONS_ERROR, "no location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        return best != null ? new MtLocation(best, MtLocation.STATUS_SUCCESS)
                : new MtLocation(MtLocation.STATUS_CLIENT_EXCEPTION, "no last known location");
    }
}
