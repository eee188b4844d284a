/*
 * Deserializable task status entry whose fields all have defaults, so absent keys still decode; it
 * converts to a WatermarkStatusResult.
 */
package com.sankuai.ng.rms.download.watermark

import kotlinx.serialization.Serializable

@Serializable
internal data class TaskStatusItem(
    val taskId: Long = 0,
    val status: String? = null,
    val downloadUrl: String? = null,
    val errorMsg: String? = null,
    val errorCode: Int? = null,
) {
    /**
     * The id becomes text, and the raw status string goes through parseTaskStatus.
     */
    fun toResult(): WatermarkStatusResult = WatermarkStatusResult(
        taskId = taskId.toString(),
        status = WatermarkApiClientKt.parseTaskStatus(status),
        downloadUrl = downloadUrl,
        errorMsg = errorMsg,
        errorCode = errorCode,
    )
}
