package com.sankuai.ng.rms.download

/**
 * 下载任务信息
 */
data class DownloadTaskInfo(
    var url: String,
    var fileName: String? = null,
    var needWatermark: Boolean = false,
    var taskId: String = "",

    var businessType: String = "",
    var fileSize: Long = -1,
    var fileType: String = "", // 文件类型
    var retryTimes: Int = 0

)
