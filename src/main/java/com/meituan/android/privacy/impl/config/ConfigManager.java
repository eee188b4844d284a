/*
 * Answers privacy config lookups from the configs loaded through ConfigPrefs first, then refuses
 * blocked keys, then asks a delegate provider. During launch it notes which looked-up keys the
 * delegate answered and which it could not. Ten seconds after init, a background thread fetches
 * the answered keys again and stores them along with the unanswered ones. addEntries and
 * addBlockedKeys replace entries and blockedKeys wholesale rather than changing them in place.
 */
package com.meituan.android.privacy.impl.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.sankuai.common.utils.ProcessUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import unnamed.ConfigEntry;
import unnamed.ConfigEntryFactory;
import unnamed.ConfigRule;

public class ConfigManager implements ConfigProvider {

    /** How long after {@link #init} the configs used during the launch are recorded. */
    private static final long PRELOAD_DELAY_MS = 10_000;
    private static volatile ConfigManager instance;

    @NonNull
    private final ConfigProvider delegate;
    @NonNull
    private final Context context;
    private final ConfigData data;
    private final ConfigPrefs prefs;
    /**
     * Keys looked up during launch that the delegate lacked, plus every blocked key; saved under
     * not_registered.
     */
    final private BoundedKeySet<String> preloadKeys = new BoundedKeySet<>(30);
    /**
     * Keys the delegate answered during launch, plus keys given to addEntries; preloadConfigs
     * fetches these again and saves them.
     */
    final private BoundedKeySet<String> missingKeys = new BoundedKeySet<>(30);
    private Map<String, ConfigRegistry> entries;
    private Set<String> blockedKeys = Collections.emptySet();

    ConfigManager(
            @NonNull ConfigProvider delegate,
            @NonNull Context context,
            @NonNull ConfigData data,
            ConfigPrefs prefs) {

        this.delegate = delegate;
        this.context = context;
        this.data = data;
        this.prefs = prefs;

        this.entries = data.configs;
        this.blockedKeys = data.blockedKeys;

    }

    /**
     * Returns the one manager, made at the first call over the default provider and the configs
     * that the last launch stored.
     */
    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    // The application context is preferred so the singleton holds no shorter-lived
                    // context.
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    ConfigPrefs prefs = new ConfigPrefs(app);
                    instance = new ConfigManager(ConfigProvider.create(), app, prefs.load(), prefs);
                }
            }
        }
        return instance;
    }

    /**
     * Records, once the launch is over, on a worker thread, the configs the launch used (see
     * {@link #preloadConfigs}), for the next launch to start from.
     */
    public void init() {
        // The delay runs on the main looper, and the work then moves to a new thread because
        // preloadConfigs reads the delegate and writes storage; each call to init schedules
        // another run.
        new Handler(Looper.getMainLooper()).postDelayed(() -> new Thread(() -> {
            try {
                preloadConfigs();
            } catch (JSONException e) {
                System.out.println("LDK: " + e);
            }
        }, "privacy-config").start(), PRELOAD_DELAY_MS);
    }

    @Override
    public ConfigEntry buildEntry(ConfigRegistry registry, String kvHash, String label) {
        return ConfigEntryFactory.create(kvHash, label, ConfigPrefs.CONFIG_SCOPE, registry);
    }

    @Override
    public ConfigRegistry getConfig(String configKey, boolean isContain) {
        ConfigRegistry innerEntry = entries.get(configKey);
        if (innerEntry != null) {
            return innerEntry;
        }
        // Blocked keys are checked only after the loaded entries, so a key present in both is
        // still served.
        if (blockedKeys.contains(configKey)) {
            return null;
        }
        ConfigRegistry providerEntry = delegate.getConfig(configKey, isContain);
        // Only lookups with isContain set are recorded; e.g. a key the delegate returns goes to
        // missingKeys, and a key it returns null for goes to preloadKeys.
        if (isContain) {
            if (providerEntry != null) {
                missingKeys.addKey(configKey, true);
            } else {
                preloadKeys.addKey(configKey, true);
            }
        }
        return providerEntry;
    }

    @Override
    public
    @NonNull
    ConfigRule getRule(String key) {
        // Falls back to an empty rule when there is no data rather than returning null.
        return data == null ? ConfigRule.empty() : data.getRule(key);
    }

    @Override
    public ConfigPrefs.Status getStatus(String dataKey) {
        return delegate.getStatus(dataKey);
    }

    @Override
    public String getChannel() {
        return ConfigPrefs.CHANNEL;
    }

    public void addBlockedKeys(Set<String> keys) {
        // Copies into a new set and swaps the reference, so the set taken from ConfigData is never
        // modified.
        Set<String> updatedKeys = new HashSet<>();
        updatedKeys.addAll(blockedKeys);
        updatedKeys.addAll(keys);
        blockedKeys = updatedKeys;

        for (String key : keys) {
            // These adds are uncounted, so they always land and can push out keys recorded during
            // launch.
            preloadKeys.addKey(key, false);
        }
    }

    @WorkerThread
    public void preloadConfigs() throws JSONException {

        // Only the main process writes these values.
        if (!ProcessUtils.isMainProcess(context)) return;

        Map<String, ConfigRegistry> registry = new HashMap<>();
        // E.g. if missingKeys holds a and b and the delegate now returns null for b, only a is
        // serialized.
        for (String key : missingKeys.keys()) {
            ConfigRegistry entry = delegate.getConfig(key, false);
            if (entry == null) {
                continue;
            }
            registry.put(key, entry);
        }
        System.out.println("LDK: " + "启动过程中需要预先加载的配置: " + missingKeys.toString());
        System.out.println("LDK: " + "启动过程中使用到的未注册配置: " + preloadKeys.toString());
        prefs.storage.setBytes("additional_launch", prefs.serialize(registry));
        prefs.storage.setStringSet("not_registered", preloadKeys.keys());
    }

    public void addEntries(Map<String, ConfigRegistry> entries) {
        // Copies rather than adding to the map taken from ConfigData; new keys override existing
        // ones of the same name.
        Map<String, ConfigRegistry> updatedEntries = new HashMap<>();
        updatedEntries.putAll(this.entries);
        updatedEntries.putAll(entries);
        this.entries = updatedEntries;

        for (String key : entries.keySet()) {
            // Uncounted adds, so these keys are fetched and saved by the next preloadConfigs even
            // after the counted limit is reached.
            missingKeys.addKey(key, false);
        }
    }

}
