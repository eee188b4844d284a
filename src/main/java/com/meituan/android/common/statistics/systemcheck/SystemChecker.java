/*
 * Sends one system-check event on the techportal channel per process, the first time
 * runSystemCheck finds BidsChecker allowing it. A static flag blocks repeats.
 */
package com.meituan.android.common.statistics.systemcheck;

import android.content.Context;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.check.BidsChecker;
import com.meituan.android.common.statistics.entity.EventName;

public final class SystemChecker {

    private static final class InstanceHolder {

        /**
         * Built when getInstance first loads the holder class, which gives lazy, thread-safe
         * creation through class initialization.
         */
        static SystemChecker instance = new SystemChecker();

    }

    private SystemChecker() {
    }

    public static SystemChecker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Reports the system check event at most once per process.
     */
    public static void runSystemCheck(final Context context) {

        BidsChecker bidsChecker = BidsChecker.getInstance(context);

        // shouldReport is still evaluated on every call, even after the event has been sent.
        if (bidsChecker.shouldReport(EventName.SC.getValue(), "c_techportal_e25gpzo9", "b_techportal_wbrw2pjn_sc") && checked == false) {
            Statistics.getChannel("techportal").writeSystemCheck(null, "b_techportal_wbrw2pjn_sc", null, "c_techportal_e25gpzo9");
            checked = true;
        }
    }

    /**
     * Set only after writeSystemCheck returns, so a throwing write leaves a later retry possible.
     */
    private static boolean checked = false;
}
