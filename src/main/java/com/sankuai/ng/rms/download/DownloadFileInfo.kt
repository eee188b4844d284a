/*
 * Holds the mutable state of one file download: byte counters, status, save path, retry count,
 * speed, remaining time and checksum, plus optional task metadata that defaults to empty strings.
 * isInteractive is computed from status on each read, so changing status changes it.
 */
package com.sankuai.ng.rms.download

/**
 * isInteractive is false only for WAITING, WATERMARK_PENDING and WATERMARK_PROCESSING; the else
 * branch makes every other DownloadStatus value interactive.
 */
data class DownloadFileInfo(
    var id: String,
    var url: String,
    var fileName: String,
    var downloadSize: Long,
    var fileSize: Long,
    var status: DownloadStatus,
    var savePath: String,
    var retryTimes: Int,
    var speed: Int,
    var restTime: Long,
    var md5: String,
    /** 任务类型 */
    var taskType: String = "",
    /** 下载任务ID */
    var taskId: String = "",
    /** 错误码 */
    var errorCode: String = "",
    /** 下载URL */
    var downloadUrl: String = "",
    /** 业务类型 */
    var businessType: String = "",
    /** 文件类型 */
    var fileType: String = ""
) {
    /**
     * 是否为交互相关的下载状态
     * WAITING, WATERMARK_PENDING, WATERMARK_PROCESSING 以外的状态属于交互相关的下载状态
     */
    val isInteractive: Boolean
        get() = when (status) {
            // 不是交互状态
            DownloadStatus.WAITING,
            DownloadStatus.WATERMARK_PENDING,
            DownloadStatus.WATERMARK_PROCESSING -> false
            // 其他状态都是交互状态
            else -> true
        }
}
