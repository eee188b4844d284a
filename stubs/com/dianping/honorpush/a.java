// Stand-in for the Honor vendor push module's entry (com.dianping.honorpush.a, not served here):
// Honor's push client is not on this host, so starting it reaches no vendor and issues no token.
// The module's own channel code stands in src as com.dianping.honorpush.HonorPushChannel.
package com.dianping.honorpush;

import android.content.Context;

public class a {

    /**
     * Starts the Honor push channel; with no Honor push client on this host nothing is started.
     */
    public static void f(Context context) {
    }
}
