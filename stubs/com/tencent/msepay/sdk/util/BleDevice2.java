// Stand-in for the MSE pay SDK's log-file naming helper (Tencent, not public, not served here): the
// in-tree Logger2 writes each day's log lines into the file named here.
package com.tencent.msepay.sdk.util;

import android.text.format.DateFormat;

public final class BleDevice2 {

    private BleDevice2() {
    }

    /**
     * Returns the name of the log file for the day of timeMillis, e.g. "msepay_2024-01-31.log".
     */
    public static String fileName(long timeMillis) {
        return "msepay_" + DateFormat.format("yyyy-MM-dd", timeMillis) + ".log";
    }
}
