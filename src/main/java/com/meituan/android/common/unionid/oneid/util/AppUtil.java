package com.meituan.android.common.unionid.oneid.util;

import android.content.Context;

/**
 * Device and app-state helpers of the id SDK. The hardware ids are not readable by the app, so
 * they come back as "" (as in the statistics AppUtil); the foreground flag is set by the app's
 * foreground tracker.
 */
public class AppUtil {

    private static volatile boolean isForeground;

    private AppUtil() {
    }

    public static void setIsForeground(boolean foreground) {
        isForeground = foreground;
    }

    public static boolean isForeground() {
        return isForeground;
    }

    public static String getDeviceId(Context context) {
        return com.meituan.android.common.statistics.utils.AppUtil.getDeviceId(context);
    }

    public static String getMEID(Context context) {
        return com.meituan.android.common.statistics.utils.AppUtil.getMEID(context);
    }

    public static String getIMEI1(Context context) {
        return "";
    }

    public static String getIMEI2(Context context) {
        return "";
    }

    public static String getICCID(Context context) {
        return com.meituan.android.common.statistics.utils.AppUtil.getICCID(context);
    }

    public static String getMNO(Context context) {
        return com.meituan.android.common.statistics.utils.AppUtil.getMNO(context);
    }

    public static String getIMSI(Context context) {
        return com.meituan.android.common.statistics.utils.AppUtil.getIMSI(context);
    }

    public static String getWifiMac(Context context) {
        return com.meituan.android.common.statistics.utils.AppUtil.getWifiMac(context);
    }

    public static String getSerial(Context context) {
        return com.meituan.android.common.statistics.utils.AppUtil.getSerial(context);
    }
}
