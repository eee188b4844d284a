package com.meituan.mars.android.libmain.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Calendar;

import unnamed.CoordinateTransform;

/**
 * Helpers of the location SDK: network state, days, byte fields of the offline data, coordinate
 * conversion and the checks that pick a valid and better fix.
 */
public final class LocationUtils {

    /** A fix older than this counts as stale against a newer one. */
    private static final long TWO_MINUTES = 2 * 60 * 1000L;

    private static final double EARTH_RADIUS_METERS = 6378137.0;

    private LocationUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    /** Returns whether the active network is a connected Wi-Fi. */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Returns whether the active network is connected mobile data (so there is no Wi-Fi). */
    public static boolean isMobileDataConnAndNoWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Returns whether Wi-Fi or a 3G-or-faster mobile network is connected (not 2G). */
    public static boolean isHighSpeedNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return true;
        }
    }

    /** Returns whether the app is a debuggable build. */
    public static boolean isBuildConfigDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Returns whether two times (milliseconds since the epoch) fall on the same local day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** Reads the first four bytes as a big-endian int, as the offline data files store them. */
    public static int getIntFrom4Ba(byte[] bytes) {
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }

    /**
     * Converts a GPS (WGS-84) point {latitude, longitude} to the offset (GCJ-02, "Mars") system
     * and returns it in the same order; null for a missing or short input.
     */
    public static double[] gps2Mars(double[] latLng) {
        if (latLng == null || latLng.length < 2) {
            return null;
        }
        double[] lngLat = CoordinateTransform.transform(latLng[1], latLng[0]);
        return new double[]{lngLat[1], lngLat[0]};
    }

    /** Returns whether the fix has a position inside the world's range and not at 0,0. */
    public static boolean isValidLocation(Location location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        return !(lat == 0 && lng == 0) && Math.abs(lat) <= 90 && Math.abs(lng) <= 180;
    }

    /**
     * Returns whether the new fix should replace the current best: a newer fix wins when the best
     * is over two minutes older; an older fix loses; else the more accurate one wins.
     */
    public static boolean isBetterMtLocation(Location location, Location currentBest) {
        if (!isValidLocation(location)) {
            return false;
        }
        if (currentBest == null) {
            return true;
        }
        long timeDelta = location.getTime() - currentBest.getTime();
        if (timeDelta > TWO_MINUTES) {
            return true;
        }
        if (timeDelta < -TWO_MINUTES) {
            return false;
        }
        return location.getAccuracy() <= currentBest.getAccuracy();
    }

    /** Returns the great-circle distance in meters between two points given in degrees. */
    public static double meterDistanceBetweenPoints(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
