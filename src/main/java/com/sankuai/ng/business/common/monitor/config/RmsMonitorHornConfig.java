/*
 * Remote-config view of the module list and the report, gzip and merge switches.
 */
package com.sankuai.ng.business.common.monitor.config;

import java.util.List;

public interface RmsMonitorHornConfig {
    List<MonitorModuleConfig> getModuleConfigs();

    boolean isReportEnabled();

    boolean isGzipEnabled();

    boolean isMergeEnabled();
}
