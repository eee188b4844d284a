package com.dianping.networklog;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;

/**
 * The app's local log: every call writes its line through {@link android.util.Log} under the
 * tag "Logan". The log upload service is a back-end: {@link #s} uploads nothing and only notes the
 * request in the log.
 */
public class Logan {
    private static final String TAG = "Logan";

    private Logan() {
    }

    /**
     * Writes one log line of the given Logan type.
     */
    public static void w(String log, int type) {
        Log.i(TAG, "[" + type + "] " + log);
    }

    /**
     * Writes one log line of the given Logan type with its tags.
     */
    public static void w(String log, int type, String[] tags) {
        Log.i(TAG, "[" + type + "]" + (tags == null ? "" : Arrays.toString(tags)) + " " + log);
    }

    /**
     * Writes a named event with its description and details.
     */
    public static void logEvent(String tag, String desc, Map<String, String> details) {
        Log.i(TAG, "[event] " + tag + " " + desc + " " + details);
    }

    /**
     * Flushes the log: lines go straight to logcat, so there is nothing buffered.
     */
    public static void appenderFlush() {
    }

    /**
     * Asks for the logs of the given days to be uploaded for the unionId and business id. No
     * upload server is reachable here: the request is only noted in the log.
     */
    public static void s(String[] dates, String unionId, String bizId) {
        Log.i(TAG, "upload requested for " + Arrays.toString(dates) + " (" + bizId + "), not sent");
    }

    /**
     * Returns the folder of the log files; lines go to logcat, so there is none (null).
     */
    public static String getPath() {
        return null;
    }
}
