package com.meituan.android.privacy.histories;

import android.content.Context;

/**
 * The history of privacy-relevant calls of one application, one per process.
 */
public class PrivacyHistory {

    private static volatile PrivacyHistory instance;
    private final Context context;

    private PrivacyHistory(Context context) {
        this.context = context;
    }

    /**
     * Returns the one history, made for {@code context} at the first call; later contexts are
     * ignored.
     */
    public static PrivacyHistory getInstance(Context context) {
        if (instance == null) {
            synchronized (PrivacyHistory.class) {
                if (instance == null) {
                    instance = new PrivacyHistory(context);
                }
            }
        }
        return instance;
    }
}
