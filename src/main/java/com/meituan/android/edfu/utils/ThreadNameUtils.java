package com.meituan.android.edfu.utils;

/**
 * Names the worker threads of the camera SDK.
 */
public class ThreadNameUtils {
    /** Prefix of every thread name; this build's choice, the tree states none. */
    private static final String PREFIX = "edfu-";

    private ThreadNameUtils() {
    }

    /** The thread name for a worker with the given tag. */
    public static String getThreadName(String tag) {
        return PREFIX + tag;
    }
}
