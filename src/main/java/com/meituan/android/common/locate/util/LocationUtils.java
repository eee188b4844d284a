package com.meituan.android.common.locate.util;

/**
 * Settings of the location SDK shared by its parts.
 */
public final class LocationUtils {

    /** The app family the SDK works for. */
    public enum CHANNEL {
        MEITUAN
    }

    private static volatile CHANNEL channel = CHANNEL.MEITUAN;

    private LocationUtils() {
    }

    /** Sets the app family the SDK works for. */
    public static void setChannel(CHANNEL value) {
        channel = value;
    }
}
