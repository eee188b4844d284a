/*
 * Holds the single numeric task id, serialized with kotlinx.serialization.
 */
package com.sankuai.ng.rms.download.watermark

import kotlinx.serialization.Serializable

@Serializable
internal data class RetryRequest(
    val taskId: Long,
)
