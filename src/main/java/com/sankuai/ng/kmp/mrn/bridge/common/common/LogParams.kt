/*
 * Holds one serializable log entry with its type, tag and message.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import kotlinx.serialization.Serializable

/**
 * When decoded input lacks a tag, the tag is set to debug.
 */
@Serializable
data class LogParams(
    val type: String,
    val tag: String = "debug",
    val message: String
)
