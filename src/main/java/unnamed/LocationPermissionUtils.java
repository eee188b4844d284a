/*
 * Static helpers for runtime permission checks, location service state and thread identity.
 * checkPermission treats any device below API 23 as granted, and otherwise asks the privacy guard
 * about the given scene, counting only a positive result as granted. checkLocationPermission fixes
 * the scene to "Locate.once". isLocationServiceEnabled reports true below API 24 or when no
 * LocationManager is available. Otherwise it uses the single location switch on API 28 and above,
 * and the GPS or network provider state before that.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;

public class LocationPermissionUtils {
    public static boolean checkPermission(@Nullable Context context, @NonNull String permission, String scene) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        boolean permissionGranted = false;
        // A null context gives false rather than throwing.
        if (context == null) {
            return false;
        } else {
            IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
            // If no guard can be created, the permission is reported as not granted.
            if (permissionGuard == null) {
                return false;
            }
            int ret = permissionGuard.checkPermission(context, scene, permission);
            // Zero and negative results both count as denied; for example, ret = 0 gives false and
            // ret = 1 gives true.
            permissionGranted = ret >0;
            return permissionGranted;
        }
    }

    // check sdk version >= 7.0, if true, then check location service
    public static boolean isLocationServiceEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        // getSystemService is called on context directly, so a null context throws here, unlike in
        // checkPermission.
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return locationManager.isLocationEnabled();
            } else {
                // Before API 28 either provider being on is enough; for example, GPS off and
                // network on gives true.
                return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        }
        // A missing LocationManager is reported as enabled.
        return true;
    }

    // only for location permission check
    public static boolean checkLocationPermission(@Nullable Context context, @NonNull String permission) {
        return checkPermission(context, permission, "Locate.once");
    }

    public static boolean isMainThread(){
        // Compares the main looper with the calling thread's; a thread with no looper gets null
        // and so false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
