/*
 * Caches device facts for network requests: screen metrics captured once from a Context, and a
 * User-Agent string built from the app version and channel supplied through NetContext plus the
 * device model and Android release. Each cached value is filled on first use and kept for the life
 * of the process, so values read before initScreenMetrics or NetContext.setup stay at their empty
 * or zero state.
 */
package com.sankuai.meituan.kernel.net.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * 设备信息
 */
public class DeviceInfo {
    private static int screenWidth;
    private static int screenHeight;
    private static float density;
    private static boolean metricsReady;
    private static int densityDpi;

    public static void initScreenMetrics(Context context) {
        // Runs at most once; later calls keep the first metrics even if the display changes.
        if (!metricsReady && context.getResources() != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            density = metrics.density;
            densityDpi = metrics.densityDpi;
            metricsReady = true;
        }
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDensityDpi() {
        return densityDpi;
    }

    public static int dpToPx(int px) {
        // Multiplies by the cached density and truncates, so 3 at density 1.5 gives 4; before
        // initScreenMetrics the density is 0 and every result is 0.
        return (int) (px * density);
    }

    private static String userAgent;

    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            AppInfoProvider appInfo = NetContext.getAppInfo();
            userAgent = "MApi 1.1 (com.example.app " + (appInfo != null && appInfo.getVersionName() != null ? appInfo.getVersionName() : "") + " "
                    + getChannel() + " " + getModel() + "; Android " + Build.VERSION.RELEASE
                    + ")";
        }
        return userAgent;
    }

    private static String channel;
    private static boolean channelResolved;

    private static String getChannel() {
        if (!channelResolved) {
            AppInfoProvider appInfo = NetContext.getAppInfo();
            channel = sanitize(appInfo != null && appInfo.getChannel() != null ? appInfo.getChannel() : "");
            // An "undefined" channel is reported as the literal text "null".
            if (channel.equals("undefined")) {
                channel = "null";
            }
            channelResolved = true;
        }
        return channel;
    }

    private static String model;

    private static String getModel() {
        if (model == null) {
            model = sanitize(Build.MODEL);
        }
        return model;
    }

    private static String sanitize(String text) {
        StringBuilder sb = new StringBuilder();
        // Keeps ASCII letters, digits and the characters . _ - /, turns spaces into underscores
        // and drops everything else, so "MI (8)" becomes "MI_8".
        for (char c : text.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                sb.append(c);
            } else if (c >= 'A' && c <= 'Z') {
                sb.append(c);
            } else if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c == '.' || c == '_' || c == '-' || c == '/') {
                sb.append(c);
            } else if (c == ' ') {
                sb.append('_');
            }
        }
        return sb.toString();
    }

}
