package com.sankuai.ng.rms.download.watermark

/** 重转码结果 */
data class WatermarkRetryResult(
    /** 任务 ID，重转码成功时为服务端返回的 taskId */
    val taskId: String,
    val success: Boolean,
    /** 错误码（如 WM_RETRY_REJECTED / WM_RETRY_FAILED） */
    val errorCode: String? = null
)
