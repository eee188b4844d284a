/*
 * Sends one monitor message at a time to a Statistics channel as a model-click event, with the
 * message nested inside a custom payload.
 */
package com.sankuai.ngboss.app.monitor

import com.meituan.android.common.statistics.Statistics
import com.sankuai.ng.business.common.monitor.RmsMonitor
import com.sankuai.ng.common.log.LogHelper
import com.sankuai.ng.commonutils.StringUtils
import com.sankuai.ngboss.baselibrary.log.ELog

class MonitorReporter : com.sankuai.ng.business.common.monitor.reporter.MonitorReporter {

    private val logTag = "NgBossRmsMonitorReporter"

    /**
     * Copies the entries into a new map under "custom", so the caller's map is not shared; a null
     * map gives an empty custom map.
     */
    fun wrapCustom(map: Map<String, Any>?): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        val custom = HashMap<String, Any>()
        map?.let { custom.putAll(it) }
        result["custom"] = custom
        return result
    }

    override fun reportMessage(analysisMsg: String?, channel: String?, tag: String?, event: String?) {
        // Empty or null messages are dropped with a warning, so the !! below cannot fail.
        if (StringUtils.isEmpty(analysisMsg)) {
            LogHelper.warn("TAG", "report analysis msg is null")
            return
        }
        val map: HashMap<String, Any> = hashMapOf()
        map["rms_monitor"] = analysisMsg!!
        if (RmsMonitor.getInstance().isEnabled) {
            map["online"] = false
        }
        // The event id is the class name plus this instance's hash code, so it is the same for
        // every message one reporter sends.
        Statistics.getChannel(channel)
            .writeModelClick("${this.javaClass.name}${this.hashCode()}", tag, wrapCustom(map), event)
    }

    override fun reportMessages(messages: MutableList<String>?, isGzip: Boolean, channel: String?, bid: String?, cid: String?) {
        ELog.error(logTag, "not implemented reportAnalysis jsonString: ${messages?.joinToString{it} } isGzip:$isGzip " +
                "channel:$channel bid:$bid cid:$cid" )
    }

    override fun saveToFile(jsonString: String?) {
        ELog.error(logTag, "not implemented reportToFile : $jsonString")
    }
}
