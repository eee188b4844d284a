// Stand-in for the vendor HTTP DNS SDK (not served here, names as the callers use them): the SDK's
// settings; isDebug() says whether debug logging is on (off unless set).
package com.meituan.android.httpdns;

public class HttpDnsSettings {

    private static final HttpDnsSettings INSTANCE = new HttpDnsSettings();

    private volatile boolean debug;

    public static HttpDnsSettings getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
