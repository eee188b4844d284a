/*
 * Serializable bridge parameters; the key and value have no defaults, so both must be present.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import kotlinx.serialization.Serializable

@Serializable
data class PreferenceParams(
    val key: String,
    val value: String
)
