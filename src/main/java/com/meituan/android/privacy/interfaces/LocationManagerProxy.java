/*
 * Mirrors LocationManager: listing and choosing providers, location updates, the last known fix,
 * NMEA, GPS-status and GNSS-status listeners, test-provider removal and extra commands. Each add
 * or register call has a matching remove or unregister call that takes the same listener object.
 */
package com.meituan.android.privacy.interfaces;

import android.location.Criteria;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

public interface LocationManagerProxy {
    String getBestProvider(Criteria criteria, boolean enabledOnly);

    List<String> getAllProviders();

    /**
     * As in LocationManager, minTime is in milliseconds and minDistance in metres. The looper
     * picks the thread that runs the listener.
     */
    void requestLocationUpdates(String provider, long minTime, float minDistance,
                                LocationListener listener, Looper looper);

    boolean isProviderEnabled(String provider);

    Location getLastKnownLocation(String provider);

    boolean isLocationEnabled();

    void addNmeaListener(OnNmeaMessageListener listener);

    boolean addGpsStatusListener(GpsStatus.Listener listener);

    void registerGnssStatusCallback(GnssStatus.Callback callback);

    void removeUpdates(LocationListener listener);

    void removeNmeaListener(OnNmeaMessageListener listener);

    void unregisterGnssStatusCallback(GnssStatus.Callback callback);

    void removeGpsStatusListener(GpsStatus.Listener listener);

    void removeTestProvider(String provider);

    /**
     * As in LocationManager, the status passed in may be filled and returned instead of a new
     * object.
     */
    GpsStatus getGpsStatus(GpsStatus status);

    boolean sendExtraCommand(String provider, String command, Bundle extras);
}
