package com.meituan.mars.android.collector.provider;

/**
 * Facts about the location collector.
 */
public class CollectorInfo {
    /**
     * Version of the collector, written into the Megrez log records. This build's choice: the tree
     * states no collector version.
     */
    public static String collectver = "1.0";
}
