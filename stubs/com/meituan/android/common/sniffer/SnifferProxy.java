// Stand-in for the sniffer monitoring SDK's com.meituan.android.common.sniffer.SnifferProxy (not served
// here): hands out the sniffer that reports go to, the log-writing Sniffer stand-in beside it.
package com.meituan.android.common.sniffer;

public class SnifferProxy {

    private static final Sniffer SNIFFER = new Sniffer();

    /**
     * Returns the sniffer that reports go to.
     */
    public static Sniffer getSniffer() {
        return SNIFFER;
    }
}
