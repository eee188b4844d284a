/*
 * Writes SDK log text to logcat under one tag and, when the Logan library is present at runtime,
 * also to Logan. A static probe sets the availability flag once at class load. Every Logan write
 * checks that flag and swallows its own failures. While debugEnabled is false, verbose and debug
 * messages are dropped from logcat, yet persistLog still sends its text to Logan. logEvent builds
 * JSON that is persisted this way.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.Logan;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUtil2 {

    /**
     * Set only in the static initializer and read before every Logan write.
     */
    static boolean loganAvailable;

    static {
        try {
            // Probe whether the Logan library is present at runtime
            Logan.getPath();
            loganAvailable = true;
        } catch (Error e) {
            loganAvailable = false;
        }
        LogUtil2.info("Logan 集成:" + loganAvailable);
    }

    private static String exceptionTag = "mt_map_exception:";
    private static String dateFormat = "yyyy-MM-dd";

    /**
     * Evaluates to "MTMapRELEASE".
     */
    private static final String tag = "MTMap" + "release".toUpperCase();
    private static boolean debugEnabled = false;


    public static void verbose(String msg) {
        log(Log.VERBOSE, msg);
    }

    public static void debug(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void info(String msg) {
        log(Log.INFO, msg);
    }

    public static void warn(String msg) {
        log(Log.WARN, msg);
    }

    public static void error(String msg) {
        log(Log.ERROR, msg);
    }

    static private void log(int level, String msg) {
        // Log.VERBOSE (2) and Log.DEBUG (3) are the only levels at or below DEBUG, so with the
        // switch off only INFO, WARN and ERROR reach logcat.
        if (!debugEnabled && level <= Log.DEBUG) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
            case Log.ERROR:
                Log.e(tag, msg);
                break;
            // Any level outside the five Android levels is written as a warning.
            default:
                Log.w(tag, msg);
                break;
        }
    }

    public static void logToLogan(String message) {
        // The message is echoed to logcat at error level first, even when Logan is absent.
        error(message);
        if (!loganAvailable) {
            return;
        }
        try {
            Logan.w(message, 3);
        } catch (Throwable e) {
        }
    }

    public static void logToLoganWithLevel(int level, String message) {
        error(message);
        if (!loganAvailable) {
            return;
        }
        try {
            // Same path as logToLogan, except the caller chooses the value passed to Logan.w.
            Logan.w(message, level);
        } catch (Throwable e) {
        }
    }

    public static void logException(Exception ex) {
        // This check precedes the call, so nothing reaches logcat when Logan is absent, unlike a
        // direct call to logExceptionWithMessage.
        if (!loganAvailable) {
            return;
        }
        logExceptionWithMessage(exceptionTag, ex);
    }

    public static void logExceptionWithMessage(String msg, Exception ex) {
        // A null or empty prefix becomes empty, so the concatenation never starts with "null".
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        logToLogan(msg + Log.getStackTraceString(ex));
    }

    public static void logEvent(String eventName, Map<String, Object> map) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        String json = buildEventJson(eventName, map);
        // Emitted at debug level, so logcat stays silent while debugging is off; buildEventJson
        // has already persisted the JSON.
        debug(json);
    }

    private static String buildEventJson(String eventName, Map<String, Object> map) {
        JSONObject topJson = new JSONObject();
        JSONObject subJson = new JSONObject();
        try {
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    subJson.put(entry.getKey(), entry.getValue());
                }
            }
            // Written after the map entries, so a caller key named timestamp is overwritten. For
            // example, event "tap" with {"id":1} becomes {"tap":{"id":1,"timestamp":...}}.
            subJson.put("timestamp", System.currentTimeMillis());
            topJson.put(eventName, subJson);
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure nothing is persisted, and logEvent passes an empty string that log
            // discards.
            return "";
        }
        String ret = topJson.toString();
        persistLog(ret);
        return ret;
    }

    public static void persistLog(String msg) {
        debug(msg);
        if (!loganAvailable) {
            return;
        }
        try {
            Logan.w(msg, 3);
        } catch (Exception e) {
        }
    }


}
