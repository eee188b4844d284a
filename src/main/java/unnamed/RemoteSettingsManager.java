/*
 * Keeps a per-module cache of JSON settings pulled from a remote service, answers typed lookups
 * from it, saves changed results to a per-module file and tells the listeners registered for that
 * module. withCacheDir registers a module's file and preloads the cache from it, and setTestMode
 * picks the environment name. fetchSettings pulls on a background scheduler and, when the data
 * differs, replaces the cache entry under lock, calls the listeners, then rewrites the file.
 * scheduleFetch repeats fetchSettings on a separate executor for each key. The getters read under
 * the same lock and fall back to a default or null.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ng.common.network.NetworkCallbackAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Caches remote settings per module and notifies the registered listeners.
 */
public final class RemoteSettingsManager {

    /**
     * volatile so that the double-checked locking in getInstance hands out a fully constructed
     * object.
     */
    private static volatile RemoteSettingsManager instance = null;

    /**
     * Guards reads and writes of settingsCache entries between the getters and fetchSettings.
     */
    private Object lock = new Object();

    /**
     * When true, fetches request "android_test" instead of "android".
     */
    private boolean testMode;
    //Call fetchSettings after an error,call it up to three times
    private AtomicInteger retryCount = new AtomicInteger(0);
    //Cache listener
    private final Map<String, List<ConfigChangeListener>> listenersByKey = new ConcurrentHashMap<>();
    //Cache file
    private Map<String, File> cacheFiles = new HashMap<>();
    //Cache config parameters
    private volatile Map<String, JsonObject> settingsCache = new ConcurrentHashMap<>();

    /**
     * Holds one executor per key; scheduleFetch shuts down the old one before replacing it.
     */
    private HashMap<String, ScheduledExecutorService> fetchExecutors = new HashMap<>();


    private RemoteSettingsManager() {
    }

