package com.meituan.android.common.horn;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remote config (Horn). The config back-end is not reachable here: nothing is fetched, so no cached
 * config exists, {@link #accessCache} answers null and the callers keep the defaults they hold.
 * Registered callbacks are kept, and are never called since no config arrives.
 */
public class Horn {
    private static final String TAG = "Horn";
    private static final Map<String, List<HornCallback>> CALLBACKS = new HashMap<>();
    private static final Map<String, Boolean> DEBUG = new HashMap<>();
    private static volatile Context context;

    private Horn() {
    }

    /**
     * Keeps the application context.
     */
    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /**
     * Turns the debug (test-config) mode on or off for all keys.
     */
    public static void debug(Context ctx, boolean debug) {
        debug(ctx, "", debug);
    }

    /**
     * Turns the debug (test-config) mode on or off for one key.
     */
    public static synchronized void debug(Context ctx, String key, boolean debug) {
        if (context == null) {
            init(ctx);
        }
        DEBUG.put(key, debug);
    }

    /**
     * Asks for the config of the key to be fetched ahead; no back-end, so nothing is fetched.
     */
    public static void preload(String key) {
        Log.d(TAG, "preload " + key + ": no config service");
    }

    /**
     * Returns the cached config text of the key; none is ever fetched, so null.
     */
    public static String accessCache(String key) {
        return null;
    }

    /**
     * Drops the cached config of key. This build keeps no config cache (accessCache returns
     * null), so there is nothing to drop.
     */
    public static void clearCache(Context ctx, String key) {
    }

    /**
     * Hands the cached config of the key to the callback when there is one; there is none, so
     * the callback is not called. Returns the cached text (null).
     */
    public static String accessCache(String key, HornCallback callback) {
        return accessCache(key);
    }

    /**
     * Registers the callback for the config of the key.
     */
    public static void register(String key, HornCallback callback) {
        register(key, callback, null);
    }

    /**
     * Registers the callback for the config of the key, fetched with the given query values.
     */
    public static synchronized void register(String key, HornCallback callback, Map<String, ?> params) {
        if (key == null || callback == null) {
            return;
        }
        List<HornCallback> list = CALLBACKS.get(key);
        if (list == null) {
            list = new ArrayList<>();
            CALLBACKS.put(key, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    /**
     * Returns the version of this config client.
     */
    public static String getSdkVersion() {
        return "0.0.0-local";
    }
}
