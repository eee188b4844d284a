/*
 * Pairs a download task ID with an untyped, nullable event stream object.
 */
package com.sankuai.ng.rms.download

data class DownloadResult(
    var taskId: String,
    val eventStream: Any?
)
