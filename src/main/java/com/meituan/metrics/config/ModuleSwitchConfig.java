/*
 * Answers per-module feature switch queries by name from a singleton map of FeatureSwitch entries,
 * with four checks that each call the matching accessor of the stored switch. A name with no entry
 * gets defaultValue, which is true, so modules not in the map count as enabled.
 */
package com.meituan.metrics.config;

import java.util.HashMap;

public class ModuleSwitchConfig {
    private static volatile ModuleSwitchConfig instance;
    //每个监控组件不是值都有，因为有的组件是默认开启的
    private HashMap<String, FeatureSwitch> switches = new HashMap<>();

    /**
     * Returned by all four is...Enabled checks when the name has no entry.
     */
    private boolean defaultValue = true;

    private ModuleSwitchConfig() {

    }

    public static ModuleSwitchConfig getInstance() {
        if (instance == null) {
            synchronized (ModuleSwitchConfig.class) {
                if (instance == null) {
                    instance = new ModuleSwitchConfig();
                }
            }
        }
        return instance;
    }


    /**
     * A null name is looked up as HashMap's null key, so it also falls back to defaultValue unless
     * a null key was stored.
     */
    public boolean isFirstEnabled(String name) {
        FeatureSwitch featureSwitch = switches.get(name);
        if (featureSwitch != null) {
            return featureSwitch.isFirstEnabled();
        } else {
            return defaultValue;
        }
    }

    public boolean isSecondEnabled(String name) {
        FeatureSwitch featureSwitch = switches.get(name);
        if (featureSwitch != null) {
            return featureSwitch.isSecondEnabled();
        } else {
            return defaultValue;
        }
    }

    public boolean isThirdEnabled(String name) {
        FeatureSwitch featureSwitch = switches.get(name);
        if (featureSwitch != null) {
            return featureSwitch.isThirdEnabled();
        } else {
            return defaultValue;
        }
    }

    public boolean isFourthEnabled(String name) {
        FeatureSwitch featureSwitch = switches.get(name);
        if (featureSwitch != null) {
            return featureSwitch.isFourthEnabled();
        } else {
            return defaultValue;
        }
    }

}
