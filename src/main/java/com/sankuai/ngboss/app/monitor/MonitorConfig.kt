package com.sankuai.ngboss.app.monitor

import com.sankuai.ng.business.common.monitor.MonitorStorage
import com.sankuai.ng.business.common.monitor.config.AbstractMonitorConfig
import com.sankuai.ngboss.baselibrary.utils.AppUtils

class MonitorConfig : AbstractMonitorConfig() {

    /**
     * Each read builds a new logger and a new reporter, so neither may rely on state kept between
     * calls.
     */
    override val logger: MonitorLogger
        get() = MonitorLogger()

    override val appKey
        get() = AppUtils.getAppKey()

    override val reporter
        get() = MonitorReporter()

    override val isReportEnabled = false // 这个配置控制监控上报

    override val storage: MonitorStorage? = null
}
