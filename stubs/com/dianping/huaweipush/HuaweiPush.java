// Stand-in for the Huawei vendor push module (com.dianping.huaweipush, not served here): Huawei's
// push service (HMS) is not on this host, so starting it reaches no vendor and issues no token.
package com.dianping.huaweipush;

import android.content.Context;

public class HuaweiPush {

    /**
     * Starts the Huawei push channel; with no HMS service on this host nothing is started.
     */
    public static void startHWPushService(Context context) {
    }
}
