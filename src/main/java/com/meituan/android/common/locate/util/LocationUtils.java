package com.meituan.android.common.locate.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;

import com.meituan.android.common.locate.provider.ContextProvider2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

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

    private static volatile String lastFingerprintGzip = "";

    /**
     * The location fingerprint of this moment as JSON: "wifi_towers" (each seen Wi-Fi's ssid, bssid, rssi and
     * whether it is the connected one) and "beacons" (none are collected here). {@code maxWifiCount} -1 keeps
     * every Wi-Fi; "" without a context.
     */
    public static String getLocationFingerprint(int maxWifiCount) {
        Context context = ContextProvider2.getContext();
        if (context == null) {
            return "";
        }
        JSONObject fingerprint = new JSONObject();
        try {
            JSONArray towers = new JSONArray();
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo connected = wifi.getConnectionInfo();
                String connectedBssid = connected != null ? connected.getBSSID() : null;
                List<ScanResult> results = wifi.getScanResults();
                if (results != null) {
                    for (ScanResult result : results) {
                        if (maxWifiCount != -1 && towers.length() >= maxWifiCount) {
                            break;
                        }
                        JSONObject tower = new JSONObject();
                        tower.put("ssid", result.SSID);
                        tower.put("bssid", result.BSSID);
                        tower.put("rssi", result.level);
                        tower.put("connected", result.BSSID != null && result.BSSID.equals(connectedBssid));
                        towers.put(tower);
                    }
                }
            }
            fingerprint.put("wifi_towers", towers);
            fingerprint.put("beacons", new JSONArray());
        } catch (Exception e) {
            return "";
        }
        return fingerprint.toString();
    }

    /** The fingerprint of this moment, gzip-compressed and Base64-encoded; it becomes the cached one. */
    public static String getLocationFingerprintWithGzip() {
        String json = getLocationFingerprint(-1);
        if (json.isEmpty()) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(json.getBytes("UTF-8"));
            gzip.close();
            lastFingerprintGzip = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
        return lastFingerprintGzip;
    }

    /** The last gzip fingerprint made, "" before the first. */
    public static String getLocationFingerprintCache() {
        return lastFingerprintGzip;
    }
}
