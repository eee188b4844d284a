/*
 * Serializable holder of one numeric task id, which defaults to zero when the field is absent.
 */
package com.sankuai.ng.rms.download.watermark

import kotlinx.serialization.Serializable

@Serializable
internal data class RetryData(
    val taskId: Long = 0
)
