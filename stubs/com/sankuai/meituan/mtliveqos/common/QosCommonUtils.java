// Stand-in for the live-QoS SDK's helpers (com.sankuai.meituan.mtliveqos.common, not served here): the player's
// remote switches are read through the app's remote configuration (Horn), which answers its defaults in this build.
package com.sankuai.meituan.mtliveqos.common;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

/** The QoS SDK's helpers that the player's configuration calls. */
public final class QosCommonUtils {
    private QosCommonUtils() {
    }

    /** Registers the callback for the remote configuration named by the event. */
    public static void reportEvent(String event, HornCallback callback) {
        Horn.register(event, callback);
    }
}
