package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.location.Criteria;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * The guarded location manager: passes each call on to the system location manager. A call that
 * needs a location permission the app lacks gives no location (null, false or nothing).
 */
public class PrivacyLocationManager implements LocationManagerProxy {

    private final LocationManager manager;

    public PrivacyLocationManager(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public String getBestProvider(Criteria criteria, boolean enabledOnly) {
        return manager.getBestProvider(criteria, enabledOnly);
    }

    @Override
    public List<String> getAllProviders() {
        return manager.getAllProviders();
    }

    @Override
    public void requestLocationUpdates(String provider, long minTime, float minDistance,
                                       LocationListener listener, Looper looper) {
        try {
            manager.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
        } catch (SecurityException ignored) {
        }
    }

    @Override
    public boolean isProviderEnabled(String provider) {
        return manager.isProviderEnabled(provider);
    }

    @Override
    public Location getLastKnownLocation(String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public boolean isLocationEnabled() {
        return manager.isLocationEnabled();
    }

    @Override
    public void addNmeaListener(OnNmeaMessageListener listener) {
        try {
            manager.addNmeaListener(listener);
        } catch (SecurityException ignored) {
        }
    }

    @Override
    public boolean addGpsStatusListener(GpsStatus.Listener listener) {
        try {
            return manager.addGpsStatusListener(listener);
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public void registerGnssStatusCallback(GnssStatus.Callback callback) {
        try {
            manager.registerGnssStatusCallback(callback);
        } catch (SecurityException ignored) {
        }
    }

    @Override
    public void removeUpdates(LocationListener listener) {
        manager.removeUpdates(listener);
    }

    @Override
    public void removeNmeaListener(OnNmeaMessageListener listener) {
        manager.removeNmeaListener(listener);
    }

    @Override
    public void unregisterGnssStatusCallback(GnssStatus.Callback callback) {
        manager.unregisterGnssStatusCallback(callback);
    }

    @Override
    public void removeGpsStatusListener(GpsStatus.Listener listener) {
        manager.removeGpsStatusListener(listener);
    }

    @Override
    public void removeTestProvider(String provider) {
        manager.removeTestProvider(provider);
    }

    @Override
    public GpsStatus getGpsStatus(GpsStatus status) {
        try {
            return manager.getGpsStatus(status);
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public boolean sendExtraCommand(String provider, String command, Bundle extras) {
        return manager.sendExtraCommand(provider, command, extras);
    }
}
