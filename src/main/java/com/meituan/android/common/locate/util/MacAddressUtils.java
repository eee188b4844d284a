package com.meituan.android.common.locate.util;

/**
 * Converts MAC addresses (BSSIDs) between their text form and a long key.
 */
public final class MacAddressUtils {

    private MacAddressUtils() {
    }

    /**
     * Parses "aa:bb:cc:dd:ee:ff" (colons or dashes, any case) into a long; 0 when the text is null
     * or not a MAC address.
     */
    public static long toLong(String mac) {
        if (mac == null) {
            return 0;
        }
        String hex = mac.replace(":", "").replace("-", "");
        if (hex.length() != 12) {
            return 0;
        }
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
