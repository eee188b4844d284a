package com.meituan.android.privacy.interfaces.monitor;

import com.meituan.android.privacy.histories.PrivacyHistory;

/**
 * Holds the privacy SDK's monitoring parts; the initializer sets the history once it has the
 * application's context.
 */
public class PrivacyMonitor {

    /** The history of privacy-relevant calls; null until the privacy SDK is initialized. */
    public static volatile PrivacyHistory history;
}
