/*
 * Serializable result event carrying a status code and optional message, alongside its event name
 * and success and cancel codes.
 */
package com.sankuai.ng.rms.asr.kmp.sdk

import kotlinx.serialization.Serializable

@Serializable
data class ASRResultEvent(
    var code: Int = 0,
    var msg: String? = null,
) {
    companion object {
        const val EVENT_NAME = "AsrResultEvent"

        const val SUCCESS = 0
        const val CANCEL = -1
    }
}