    public static RemoteSettingsManager getInstance() {

        if (instance == null) {
            synchronized (RemoteSettingsManager.class) {
                if (instance == null) {
                    instance = new RemoteSettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Add listener based on currently configured key
     */
    public void addListener(String key, ConfigChangeListener listener) {

        // Each key maps to a CopyOnWriteArrayList. The first listener for a key creates a
        // one-element list.
        synchronized (listenersByKey) {
            if (listenersByKey.containsKey(key)) {
                listenersByKey.get(key).add(listener);

            } else {
                List<ConfigChangeListener> list = new CopyOnWriteArrayList<>();
                list.add(listener);
                listenersByKey.put(key, list);
            }
        }
    }

    /**
     * Only paramKey is checked; a null or blank paramKey throws, while an unknown module key
     * simply yields defaultValue.
     */
    public boolean getBoolean(String key, String paramKey, boolean defaultValue) {

        if (paramKey == null || paramKey.trim().length() == 0) {
            throw new IllegalArgumentException("key is illegal");
        }

        synchronized (lock) {

            if (settingsCache.get(key) == null) {
                return defaultValue;
            }

            if (settingsCache.get(key).has(paramKey)) {
                return settingsCache.get(key).get(paramKey).getAsBoolean();
            }

            return defaultValue;
        }
    }

    public int getInt(String key, String paramKey, int defaultValue) {

        if (paramKey == null || paramKey.trim().length() == 0) {
            throw new IllegalArgumentException("key is illegal");
        }

        synchronized (lock) {

            if (settingsCache.get(key) == null) {
                return defaultValue;
            }

            if (settingsCache.get(key).has(paramKey)) {
                // The stored element is converted with Gson's getAsInt, so a value that cannot be
                // read as a number throws instead of returning the default.
                return settingsCache.get(key).get(paramKey).getAsInt();
            }

            return defaultValue;
        }
    }

    public JsonArray getJsonArray(String key, String paramKey) {

        if (paramKey == null || paramKey.trim().length() == 0) {
            throw new IllegalArgumentException("key is illegal");
        }

        synchronized (lock) {

            // Unlike the other getters there is no default: a missing module or parameter gives
            // null.
            if (settingsCache.get(key) == null) {
                return null;
            }

            if (settingsCache.get(key).has(paramKey)) {
                return settingsCache.get(key).get(paramKey).getAsJsonArray();
            }

            return null;
        }
    }

    /**
     * Pulls the settings of a module from the remote service, retrying up to three times on error.
     *
     * @param params     APP reserved parameter
     */
    public void fetchSettings(final String module, final Map<String, Object> params) {

        LogUtils4.info("SettingManager", "pull settings start");
        // 设置配置中心source
        DefaultNetworkConfig networkConfig = new DefaultNetworkConfig();
        // 注册配置中心服务
        ServiceRegistry.register("SETTINGS", new NetworkCallbackAdapter(networkConfig));

        // The environment string follows testMode, and the request runs on the background
        // scheduler.
        ServiceRegistry.getService("SETTINGS", HornApi.class).getModules(module, testMode ? "android_test" : "android", params)
                .subscribeOn(Schedulers2.background())
                .subscribe(new io.reactivex.Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject data) {

                        LogUtils4.info("SettingManager", "pull settings complete, data = " + (data != null ? data.toString() : "null"));
                        // A successful result clears the retry budget for the next failure.
                        retryCount.set(0);

                        // If the data equals the cached object, the method returns before caching,
                        // calling listeners or writing the file.
                        if (settingsCache.get(module) != null && settingsCache.get(module).equals(data)) {
                            return;
                        }

                        synchronized (lock) {
                            settingsCache.put(module, data);
                        }

                        // Notify the listeners registered for this module
                        if (!CollectionUtils.isEmpty(listenersByKey.get(module))) {

                            // The list is a CopyOnWriteArrayList, so the loop walks a snapshot and
                            // a listener added meanwhile is not called in this round.
                            for (ConfigChangeListener listener : listenersByKey.get(module)) {
                                listener.onConfigChanged();
                            }
                        }

                        // The file used is the one withCacheDir registered for this module.
                        if (settingsCache.get(module) != null && FileUtils8.ensureFile(cacheFiles.get(module))) {

                            FileUtils8.writeString(cacheFiles.get(module), settingsCache.get(module).toString(), false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils4.info("SettingManager", "pull settings error, exception = " + ThrowableUtils.getMessage(e));
                        // When exceptions occur, retry up to three times
                        if (retryCount.getAndIncrement() < 3) {
                            fetchSettings(module, params);
                            return;
                        }
                        retryCount.set(0);
                    }
                });
    }

    /**
     * Schedules a periodic fetch for the key, replacing any earlier schedule for it.
     */
    public void scheduleFetch(final String key, final Map<String, Object> params, long initialDelay,
                              final long period, TimeUnit unit) {

        ScheduledExecutorService oldScheduled = fetchExecutors.get(key);

        if (oldScheduled != null) {
            // Stops the earlier schedule for this key so that only one periodic fetch runs per
            // key.
            oldScheduled.shutdown();
        }
        ScheduledExecutorService scheduledExecutor = ThreadPools4.newScheduledExecutor("Horn-Fetcher-" + key);
        fetchExecutors.put(key, scheduledExecutor);
        // Timing tasks that do not pull immediately
        scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                fetchSettings(key, params);
            }
        }, initialDelay, period, unit);
    }

    /**
     * Sets the cache file of the key and loads its cached settings if present.
     */
    public RemoteSettingsManager withCacheDir(String key, String path) {

        // For key "pos" and path "/data/x" the file is "/data/x/pos_settings.cache".
        File cacheFile = new File(path, key + "_settings.cache");
        this.cacheFiles.put(key, cacheFile);

        if (FileUtils8.exists(cacheFile)) {
            String cacheStr = FileUtils8.readString(cacheFile);

            if (cacheStr != null && cacheStr.trim().length() > 0) {
                try {
                    // A parse failure is ignored and the key's cached entry is left unchanged.
                    settingsCache.put(key, new JsonParser().parse(cacheStr).getAsJsonObject());
                } catch (Exception e) {
                }
            }
        }
        // Returns this so the call can be chained with setTestMode.
        return this;
    }

    /**
     * The switch whether to pull the test environment
     */
    public RemoteSettingsManager setTestMode(boolean testMode) {

        this.testMode = testMode;
        return this;
    }
}
