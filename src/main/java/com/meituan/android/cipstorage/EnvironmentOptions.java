package com.meituan.android.cipstorage;

/**
 * Options the app gives when it initialises the storage centers.
 */
public class EnvironmentOptions {

    /**
     * Debug builds log report failures.
     */
    public boolean debug;
}
