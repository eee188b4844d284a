/*
 * Gives the metrics library the device uuid, a token chosen by build type and a JSON extra-info
 * string.
 */
package com.sankuai.ngboss.baselibrary.metrics

import com.meituan.metrics.config.MetricsConfig
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.NgUtils

/**
 * 描述：  metrics 上报配置
 */
class MetricsReportConfig : MetricsConfig() {

    /**
     * Computed once at construction, so getToken does not see later changes to the release flag.
     */
    private val debugMode = !RuntimeEnv.ins().isRelease

    override fun getUuid(): String {
        return RuntimeEnv.ins().getDeviceUuid()
    }

    override fun getToken(): String {
        return if (debugMode) "YOUR_DEBUG_METRICS_TOKEN" else "YOUR_RELEASE_METRICS_TOKEN"
    }

    // 当前页面名与商户号，以 JSON 形式上报
    override fun getExtraInfo(): String {
        // Built anew on each call, so it carries the page that is current at report time.
        val fragmentName =
            JsonUtils2.toJson(ReportInfo(NgUtils.sCurrentPageName, RuntimeEnv.ins().getMerchantNo()))
        return fragmentName
    }
}
