/*
 * Singleton entry point that refreshes the shared fingerprint off the caller's thread when the
 * config enables calculation. Each call starts its own thread running refreshGzipFingerPrint, so
 * refreshes can overlap and rely on that method's timestamp check.
 */
package com.meituan.android.common.locate.fingerprint;

import com.meituan.android.common.locate.reporter.ReportConfig;

import unnamed.ThreadUtils;

public class PerceptionFingerprintManager {

    public static PerceptionFingerprintManager getInstance() {
        return InstanceHolder.instance;
    }

    public void updateFingerprintAsync() {
        if (!ReportConfig.getInstance().isCalculateFingerprint()) {
            return;
        }
        // A fresh thread per call, not a pooled one.
        Thread thread = ThreadUtils.newThread(new Runnable() {
            @Override
            public void run() {
                PerceptionFingerPrintUtils.refreshGzipFingerPrint();
            }
        }, "perception_fingerprint_callback_thread");
        thread.start();
    }

    /**
     * Kept only so existing callers compile; it does nothing.
     */
    @Deprecated
    public void addPerceptionFingerprintListener(IPerceptionFingerprintCallback l) {

    }

    @Deprecated
    public void removePerceptionFingerprintListener(IPerceptionFingerprintCallback l) {

    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final PerceptionFingerprintManager instance = new PerceptionFingerprintManager();
    }
}
