/*
 * Holds download-center settings, each defaulting to a companion constant, so a bare constructor
 * call yields a complete configuration.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter

import android.support.annotation.Keep

@Keep
data class DownloadCenterConfig(
    var show_entrance: Boolean = DEFAULT_SHOW_ENTRANCE,
    var max_concurrent_downloads: Int = DEFAULT_MAX_CONCURRENT_DOWNLOADS,
    var max_retry_times: Int = DEFAULT_MAX_RETRY_TIMES,
    var enable_restore: Boolean = DEFAULT_ENABLE_RESTORE,
    var watermark_config: WatermarkHornConfig? = null
) {
    /**
     * PaasConfigDownloadCenterHornControlTO also reads these constants to fill each unset flat
     * field.
     */
    companion object {
        const val DEFAULT_SHOW_ENTRANCE = true
        const val DEFAULT_MAX_CONCURRENT_DOWNLOADS = 2
        const val DEFAULT_MAX_RETRY_TIMES = 3
        const val DEFAULT_ENABLE_RESTORE = true
    }
}
