package com.meituan.android.mrn.utils;

/**
 * Process-wide MRN environment flags. DebugHelper2.setDebugEnabled copies its flag into debugMode.
 */
public class MRNEnvironment {

    /** Whether MRN debug mode is on; off until DebugHelper2 turns it on. */
    public static volatile boolean debugMode;

    private MRNEnvironment() {
    }
}
