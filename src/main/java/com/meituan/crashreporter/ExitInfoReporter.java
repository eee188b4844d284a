package com.meituan.crashreporter;

import android.annotation.TargetApi;
import android.app.ApplicationExitInfo;
import android.os.Build;

import com.meituan.android.common.metricx.utils.Logger;

/**
 * Reports abnormal foreground process exits as crash records. The crash upload server is not part
 * of this build, so each record goes to the crash log.
 */
public class ExitInfoReporter {
    private static final ExitInfoReporter INSTANCE = new ExitInfoReporter();

    public static ExitInfoReporter getInstance() {
        return INSTANCE;
    }

    @TargetApi(Build.VERSION_CODES.R)
    public void report(ApplicationExitInfo info) {
        if (info == null) {
            return;
        }
        Logger.getSnareLogger().e("exit crash", info.getProcessName(), info.getReason(),
                info.getStatus(), info.getTimestamp(), info.getDescription());
    }
}
