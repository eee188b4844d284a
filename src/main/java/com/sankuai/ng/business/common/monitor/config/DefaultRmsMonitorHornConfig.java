/*
 * Holds the monitor module list and the report, gzip and merge switches taken from one remote
 * setting. The constructor registers the periodic fetch, loads the module list once, and then
 * reloads it on each change notification. The three switches are not cached: each call reads the
 * setting anew. The module list is rebuilt as a fresh list and published through a volatile field,
 * so readers never see a half-filled list.
 */
package com.sankuai.ng.business.common.monitor.config;

import com.google.gson.JsonArray;
import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.commonutils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.RemoteSettingsManager;

/**
 * Monitor switches and module list read from the "rms_monitor_config" remote setting (Horn, fetched at
 * once and every 30 minutes).
 */
public class DefaultRmsMonitorHornConfig implements RmsMonitorHornConfig {
    private static final String KEY_RMS_MONITOR_CONFIG = "rms_monitor_config";
    private static final String KEY_RMS_MONITOR_IS_REPORT = "rms_monitor_is_report";
    private static final String KEY_RMS_MONITOR_IS_GZIP = "rms_monitor_is_gzip";
    private static final String KEY_RMS_MONITOR_IS_MERGE = "rms_monitor_is_merge";
    private static final String KEY_RMS_MONITOR_MODULE_LIST = "rms_monitor_module_list";

    /**
     * Written only by loadModuleConfigs, which first fills a local list and then assigns it in a
     * single write.
     */
    private volatile List<MonitorModuleConfig> moduleConfigs;

    public DefaultRmsMonitorHornConfig() {
        RemoteSettingsManager.getInstance().scheduleFetch(KEY_RMS_MONITOR_CONFIG, new HashMap<>(), 0L, 30L, TimeUnit.MINUTES);
        // Loads what is already cached, so getModuleConfigs returns a list rather than null right
        // after construction, before any fetch or callback.
        loadModuleConfigs();
        // Each change to the setting rebuilds the list, so later reads of getModuleConfigs reflect
        // the new remote value.
        RemoteSettingsManager.getInstance().addListener(KEY_RMS_MONITOR_CONFIG, () -> loadModuleConfigs());
    }

    @Override
    public List<MonitorModuleConfig> getModuleConfigs() {
        return moduleConfigs;
    }

    @Override
    public boolean isReportEnabled() {
        // true is the default value passed to getBoolean, so reporting stays on unless the setting
        // turns it off; the gzip and merge switches below follow the same rule.
        return RemoteSettingsManager.getInstance().getBoolean(KEY_RMS_MONITOR_CONFIG, KEY_RMS_MONITOR_IS_REPORT, true);
    }

    @Override
    public boolean isGzipEnabled() {
        return RemoteSettingsManager.getInstance().getBoolean(KEY_RMS_MONITOR_CONFIG, KEY_RMS_MONITOR_IS_GZIP, true);
    }

    @Override
    public boolean isMergeEnabled() {
        return RemoteSettingsManager.getInstance().getBoolean(KEY_RMS_MONITOR_CONFIG, KEY_RMS_MONITOR_IS_MERGE, true);
    }

    private void loadModuleConfigs() {
        List<MonitorModuleConfig> configs = new ArrayList<>();
        JsonArray moduleJsonArray = RemoteSettingsManager.getInstance().getJsonArray(KEY_RMS_MONITOR_CONFIG, KEY_RMS_MONITOR_MODULE_LIST);
        // A missing module list yields an empty list, not null.
        if (moduleJsonArray == null) {
            moduleConfigs = configs;
            return;
        }
        for (int i = 0; i < moduleJsonArray.size(); i++) {
            // Entries for which fromJson returns null are logged and skipped; the other entries
            // are still kept.
            MonitorModuleConfig config = GsonUtils.fromJson(moduleJsonArray.get(i), MonitorModuleConfig.class);
            if (config != null) {
                configs.add(config);
            } else {
                LogHelper.warn("DefaultRmsMonitorHornConfigProvider", moduleJsonArray.get(i));
            }
        }
        moduleConfigs = configs;
    }
}
