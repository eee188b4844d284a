package com.meituan.android.common.locate.wifi;

/**
 * One access point of a Wi-Fi scan as the age cache keeps it: its BSSID as a long and its level.
 */
public interface WifiReading {
    long getMac();

    int getLevel();
}
