/*
 * Registers the boolean key "enable" (default true) with ConfigFacade under this class's own
 * config group, then reads it back through the shared facade.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.ConfigFacade;

import java.lang.reflect.Type;

public class ContainerSwitchConfig {
    /**
     * Built eagerly at class load, so registration runs before isEnabled can be called.
     */
    public static ContainerSwitchConfig instance = new ContainerSwitchConfig();

    private ContainerSwitchConfig() {
        registerConfig("enable", boolean.class, true, "容器标准化总开关");
    }

    private void registerConfig(String key, Type typeToken, Object defaultValue, String desc) {
        ConfigFacade.saveConfig(key, typeToken, defaultValue, "mrn-container-plugin-switch_android", desc);
    }

    public boolean isEnabled() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("enable");
    }
}
