/*
 * Sends LocationManager's last-known-location and GPS-status calls to one LocationManagerProxy,
 * created lazily from the app context. The LocationManager argument is ignored, and both methods
 * return null while no proxy exists.
 */
package com.meituan.android.privacy.aop;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;

import unnamed.AppContextHolder;
import com.meituan.android.privacy.interfaces.LocationManagerProxy;
import com.meituan.android.privacy.interfaces.Privacy;

public class LocationManagerHooks {

    private static volatile LocationManagerProxy locationService;

    public static Location getLastKnownLocation(LocationManager target, String provider) {
        return getLocationService()==null?null:getLocationService().getLastKnownLocation(provider);
    }

    public static GpsStatus getGpsStatus(LocationManager target, GpsStatus status) {
        return getLocationService()==null?null: getLocationService().getGpsStatus(status);
    }


    /**
     * Returns null without storing anything while the app context is unset, so a later call after
     * the context appears creates the proxy. Once the proxy is stored, the volatile field is
     * returned without taking the lock.
     */
    public static LocationManagerProxy getLocationService() {
        if (locationService == null) {
            synchronized (LocationManagerHooks.class) {
                if (locationService == null) {
                    if (AppContextHolder.getContext() == null) {
                        return null;
                    }
                    locationService = Privacy.createLocationManager(AppContextHolder.getContext(), "privacy-hook");
                }
            }
        }
        return locationService;
    }
}
