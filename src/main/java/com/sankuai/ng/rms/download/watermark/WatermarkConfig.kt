package com.sankuai.ng.rms.download.watermark

/** 轮询配置 */
data class WatermarkConfig(
    val pollIntervalMs: Long = 3000L,
    val taskTimeoutMs: Long = 600000L,
    val maxConsecutiveErrors: Int = 3
)
