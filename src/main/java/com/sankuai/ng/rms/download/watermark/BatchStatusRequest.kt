/*
 * Serializable data class that holds a list of numeric task ids.
 */
package com.sankuai.ng.rms.download.watermark

import kotlinx.serialization.Serializable

@Serializable
internal data class BatchStatusRequest(
    val taskIds: List<Long>
)
