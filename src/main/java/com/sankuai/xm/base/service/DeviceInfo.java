package com.sankuai.xm.base.service;

/**
 * Provides device information.
 *
 */
public interface DeviceInfo {
    /**
     * Both format methods take the same boolean and return a String.
     */
    String formatFlag(boolean controlFlag);

    /**
     * @param bytes The raw bytes.
     * @return The encoded bytes.
     */
    String encodeBytes(byte[] bytes);

    /**
     * @param listener The listener to set.
     */
    void setListener(DeviceInfoListener listener);

    /**
     * @param bytes The encoded bytes.
     * @return The raw bytes.
     */
    byte[] decodeBytes(String bytes);

    String getDeviceId();

    String formatSecondary(boolean controlFlag);

    String getModel();

    String getBrand();

    String getOsVersion();

    int getScreenWidth();

    String getAppVersion();

    String getLocale();

    int getScreenHeight();

    int getDpi();

    boolean isRooted();

    int getNetworkType();

    boolean isOnline();

    boolean isCharging();

    String getCarrier();

    String getTimezone();

    /**
     * Battery level and volume come back as short, not int.
     */
    short getBatteryLevel();

    short getVolume();

    long getUptime();

    /**
     * Registered through setListener; every value reaches it as a String.
     */
    interface DeviceInfoListener {
        void onValue(String event);
    }
}
