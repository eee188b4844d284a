/*
 * Reports whether device location is switched on and whether a location permission is granted.
 * Each check returns true if either of two alternatives holds: the network or GPS provider for
 * location, and one-shot or continuous locating for the permission.
 */
package com.meituan.msi.util;

import android.content.Context;
import android.location.LocationManager;

import unnamed.PermissionChecker3;

public class LocationUtils2 {


    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // Location counts as enabled if either the network or the GPS provider is
        // enabled.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // 是否有此权限
    public static boolean hasLocationPermission(Context context, String permission) {
        // The permission counts as granted if it is granted under either the one-shot or the
        // continuous locating key.
        return PermissionChecker3.isPermissionGranted(context, "Locate.once", permission) || PermissionChecker3.isPermissionGranted(context, "Locate.continuous", permission);
    }

    public static boolean checkLocationPermission(Context context, String permission) {
        // Gives the same answer as hasLocationPermission, with no extra check.
        return hasLocationPermission(context, permission);
    }

}
