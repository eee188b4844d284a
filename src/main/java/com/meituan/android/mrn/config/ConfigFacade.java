/*
 * Singleton config manager that registers each config key with an ordered list of sources. The
 * list holds a local file source in debug mode, a remote source backed by HornConfigHandler under
 * an environment-suffixed key, and a cache source. How those sources are consulted is left to
 * BaseConfigManager.register. All sources built here share the three static handlers. fetchConfig
 * reads straight from the remote handler, deriving the key the same way.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.mrn.config.handler.CacheConfigHandler;
import com.meituan.android.mrn.config.handler.DelegatingConfigHandler;
import com.meituan.android.mrn.config.handler.FileConfigHandler;
import com.meituan.android.mrn.config.handler.HornConfigHandler;
import com.meituan.android.mrn.config.handler.LocalConfigHandler;
import com.meituan.android.mrn.config.handler.NamedConfigHandler;
import com.meituan.android.mrn.debug.DebugHelper2;
import com.meituan.android.mrn.utils.config.BaseConfigManager;
import com.meituan.android.mrn.utils.config.ConfigParams;
import com.meituan.android.mrn.utils.config.ConfigSource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConfigFacade extends BaseConfigManager {
    public static final ConfigFacade INSTANCE = new ConfigFacade();

    public static final HornConfigHandler fetchHandler = new HornConfigHandler();
    public static final FileConfigHandler localHandler = new FileConfigHandler();
    public static final CacheConfigHandler cacheHandler = new CacheConfigHandler();

    public static ConfigSource localConfig(String fileName) {
        return new LocalConfigHandler(localHandler, fileName);
    }

    public static ConfigSource namedConfig(String key, String fileName, ConfigParams params) {
        return namedConfig(configKey(key, params), fileName);
    }

    /**
     * A suffix supplied in params wins, even an empty one; otherwise "_" plus the environment is
     * appended. Example: key "mrn_config" with no params in environment "test" gives
     * "mrn_config_test". An empty suffix returns the key unchanged.
     */
    public static String configKey(String key, ConfigParams params) {
        String version = params != null ? params.suffix : null;
        if (version == null) version = "_" + EnvironmentInfo.getInstance().getEnvironment();
        return !TextUtils.isEmpty(version) ? key + version : key;
    }

    public static ConfigSource namedConfig(String key, String fileName) {
        return new NamedConfigHandler(fetchHandler, key, fileName);
    }

    public static ConfigSource cachedConfig(String key) {
        return new DelegatingConfigHandler(cacheHandler, key);
    }

    public static void saveConfig(String key, Type type, Object config, String fileName, String version) {
        saveConfig(key, type, config, fileName, version, null);
    }

    public static void saveConfig(String key, Type type, Object config, String fileName, String version, ConfigParams params) {
        List<ConfigSource> sources = new ArrayList<>();
        // The local file source is added only in debug mode, and it comes first in the list.
        if (DebugHelper2.isDebugMode()) {
            sources.add(localConfig(key));
        }

        // The text after the last dot becomes the file name. Example: "com.x.MrnConfig" gives
        // "MrnConfig", and a key with no dot is used whole because lastIndexOf returns -1.
        String name = key.substring(key.lastIndexOf('.') + 1);
        // The fileName argument is passed as the remote key, suffixed through configKey, and name
        // is passed as the file.
        sources.add(namedConfig(fileName, name, params));
        sources.add(cachedConfig(key));

        INSTANCE.register(key, version, type, config, sources, params);
    }

    public JsonObject fetchConfig(String key, ConfigParams params) {

        return fetchHandler.getConfig(configKey(key, params));
    }


}
