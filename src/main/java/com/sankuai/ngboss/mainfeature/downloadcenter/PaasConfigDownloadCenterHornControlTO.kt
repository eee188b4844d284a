/*
 * Resolves download-center settings that arrive either nested in download_center_config or as flat
 * fields. The nested object wins whenever present; otherwise each flat field is used, with unset
 * ones taking DownloadCenterConfig defaults.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter

import android.support.annotation.Keep

@Keep
data class PaasConfigDownloadCenterHornControlTO(
    var download_center_config: DownloadCenterConfig? = null,
    // 平铺字段，作为 download_center_config 的回退。
    var watermark_config: WatermarkHornConfig? = null,
    var show_entrance: Boolean? = null,
    var max_concurrent_downloads: Int? = null,
    var max_retry_times: Int? = null,
    var enable_restore: Boolean? = null
) {
    /**
     * Example: with nothing nested and only max_retry_times = 5, the result is true, 2, 5, true.
     */
    fun resolvedDownloadCenterConfig(): DownloadCenterConfig {
        download_center_config?.let { return it }
        return if (
            show_entrance == null &&
            max_concurrent_downloads == null &&
            max_retry_times == null &&
            enable_restore == null
        ) {
            // Watermark stays null in both fallback branches.
            DownloadCenterConfig()
        } else {
            DownloadCenterConfig(
                show_entrance = show_entrance ?: DownloadCenterConfig.DEFAULT_SHOW_ENTRANCE,
                max_concurrent_downloads = max_concurrent_downloads
                    ?: DownloadCenterConfig.DEFAULT_MAX_CONCURRENT_DOWNLOADS,
                max_retry_times = max_retry_times ?: DownloadCenterConfig.DEFAULT_MAX_RETRY_TIMES,
                enable_restore = enable_restore ?: DownloadCenterConfig.DEFAULT_ENABLE_RESTORE
            )
        }
    }

    /**
     * Uses the flat watermark when the nested object or its watermark is null.
     */
    fun resolvedWatermarkConfig(): WatermarkHornConfig? {
        return download_center_config?.watermark_config ?: watermark_config
    }
}
