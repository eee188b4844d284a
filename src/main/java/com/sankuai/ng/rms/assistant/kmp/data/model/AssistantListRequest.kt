/*
 * Serializable request whose single optional placeholder string defaults to null.
 */
package com.sankuai.ng.rms.assistant.kmp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AssistantListRequest(val placeholder: String? = null)
