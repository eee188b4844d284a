// Stand-in for the Honor vendor push module's entry (com.dianping.honorpush.HonorPush,
// not served here): the module's own channel code stands in src as HonorPushChannel, and this entry
// reaches it. Honor's push client is not on this host (see unnamed.HonorClient), so the channel is
// unsupported and starting it reaches no vendor.
package com.dianping.honorpush;

import android.content.Context;

public class HonorPush extends HonorPushChannel {

    /**
     * Starts the Honor push channel (HonorPushChannel.startHonorPushService).
     */
    public static void startPushService(Context context) {
        startHonorPushService(context);
    }

    /**
     * Whether Honor push is supported on this device (HonorPushChannel.isSupported).
     */
    public static boolean isDeviceSupported(Context context) {
        return isSupported(context);
    }
}
