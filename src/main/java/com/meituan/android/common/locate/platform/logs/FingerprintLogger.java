package com.meituan.android.common.locate.platform.logs;

import android.location.Location;
import android.util.Log;

/**
 * Log of the location-fingerprint code: each line goes to {@link android.util.Log} under the tag
 * "Fingerprint" at the given level (1 debug, 2 info, 3 warning and above).
 */
public class FingerprintLogger {
    private static final String TAG = "Fingerprint";

    private FingerprintLogger() {
    }

    /**
     * Writes the message at info level.
     */
    public static void log(String msg) {
        log(msg, 2);
    }

    /**
     * Writes the message at the given level.
     */
    public static void log(String msg, int level) {
        String text = String.valueOf(msg);
        if (level <= 1) {
            Log.d(TAG, text);
        } else if (level == 2) {
            Log.i(TAG, text);
        } else {
            Log.w(TAG, text);
        }
    }

    /**
     * Same as {@link #log(String, int)}.
     */
    public static void logWithLevel(String msg, int level) {
        log(msg, level);
    }

    /**
     * Writes a location (provider, latitude, longitude, accuracy) with the source and extra text.
     */
    public static void logLocation(Location location, String source, String extra, int level) {
        String where = location == null ? "null" : location.getProvider() + " " + location.getLatitude() + ","
                + location.getLongitude() + " acc=" + location.getAccuracy();
        log(source + " " + where + (extra == null || extra.isEmpty() ? "" : " " + extra), level);
    }
}
