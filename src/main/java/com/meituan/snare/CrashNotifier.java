package com.meituan.snare;

import com.meituan.android.common.metricx.utils.Logger;

/**
 * Told by the crash handler as soon as a crash's stack trace is on disk.
 */
class CrashNotifier {
    private static final CrashNotifier INSTANCE = new CrashNotifier();

    private volatile boolean crashed;

    private CrashNotifier() {
    }

    static CrashNotifier getInstance() {
        return INSTANCE;
    }

    void onCrash() {
        crashed = true;
        Logger.getSnareLogger().d("crash captured");
    }
}
