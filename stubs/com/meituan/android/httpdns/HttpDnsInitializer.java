// Stand-in for the vendor HTTP DNS SDK (not served here, names as the callers use them): the SDK's
// start-up: init(channel, appName) records the app's channel and name.
package com.meituan.android.httpdns;

public class HttpDnsInitializer {

    private static volatile String channel;
    private static volatile String appName;

    public static void init(String channel, String appName) {
        HttpDnsInitializer.channel = channel;
        HttpDnsInitializer.appName = appName;
    }

}
