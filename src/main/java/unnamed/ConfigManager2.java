/*
 * Keeps one process-wide instance that caches a ConfigCenter per app name and creates each one on
 * first request through the factory. getOrCreate throws while the initialized flag is false, and
 * getDefault looks up the empty-string name.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 配置管理
 */
public final class ConfigManager2 {
    private static final ConfigManager2 instance = new ConfigManager2();

    private ConfigCenterFactory factory;

    private Map<String, ConfigCenter> cache;

    private AtomicBoolean initialized;

    private ConfigManager2() {
        cache = new ConcurrentHashMap<>();
        initialized = new AtomicBoolean();
    }

    public ConfigCenter getOrCreate(String appName) {
        if (!initialized.get()) {
            throw new IllegalArgumentException("must init first");
        }
        // computeIfAbsent on the ConcurrentHashMap runs the factory at most once per name, even
        // when calls arrive concurrently.
        ConfigCenter confignCenter = cache.computeIfAbsent(appName, name -> factory.create(name));

        return confignCenter;
    }

    public static ConfigManager2 getInstance() {
        return instance;
    }

    public ConfigCenter getDefault() {
        return getOrCreate("");
    }
}
