/*
 * Describes what a monitor setup must provide: an app key, the enabled module IDs, the reporter,
 * logger and storage used for output, and a master report switch.
 */
package com.sankuai.ng.business.common.monitor.config;

import com.sankuai.ng.business.common.monitor.MonitorStorage;
import com.sankuai.ng.business.common.monitor.log.MonitorLogger;
import com.sankuai.ng.business.common.monitor.reporter.MonitorReporter;

import java.util.List;

public interface MonitorConfig {
    /**
     * The file saver and uploader use this value as the name of the directory that holds their
     * files.
     */
    String getAppKey();

    /**
     * 获取开启监控的模块ID列表
     */
    List<Integer> getModuleIds();

    MonitorReporter getReporter();

    MonitorLogger getLogger();

    MonitorStorage getStorage();

    boolean isReportEnabled();
}
