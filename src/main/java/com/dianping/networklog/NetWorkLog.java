package com.dianping.networklog;

/**
 * The network part of the app's local log: a metric line with its value and time, written through
 * {@link Logan}.
 */
public class NetWorkLog {

    private NetWorkLog() {
    }

    public static void w(String log, int type, long value, long time) {
        Logan.w(log + " value=" + value + " time=" + time, type);
    }
}
