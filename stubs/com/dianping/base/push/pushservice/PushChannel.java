// Stand-in for the push-service SDK's vendor channel contract (com.dianping.base.push.pushservice,
// not served here): each vendor module (Xiaomi, Honor, Huawei, vivo, Meizu, OPPO) hands one to the
// service through PushService.registerChannel; the service starts the first one whose check passes.
package com.dianping.base.push.pushservice;

import android.content.Context;

public interface PushChannel {

    /** The channel's id, under which its token is saved. */
    int getChannel();

    /** Whether the channel can run on this device. */
    boolean check(Context context);

    /** Starts the vendor's push for this app. */
    void startPush(Context context);

    /** Stops the vendor's push for this app. */
    void disablePush(Context context);
}
