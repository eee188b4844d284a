package com.sankuai.ng.rms.download

/**
 * 下载事件 sealed type，when 分支可 smart-cast。
 *
 * fileInfo 语义：大多数事件携带完整的 [DownloadFileInfo]；例外：
 *   - [Deleted] 只带 taskId；
 */
sealed class DownloadEvent {

    // 等待下载
    data class Waiting(val fileInfo: DownloadFileInfo) : DownloadEvent()

    // 开始下载
    data class Started(val fileInfo: DownloadFileInfo) : DownloadEvent()

    // 下载进度
    data class Progress(val fileInfo: DownloadFileInfo) : DownloadEvent()

    // 加水印进度
    data class WatermarkProgress(val fileInfo: DownloadFileInfo) : DownloadEvent()

    // 下载完成
    data class Completed(val fileInfo: DownloadFileInfo) : DownloadEvent()

    // 下载失败，error 可为空
    data class Failed(val fileInfo: DownloadFileInfo, val error: Throwable?) : DownloadEvent()

    // 下载暂停
    data class Paused(val fileInfo: DownloadFileInfo) : DownloadEvent()

    // 已删除，只携带 taskId
    data class Deleted(val taskId: String) : DownloadEvent()
}
