/*
 * Stamps a fixed module type and the current time onto a caller's CommonBusinessInfo, logs it, and
 * hands it to RmsMonitor through one lazily created shared instance.
 */
package com.sankuai.ngboss.baselibrary.monitor

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo
import com.sankuai.ng.business.common.monitor.RmsMonitor
import com.sankuai.ngboss.baselibrary.log.ELog

class AiRmsMonitorHelper private constructor() {

  companion object {
    @JvmStatic
    val instance: AiRmsMonitorHelper by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AiRmsMonitorHelper() }
  }

  fun reportInfo(info: CommonBusinessInfo) {
    // This mutates the caller's object, so any module type or event time it already carried is
    // replaced.
    info.setModuleType(6001051)
    info.setEventTime(System.currentTimeMillis())
    ELog.wtf("AIRmsMonitorHelper", "{method = report} info = $info")
    RmsMonitor.getInstance().report(info)
  }
}
