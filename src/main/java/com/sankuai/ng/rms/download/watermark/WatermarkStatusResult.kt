package com.sankuai.ng.rms.download.watermark

/** 水印 任务状态API结果类型 */
data class WatermarkStatusResult(
    val taskId: String,
    val status: WatermarkTaskStatus,
    val downloadUrl: String? = null,
    val errorMsg: String? = null,
    /** 业务错误码 */
    val errorCode: Int? = null
)
