/*
 * Registers one boolean switch, should_report, defaulting to true, when the singleton is built,
 * and reads it back from ConfigFacade by key.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.ConfigFacade;

import java.lang.reflect.Type;

public class FlatListReportConfig {
    public static FlatListReportConfig INSTANCE = new FlatListReportConfig();

    private FlatListReportConfig() {
        registerConfig("should_report", boolean.class, true, "是否采集数据上报");
    }

    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        ConfigFacade.saveConfig(key, type, defaultValue, "mrn_flatlist_report_config_android", description);
    }

    public boolean shouldReport() {
        // The cast unboxes the stored value, so the key must match the one registered in the
        // constructor and hold a Boolean.
        return (Boolean) ConfigFacade.INSTANCE.getValue("should_report");
    }
}
