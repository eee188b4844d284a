package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * App and device facts for the analytics environment. Hardware identifiers (IMEI, MEID, IMSI,
 * ICCID, serial, Wi-Fi MAC, operator) are not readable by an ordinary app on current Android, so
 * they are "" here.
 */
public class AppUtil {

    private AppUtil() {
    }

    /**
     * Returns the key that names one page object (its class and identity) for the analytics calls.
     */
    public static String generatePageInfoKey(Object page) {
        if (page == null) {
            return "";
        }
        return page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }

    /**
     * Returns whether the app is built debuggable.
     */
    public static boolean isAppDebugable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns whether the system is HarmonyOS; the app runs on Android here, so false.
     */
    public static boolean isHarmonyOs() {
        return false;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the app's label, or "".
     */
    public static String getApplicationName(Context context) {
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /**
     * Returns the app's version name, or "".
     */
    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Returns the app's version code as text, or "".
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * Returns the build number (the version code) as text.
     */
    public static String getBuildNum(Context context) {
        return getVersionCode(context);
    }

    /**
     * Returns the Android id, or "".
     */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Returns the screen size as "width*height" in pixels, or "".
     */
    public static String getDisplayScreenResolution(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the network type ("wifi", "mobile", ...) or "unknown" without a connection.
     */
    public static String getNetWorkType(Context context) {
        NetworkInfo info = context == null ? null : activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "unknown";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getTypeName().toLowerCase();
    }

    /**
     * Returns the access point name of the mobile connection, or "".
     */
    public static String getAPN(Context context) {
        NetworkInfo info = context == null ? null : activeNetwork(context);
        return info == null || info.getExtraInfo() == null ? "" : info.getExtraInfo();
    }

    /**
     * Returns "1" when connected through Wi-Fi, else "0".
     */
    public static String getWifiState(Context context) {
        return "wifi".equals(getNetWorkType(context)) ? "1" : "0";
    }

    /**
     * Returns the device id; not readable by the app, so "".
     */
    public static String getDeviceId(Context context) {
        return "";
    }

    /**
     * Returns the MEID; not readable by the app, so "".
     */
    public static String getMEID(Context context) {
        return "";
    }

    /**
     * Returns the IMSI; not readable by the app, so "".
     */
    public static String getIMSI(Context context) {
        return "";
    }

    /**
     * Returns the SIM serial (ICCID); not readable by the app, so "".
     */
    public static String getICCID(Context context) {
        return "";
    }

    /**
     * Returns the operator code; not read here, so "".
     */
    public static String getMNO(Context context) {
        return "";
    }

    /**
     * Returns the device serial; not readable by the app, so "".
     */
    public static String getSerial(Context context) {
        return "";
    }

    /**
     * Returns the Wi-Fi MAC address; Android hides it from apps, so "".
     */
    public static String getWifiMac(Context context) {
        return "";
    }

    /**
     * Returns the text of the first file in the zip archive, or null when it cannot be read.
     */
    public static String unzipFile(File zip) {
        if (zip == null || !zip.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = zin.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            LogUtil.logE(e);
        }
        return null;
    }

    /**
     * Closes each given stream, ignoring nulls and close errors.
     */
    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                    // nothing more to do with a stream that fails to close
                }
            }
        }
    }
}
