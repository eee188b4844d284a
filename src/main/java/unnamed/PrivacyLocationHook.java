/*
 * Routes GPS-status and last-known-location queries through a privacy-aware LocationManagerProxy
 * that is created lazily from the SDK's application. Calls go to the proxy rather than to the
 * LocationManager passed in, and both queries return null while no application is available.
 */
package unnamed;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.LocationManagerProxy;
import com.meituan.android.privacy.interfaces.Privacy;

public class PrivacyLocationHook {
    private static volatile LocationManagerProxy hookManager;

    /**
     * Uses double-checked lazy initialization on a volatile field. If the application is not set
     * yet, it returns null without caching anything, so a later call can still create the proxy.
     */
    public static LocationManagerProxy getHookManager() {
        if(hookManager == null){
            synchronized(PrivacyLocationHook.class){
                if(hookManager == null){
                    if (SdkHolder.getApplication() == null) {
                        return null;
                    }
                    hookManager = Privacy.createLocationManager(SdkHolder.getApplication(), "privacy-hook");
                }
            }
        }
        return hookManager;
    }

    public static GpsStatus getGpsStatus(LocationManager locationManager,@Nullable GpsStatus status){
        return getHookManager()== null? null: getHookManager().getGpsStatus(status);
    }
    public static Location getLastKnownLocation(LocationManager locationManager, String provider){
        return getHookManager()== null? null: getHookManager().getLastKnownLocation(provider);
    }
}
