package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.android.common.kitefly.Log;

import java.util.List;
import java.util.Map;

/**
 * Monitoring log reporter (Babel). The monitoring back-end is not reachable here: each record is
 * written to logcat under the tag "Babel" and sent nowhere.
 */
public class Babel {
    private static final String TAG = "Babel";
    private static volatile Context context;

    private Babel() {
    }

    /**
     * Keeps the application context.
     */
    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /**
     * Reports a record in the normal (batched) way; it is only written to logcat.
     */
    public static void log(Log log) {
        if (log != null) {
            android.util.Log.d(TAG, log.toString());
        }
    }

    /**
     * Reports a record at once (real time); it is only written to logcat.
     */
    public static void logRT(Log log) {
        log(log);
    }

    /**
     * Reports a record made of a tag, its details and optional fields; only written to logcat.
     */
    public static void log(String tag, String details, Map<String, Object> option) {
        log(new Log.Builder(details).tag(tag).optional(option).build());
    }

    /**
     * Reports a record made of a tag, its details and optional fields at once; only written to
     * logcat.
     */
    public static void logRT(String tag, String details, Map<String, Object> option) {
        log(tag, details, option);
    }

    /**
     * Reports several records at once; they are only written to logcat.
     */
    public static void logRT(List<Log> logs) {
        if (logs != null) {
            for (Log log : logs) {
                log(log);
            }
        }
    }
}
