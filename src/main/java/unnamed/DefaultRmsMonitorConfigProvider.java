/*
 * Supplies monitoring settings from the ConfigCenter namespace rms_monitor_config. The module list
 * is parsed into MonitorModuleConfig objects once at construction and again on every change
 * notification for that namespace. The gzip, report and merge flags are instead read from
 * ConfigCenter on each call, each passing true as the default value. A finished list replaces the
 * old one whole, so readers get either the previous list or the new one, never a partly built one.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.sankuai.ng.commonutils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.ng.business.common.monitor.config.MonitorModuleConfig;

public class DefaultRmsMonitorConfigProvider implements CloudConfig {
    private static final String HORN_CONFIG_KEY_MODULE_LIST = "rms_monitor_module_list";
    private static final String HORN_CONFIG_KEY_IS_GZIP = "rms_monitor_is_gzip";
    private static final String HORN_CONFIG_KEY_IS_REPORT = "rms_monitor_is_report";
    private static final String HORN_CONFIG_KEY_IS_MERGE = "rms_monitor_is_merge";
    private static final String HORN_CONFIG_NAMESPACE = "rms_monitor_config";

    /**
     * Replaced, never modified, by each load; volatile makes a list built on whatever thread runs
     * the listener visible to getModuleConfigs callers.
     */
    private volatile List<MonitorModuleConfig> moduleConfigs;

    public DefaultRmsMonitorConfigProvider() {
        // Loading before registering means moduleConfigs is already set when the listener can
        // first fire and when the constructor returns.
        loadModuleConfigs();
        // reload the module list whenever the namespace changes
        ConfigCenter.getInstance().putObject(HORN_CONFIG_NAMESPACE, new ConfigChangeListener() {
            @Override
            public void onConfigChanged() {
                loadModuleConfigs();
            }
        });
    }

    private void loadModuleConfigs() {
        List<MonitorModuleConfig> configs = new ArrayList<>();
        JsonArray jsonArray = ConfigCenter.getInstance().getJsonArrayInNamespace(HORN_CONFIG_NAMESPACE, HORN_CONFIG_KEY_MODULE_LIST);
        // A missing array yields an empty list rather than null, so after construction
        // getModuleConfigs does not return null.
        if (null == jsonArray) {
            moduleConfigs = configs;
            return;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            MonitorModuleConfig moduleConfig = GsonUtils.fromJson(jsonArray.get(i), MonitorModuleConfig.class);
            // Elements for which fromJson returns null are logged and skipped; an array of 3
            // elements with one null result gives a 2-item list.
            if (null != moduleConfig) {
                configs.add(moduleConfig);
            } else {
                Logger.w("DefaultRmsMonitorHornConfigProvider", jsonArray.get(i));
            }
        }
        moduleConfigs = configs;
    }

    @Override
    public boolean isGzipEnabled() {
        return ConfigCenter.getInstance().getBooleanInNamespace(HORN_CONFIG_NAMESPACE, HORN_CONFIG_KEY_IS_GZIP, true);
    }

    @Override
    public boolean isReportEnabled() {
        return ConfigCenter.getInstance().getBooleanInNamespace(HORN_CONFIG_NAMESPACE, HORN_CONFIG_KEY_IS_REPORT, true);
    }

    @Override
    public List<MonitorModuleConfig> getModuleConfigs() {
        // Returns the stored list itself, so a caller that changes it changes what later callers
        // see until the next reload.
        return moduleConfigs;
    }

    @Override
    public boolean isMergeEnabled() {
        return ConfigCenter.getInstance().getBooleanInNamespace(HORN_CONFIG_NAMESPACE, HORN_CONFIG_KEY_IS_MERGE, true);
    }
}
