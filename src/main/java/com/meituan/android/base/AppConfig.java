package com.meituan.android.base;

/**
 * The app's identity values that log tags carry; the app sets them at start.
 */
public class AppConfig {
    public static String channel;
    public static String versionName;
    public static String deviceId;
    public static String cityId;
    public static String userId;

    private AppConfig() {
    }
}
