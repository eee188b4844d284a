package com.meituan.android.upgrade.report;

import android.util.Log;

import java.util.Map;

/**
 * Reports the events of the upgrade dialogs (tag, value and extra fields) to the log.
 */
public class UpgradeReporter {
    private static final String TAG = "UpgradeReporter";
    private static final UpgradeReporter INSTANCE = new UpgradeReporter();

    private UpgradeReporter() {
    }

    public static UpgradeReporter getInstance() {
        return INSTANCE;
    }

    /** Reports one event: its tag, its value (val_lab) and its extra fields (val_act). */
    public void report(String tag, Long valLab, Map<String, Object> valAct) {
        Log.i(TAG, tag + " val_lab=" + valLab + " val_act=" + valAct);
    }
}
