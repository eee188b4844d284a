/*
 * The terminal outcome of one poll: either a download URL, or an error code with a message.
 */
package com.sankuai.ng.rms.download.watermark

sealed class PollResult {
    data class Success(val downloadUrl: String) : PollResult()
    data class Failed(val errorCode: String, val errorMsg: String) : PollResult()
}
