/*
 * Holds watermark polling settings with defaults of 3000 ms interval, 600000 ms (ten-minute)
 * timeout and 3 consecutive errors, copied positionally into a WatermarkConfig.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter

import android.support.annotation.Keep

import com.sankuai.ng.rms.download.watermark.WatermarkConfig

@Keep
data class WatermarkHornConfig(
    var wm_poll_interval_ms: Long = 3000L,
    var wm_task_timeout_ms: Long = 10 * 60 * 1000L,
    var wm_max_consecutive_errors: Int = 3
) {
    fun toWatermarkConfig(): WatermarkConfig {
        return WatermarkConfig(
            wm_poll_interval_ms,
            wm_task_timeout_ms,
            wm_max_consecutive_errors
        )
    }
}
