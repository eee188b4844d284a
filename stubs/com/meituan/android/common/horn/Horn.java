/*
 * Stand-in for the Horn remote-config SDK's client (no registry serves it): each key is a module of the
 * config service, fetched with GET {host}/horn/v1/modules/{key}?os=android (android_test in debug mode,
 * plus the caller's query values) from the host that the environment switch names under "SETTINGS"
 * (the key the in-tree settings client registers the service under). The answer's text is the key's
 * config: it is kept in memory (accessCache), and handed to the key's callbacks. Without a SETTINGS
 * host nothing is fetched and the callers keep their defaults.
 */
package com.meituan.android.common.horn;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.sankuai.ng.common.env.EnvCenter;
import com.sankuai.ng.common.env.bean.EnvConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Remote config (Horn): fetches each key's config from the config service, keeps the last text per key
 * and calls the key's registered callbacks with it.
 */
public class Horn {
    private static final String TAG = "Horn";
    private static final String MODULES_PATH = "/horn/v1/modules/";
    private static final Map<String, List<HornCallback>> CALLBACKS = new HashMap<>();
    private static final Map<String, Boolean> DEBUG = new HashMap<>();
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();
    private static final ExecutorService FETCHER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "horn-fetch");
        thread.setDaemon(true);
        return thread;
    });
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
     * Turns the debug (test-config) mode on or off for one key: its next fetches ask for the test
     * config (os=android_test).
     */
    public static synchronized void debug(Context ctx, String key, boolean debug) {
        if (context == null) {
            init(ctx);
        }
        DEBUG.put(key, debug);
    }

    /**
     * Fetches the config of the key ahead of its use: at once on a worker thread (the caller's
     * accessCache then reads it), in the background on the main thread.
     */
    public static void preload(String key) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            FETCHER.execute(() -> update(key, null, null));
        } else {
            update(key, null, null);
        }
    }

    /**
     * Returns the last fetched config text of the key, or null when none has been fetched.
     */
    public static String accessCache(String key) {
        return key == null ? null : CACHE.get(key);
    }

    /**
     * Drops the kept config of the key.
     */
    public static void clearCache(Context ctx, String key) {
        if (key != null) {
            CACHE.remove(key);
        }
    }

    /**
     * Hands the kept config of the key to the callback when there is one, and returns it (or null).
     */
    public static String accessCache(String key, HornCallback callback) {
        String config = accessCache(key);
        if (config != null && callback != null) {
            callback.onChanged(true, config);
        }
        return config;
    }

    /**
     * Registers the callback for the config of the key and fetches it.
     */
    public static void register(String key, HornCallback callback) {
        register(key, callback, null);
    }

    /**
     * Registers the callback for the config of the key and fetches it with the given query values in
     * the background: the callback gets the fetched config, and the key's other callbacks get it too
     * when it differs from the kept one. A failed fetch calls no callback.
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
        FETCHER.execute(() -> update(key, params, callback));
    }

    /**
     * Returns the version of this config client.
     */
    public static String getSdkVersion() {
        return "0.0.0-local";
    }

    /**
     * Fetches the key's config and keeps it; calls the given callback with it, and every callback of
     * the key when it changed.
     */
    private static void update(String key, Map<String, ?> params, HornCallback caller) {
        String config = fetch(key, params);
        if (config == null) {
            return;
        }
        String previous = CACHE.put(key, config);
        List<HornCallback> callbacks;
        synchronized (Horn.class) {
            List<HornCallback> list = CALLBACKS.get(key);
            callbacks = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (HornCallback callback : callbacks) {
            if (callback == caller || !config.equals(previous)) {
                try {
                    callback.onChanged(true, config);
                } catch (RuntimeException e) {
                    Log.w(TAG, "callback of " + key + " failed", e);
                }
            }
        }
    }

    /**
     * GETs the module of the key from the config service; its text, or null when there is no host or
     * the request fails.
     */
    private static String fetch(String key, Map<String, ?> params) {
        EnvConfig env = EnvCenter.getInstance().getCurrentEnvConfig();
        EnvConfig.Config service = env == null ? null : env.getConfigByKey("SETTINGS");
        if (service == null || service.url == null || service.url.isEmpty()) {
            Log.d(TAG, "no config service for " + key);
            return null;
        }
        HttpURLConnection connection = null;
        try {
            boolean test;
            synchronized (Horn.class) {
                test = Boolean.TRUE.equals(DEBUG.get(key)) || Boolean.TRUE.equals(DEBUG.get(""));
            }
            StringBuilder url = new StringBuilder(service.url.replaceAll("/+$", ""))
                    .append(MODULES_PATH).append(URLEncoder.encode(key, "UTF-8"))
                    .append("?os=").append(test ? "android_test" : "android");
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    url.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "fetch " + key + ": HTTP " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            Log.w(TAG, "fetch " + key + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
