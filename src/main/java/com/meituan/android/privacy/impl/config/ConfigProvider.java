package com.meituan.android.privacy.impl.config;

import unnamed.ConfigEntry;
import unnamed.ConfigEntryFactory;
import unnamed.ConfigRule;

/**
 * Answers the privacy SDK's config lookups: the configs, rules and load state of each key.
 */
public interface ConfigProvider {

    /** Makes the entry of the call site {@code kvHash}/{@code label} under {@code registry}. */
    ConfigEntry buildEntry(ConfigRegistry registry, String kvHash, String label);

    /** Returns the configs of {@code configKey}, or null when there are none. */
    ConfigRegistry getConfig(String configKey, boolean isContain);

    /** Returns the rule of {@code key}; an empty rule when there is none. */
    ConfigRule getRule(String key);

    /** Returns whether the configs of {@code dataKey} are loaded. */
    ConfigPrefs.Status getStatus(String dataKey);

    /** Returns the channel the configs come from. */
    String getChannel();

    /**
     * Returns the default provider. Nothing in this build loads configs from the config service, so
     * it knows no config key: each lookup answers none (not loaded, empty rule).
     */
    static ConfigProvider create() {
        return new ConfigProvider() {
            @Override
            public ConfigEntry buildEntry(ConfigRegistry registry, String kvHash, String label) {
                return ConfigEntryFactory.create(kvHash, label, ConfigPrefs.CONFIG_SCOPE, registry);
            }

            @Override
            public ConfigRegistry getConfig(String configKey, boolean isContain) {
                return null;
            }

            @Override
            public ConfigRule getRule(String key) {
                return ConfigRule.empty();
            }

            @Override
            public ConfigPrefs.Status getStatus(String dataKey) {
                return ConfigPrefs.Status.NOT_LOADED;
            }

            @Override
            public String getChannel() {
                return ConfigPrefs.CHANNEL;
            }
        };
    }
}
