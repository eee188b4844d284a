/*
 * Eagerly created singleton that registers a should_report boolean, defaulting to true, with
 * MonitorLogger under a fixed group key; shouldReport reads that value back.
 */
package unnamed;

import java.lang.reflect.Type;

public class ReportConfig {
    public static ReportConfig instance = new ReportConfig();
    /**
     * 注册上报开关
     */
    private ReportConfig() {
        registerConfig("should_report", boolean.class, true, "是否采集数据上报");
    }

    private void registerConfig(String key, Type type, Object defaultV, String desc) {
        MonitorLogger.reportSimple(key, type, defaultV, "mrn_flatlist_report_config_android", desc);
    }
    /**
     * 判断是否上报数据
     */
    public boolean shouldReport() {
        return (boolean) MonitorLogger.instance.getConfig("should_report");
    }
}
