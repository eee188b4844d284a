package com.meituan.android.privacy.impl.config;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import unnamed.ConfigRule;

/**
 * The privacy configs that {@link ConfigManager} starts from: the configs and the keys to leave
 * unasked that the last launch stored, and the rules by key.
 */
class ConfigData {

    final Map<String, ConfigRegistry> configs;
    final Set<String> blockedKeys;
    private final Map<String, ConfigRule> rules;

    ConfigData(Map<String, ConfigRegistry> configs, Set<String> blockedKeys, Map<String, ConfigRule> rules) {
        this.configs = configs != null ? configs : Collections.<String, ConfigRegistry>emptyMap();
        this.blockedKeys = blockedKeys != null ? blockedKeys : Collections.<String>emptySet();
        this.rules = rules != null ? rules : Collections.<String, ConfigRule>emptyMap();
    }

    /** Returns the rule of {@code key}, or an empty rule. */
    ConfigRule getRule(String key) {
        ConfigRule rule = rules.get(key);
        return rule != null ? rule : ConfigRule.empty();
    }
}
