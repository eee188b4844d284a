/*
 * Enum singleton holding one FallbackConfig built from the given source, and both getters return
 * null until setConfig runs.
 */
package com.meituan.epassport.base;

/**
 * 配置管理器。
 */
public enum ConfigManager {
    INSTANCE;

    private FallbackConfig config;

    public void setConfig(ConfigSource config) {
        this.config = new FallbackConfig(config);
    }

    public ConfigSource getConfig() {
        return config;
    }

    public MutableConfig getMutableConfig() {
        return config;
    }
}
