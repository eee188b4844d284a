// Stand-in for the push-service SDK's ROM checks (com.dianping.base.push.pushservice, not served
// here): tells the phone maker's system from android.os.Build.
package com.dianping.base.push.pushservice.util;

import android.os.Build;

public class ROMUtils {

    /**
     * Whether the device runs Huawei's system (maker HUAWEI).
     */
    public static boolean g() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether the device runs Honor's system (maker HONOR).
     */
    public static boolean isHonorRom() {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether the device runs Xiaomi's system (maker Xiaomi).
     */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
