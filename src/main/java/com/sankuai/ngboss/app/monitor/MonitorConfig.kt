package com.sankuai.ngboss.app.monitor

import com.sankuai.ng.business.common.monitor.MonitorStorage
import com.sankuai.ng.business.common.monitor.config.AbstractMonitorConfig
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

class MonitorConfig : AbstractMonitorConfig() {

    /**
     * Each read builds a new logger and a new reporter, so neither may rely on state kept between
     * calls.
     */
    override fun getLogger(): MonitorLogger = MonitorLogger()

    /**
     * The app key that RuntimeEnv holds (the log-in SDK's, set with its environment); empty before.
     */
    override fun getAppKey(): String = RuntimeEnv.getInstance().epAppKey ?: ""

    override fun getReporter() = MonitorReporter()

    override fun isReportEnabled() = false // 这个配置控制监控上报

    override fun getStorage(): MonitorStorage? = null
}
