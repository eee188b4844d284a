// Stand-in for the Huawei vendor push module (com.dianping.huaweipush, not served here): Huawei's
// push service (HMS) is not on this host, so starting it reaches no vendor and issues no token.
package com.dianping.huaweipush;

import android.content.Context;

import com.dianping.base.push.pushservice.PushChannel;
import com.dianping.base.push.pushservice.util.ROMUtils;

public class HuaweiPush implements PushChannel {

    /** Whether the Huawei channel may also take Honor devices; set by the app's push tunnel. */
    public static boolean allowHonorResolve;

    /**
     * Starts the Huawei push channel; with no HMS service on this host nothing is started.
     */
    public static void startHWPushService(Context context) {
    }

    /** Channel id 3: stated nowhere in the tree, this build's choice. */
    @Override
    public int getChannel() {
        return 3;
    }

    /** Runs on devices made by Huawei. */
    @Override
    public boolean check(Context context) {
        return ROMUtils.g();
    }

    @Override
    public void startPush(Context context) {
        startHWPushService(context);
    }

    @Override
    public void disablePush(Context context) {
    }
}
