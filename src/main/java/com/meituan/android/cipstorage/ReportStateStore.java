package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the id of the last forced usage report, so one request is reported once.
 */
final class ReportStateStore {

    private static final ReportStateStore INSTANCE = new ReportStateStore();

    private ReportStateStore() {
    }

    static ReportStateStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CIPSMonitor.appContext.getSharedPreferences("cips_report_state", Context.MODE_PRIVATE);
    }

    long getLastRequestId() {
        return prefs().getLong("last_request_id", 0L);
    }

    void setLastRequestId(long id) {
        prefs().edit().putLong("last_request_id", id).apply();
    }
}
