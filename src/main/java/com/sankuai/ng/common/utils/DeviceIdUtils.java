package com.sankuai.ng.common.utils;

import android.os.Build;

/**
 * The device's identifiers for the device SDK.
 */
public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    /**
     * Returns the hardware serial number the system reports ("unknown" where the app may not read it).
     */
    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }
}
