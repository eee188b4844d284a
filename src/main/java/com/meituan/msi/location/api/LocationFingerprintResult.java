package com.meituan.msi.location.api;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of mtGetLocationFingerprint: the fingerprint JSON, its beacons (a JSON array) and the connected Wi-Fi.
 */
@MsiSupport
public class LocationFingerprintResult {
    public String data;

    public String beacons;

    public WifiInfo wifiInfo;

    /**
     * The connected Wi-Fi: its index among the fingerprint's Wi-Fis, name, MAC and strength.
     */
    @MsiSupport
    public static class WifiInfo {
        public int wifiCur;

        public String wifiName;

        public String wifiMac;

        public int wifiStrength;
    }
}
