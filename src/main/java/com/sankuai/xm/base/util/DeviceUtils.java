package com.sankuai.xm.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * Device facts for the IM SDK: its stored ids, model, app version, locale and screen height.
 */
public final class DeviceUtils {
    private static final String PREFS = "xm_sdk_device";

    private DeviceUtils() {
    }

    /**
     * Returns the id stored under {@code key}; when there is none and {@code create} is set, a
     * new random one is made and stored.
     */
    public static synchronized String getIdentifier(Context context, String key, boolean create) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(key, null);
        if (TextUtils.isEmpty(id) && create) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(key, id).apply();
        }
        return id;
    }

    /**
     * Returns the configured device id when one is set, else this install's stored id.
     */
    public static String resolveDeviceId(Context context, String configuredId) {
        if (!TextUtils.isEmpty(configuredId)) {
            return configuredId;
        }
        return getIdentifier(context, "DEVICE_ID", true);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return ScreenInfo.height;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
