package com.meituan.android.mrn.utils;

/**
 * Whether the app is in the foreground, as the app's activity lifecycle reports it.
 */
public class ForegroundMonitor {
    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    private volatile boolean foreground;

    private ForegroundMonitor() {
    }

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    /** The first activity started: the app came to the foreground. */
    public void onForeground() {
        foreground = true;
    }

    /** The last activity stopped: the app went to the background. */
    public void onBackground() {
        foreground = false;
    }

    public boolean isForeground() {
        return foreground;
    }
}
