/*
 * Forwards the single-letter methods of interface k to the system LocationManager fetched once in
 * the constructor. Last known location and GPS status reads go through PrivacyLocationHook instead
 * of calling the manager directly. Most methods first check the manager and return null, false or
 * nothing when it is absent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

public class SystemLocationProvider extends ContextHolder2 implements com.meituan.android.privacy.interfaces.k {

    /**
     * Null when the context is null or getSystemService throws.
     */
    private LocationManager locationManager;

    public SystemLocationProvider(@NonNull Context context, @NonNull String preprocessor) {
        super(context, preprocessor);
        if (this.context != null) {
            // Exceptions are swallowed so this lookup does not fail construction; the provider
            // then behaves as if no manager exists.
            try {
                locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            } catch (Exception ignored) {
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Nullable
    @Override
    public Location a(String provider) {
        if(locationManager == null) {
            return null;
        }
        return PrivacyLocationHook.getLastKnownLocation(locationManager,provider);
    }



    /**
     * b and i are both synchronized on this instance, so GNSS callback registration and removal
     * never interleave.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public synchronized void b(@NonNull GnssStatus.Callback listener) {
        if(locationManager == null) {
            return;
        }
        locationManager.unregisterGnssStatusCallback(listener);
    }

    @Override
    public boolean c(@NonNull String provider) {

        if(locationManager != null) {
            // A missing manager reports the provider as disabled.
            return locationManager.isProviderEnabled(provider);
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean f(GpsStatus.Listener listener) {
        if(locationManager == null) {
            return false;
        }
        // Returns the manager's own result, and false when there is no manager.
        return  locationManager.addGpsStatusListener(listener);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void g(LocationListener listener) {
        if(locationManager == null) {
            return;
        }
        locationManager.removeUpdates(listener);
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public synchronized void i(@NonNull GnssStatus.Callback callback) {
        if(locationManager == null) {
            return;
        }
        locationManager.registerGnssStatusCallback(callback);
    }

    @SuppressLint("MissingPermission")
    @Override
    public GpsStatus j(@Nullable GpsStatus gpsStatus) {
        if(locationManager == null) {
            return null;
        }
        // Both the manager and the caller's GpsStatus go to the hook; without a manager the result
        // is null.
        return PrivacyLocationHook.getGpsStatus(locationManager,gpsStatus);
    }

    @Override
    public void k(GpsStatus.Listener listener) {
        if(locationManager == null) {
            return;
        }

        locationManager.removeGpsStatusListener(listener);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void d(@NonNull String provider, long minTime, float minDistance, @NonNull LocationListener listener, Looper looper) {
        // Passes every argument through unchanged; the looper chooses the thread on which listener
        // callbacks run.
        locationManager.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
    }

}
