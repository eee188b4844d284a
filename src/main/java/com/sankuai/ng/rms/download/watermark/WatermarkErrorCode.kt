package com.sankuai.ng.rms.download.watermark

/**
 * Error codes the poll scheduler reports with a failed watermark task; the download list turns
 * them into messages.
 */
object WatermarkErrorCode {
    /** The task did not finish within the poll time, or the batch query kept failing. */
    const val TIMEOUT = "WM_TIMEOUT"

    /** The task reported success but gave no file to download. */
    const val PUBLISH_FAILED = "WM_TASK_FAILED"

    /**
     * The server's business code as text, e.g. 4006 gives "4006"; without one the task simply
     * failed.
     */
    fun toErrorCode(errorCode: Int?): String = errorCode?.toString() ?: "WM_TASK_FAILED"
}
