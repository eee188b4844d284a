/*
 * Serializable, mutable record of a page code, page name and entry type.
 */
package com.sankuai.ng.rms.assistant.kmp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EntryConfig(var pageCode: Int?, var pageName: String?, var entryType: Int?)
