/*
 * Serializable response with two nullable lists and three nullable Long values; since no field has
 * a default, decoding by default expects every key to be present, even if its value is null.
 */
package com.sankuai.ng.rms.assistant.kmp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AssistantListResponse(
    var entryToastList: List<EntryToast>?,
    var entryConfig: List<EntryConfig>?,
    var pagePauseCD: Long?,
    var questionCloseCD: Long?,
    var questionCloseOnScrollCD: Long?
)
