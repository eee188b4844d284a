package com.meituan.android.cipstorage;

import android.content.Context;

/**
 * Process-wide state of the storage centers: the application context, the environment, the user
 * and the switches.
 */
final class CIPSMonitor {

    static volatile Context appContext;

    static volatile Environment2 environment;

    static volatile String userId;

    /**
     * The remote cleanup and report settings; none are fetched here, so it stays null.
     */
    static volatile CacheConfig cacheConfig;

    /**
     * Values go through the key-value operators; false moves them to SpStorage.
     */
    static volatile boolean kvEnabled = true;

    static volatile boolean errorMonitoring;

    private CIPSMonitor() {
    }

    /**
     * Keeps the application context of the first non-null context, and the environment when one
     * is given.
     */
    static synchronized void init(Context context, Environment2 env) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (env != null) {
            environment = env;
        }
    }

    /**
     * Replaces the environment; with onlyIfUnset true an environment already set is kept.
     */
    static synchronized void setEnvironment(Environment2 env, boolean onlyIfUnset) {
        if (!onlyIfUnset || environment == null) {
            environment = env;
        }
    }

    static void updateUserId(String id) {
        userId = id;
    }

    static void enableErrorMonitoring(boolean enable) {
        errorMonitoring = enable;
    }
}
