// Stand-in for the vendor HTTP DNS SDK (not served here, names as the callers use them): the SDK's
// start-up: c(channel, appName) records the app's channel and name.
package com.meituan.android.httpdns;

public class f {

    private static volatile String channel;
    private static volatile String appName;

    public static void c(String channel, String appName) {
        f.channel = channel;
        f.appName = appName;
    }

}
