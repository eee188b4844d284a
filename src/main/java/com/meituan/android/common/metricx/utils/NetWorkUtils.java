package com.meituan.android.common.metricx.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Network facts for metrics and crash reports: network type name, operator code, VPN state and
 * WiFi name. The type codes come from the shared com.sankuai.common.utils.NetWorkUtils.
 */
public class NetWorkUtils {
    // This build's choice: the tag handed to the shared network utils is stated nowhere.
    private static final String TAG = "metricx";

    /** "wifi", "2g".."5g", "proxy", "none" or "unknown". */
    public static String getNetWorkTypeForCrashAndSniffer(Context context) {
        int code = com.sankuai.common.utils.NetWorkUtils.getNetworkConnType(TAG, context);
        switch (code) {
            case 0:
                return "wifi";
            case 1:
                return "proxy";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            case 5:
                return "5g";
            case -1:
                return "none";
            default:
                return "unknown";
        }
    }

    public static String getMccmnc(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? "" : manager.getSimOperator();
        } catch (Throwable e) {
            return "";
        }
    }

    /** 1 when the active network goes through a VPN, 0 when not, -1 when unknown. */
    public static int getVpnState(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return -1;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return -1;
            }
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (capabilities == null) {
                return -1;
            }
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 1 : 0;
        } catch (Throwable e) {
            return -1;
        }
    }

    public static String getWiFiName(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (manager == null) {
                return "";
            }
            WifiInfo info = manager.getConnectionInfo();
            return info == null || info.getSSID() == null ? "" : info.getSSID();
        } catch (Throwable e) {
            return "";
        }
    }
}
