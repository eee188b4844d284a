/*
 * Holds a toast's message text and duration, serializable with kotlinx.serialization.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import kotlinx.serialization.Serializable

@Serializable
data class ToastParams(
    val message: String,
    val duration: Double
)
