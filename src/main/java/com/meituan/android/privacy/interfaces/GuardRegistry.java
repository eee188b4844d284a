/*
 * Holds one process-wide PrivacyApi delegate. The first setDelegate call fixes it, and later calls
 * change nothing.
 */
package com.meituan.android.privacy.interfaces;

public class GuardRegistry {
    private static boolean initialized;
    private static volatile PrivacyApi delegate;

    // Only the first registered delegate takes effect.
    public static synchronized void setDelegate(PrivacyApi api) {
        if (initialized) {
            return;
        }
        // Set even when api is null, so a first null call also blocks any later registration.
        initialized = true;
        delegate = api;
    }

    static PrivacyApi getDelegate() {
        return delegate;
    }
}
