package com.meituan.android.cipstorage;

/**
 * Runs the storage upkeep when the app goes to the background: unused entries of the
 * least-recently-used groups are removed.
 */
final class CleanupRegistry {

    private static final CleanupRegistry INSTANCE = new CleanupRegistry();

    private CleanupRegistry() {
    }

    static CleanupRegistry getInstance() {
        return INSTANCE;
    }

    void onForeground() {
        // Upkeep waits for the next time the app goes to the background.
    }

    void onBackground() {
        if (CIPSMonitor.appContext != null) {
            LRUGroupRegistry.evictExpired();
        }
    }
}
