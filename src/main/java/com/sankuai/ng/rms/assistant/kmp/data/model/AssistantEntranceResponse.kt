/*
 * Serializable response holding two optional visibility flags; any flag absent from the payload
 * stays null.
 */
package com.sankuai.ng.rms.assistant.kmp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AssistantEntranceResponse(
    var isEntranceVisible: Boolean? = null,
    var isTopBannerVisible: Boolean? = null
)
