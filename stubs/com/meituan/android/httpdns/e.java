// Stand-in for the vendor HTTP DNS SDK (not served here, names as the callers use them): the SDK's
// settings; d() says whether debug logging is on (off unless set).
package com.meituan.android.httpdns;

public class e {

    private static final e INSTANCE = new e();

    private volatile boolean debug;

    public static e i() {
        return INSTANCE;
    }

    public boolean d() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
