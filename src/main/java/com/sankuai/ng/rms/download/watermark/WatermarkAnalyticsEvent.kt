/*
 * Closed set of three analytics event kinds with identical fields, an error code string and a
 * retry count, told apart only by type.
 */
package com.sankuai.ng.rms.download.watermark

/**
 * 水印分析事件
 */
sealed class WatermarkAnalyticsEvent {
    data class ProtectTriggered(val errorCode: String, val retryTimes: Int) : WatermarkAnalyticsEvent()
    data class RetryResult(val errorCode: String, val retryTimes: Int) : WatermarkAnalyticsEvent()
    data class FinalState(val errorCode: String, val retryTimes: Int) : WatermarkAnalyticsEvent()
}
