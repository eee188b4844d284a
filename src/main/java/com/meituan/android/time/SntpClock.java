package com.meituan.android.time;

import android.content.Context;

/**
 * Network-corrected clock. The SDK's time server is not reachable here, so no correction is ever
 * learned: {@link #syncTime} changes nothing and {@link #currentTimeMillis} is the device clock.
 */
public class SntpClock {
    private static volatile long offsetMillis;

    private SntpClock() {
    }

    /**
     * Asks for the clock to be synced with the time server; there is none, so the offset stays 0.
     */
    public static void syncTime(Context context) {
    }

    /**
     * Returns the corrected wall-clock time in milliseconds (the device clock plus the offset).
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
