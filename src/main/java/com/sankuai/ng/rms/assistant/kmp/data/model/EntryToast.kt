/*
 * Serializable toast record; every field is nullable, and promptFrequency and pageCode default to
 * null.
 */
package com.sankuai.ng.rms.assistant.kmp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EntryToast(var id: Long?, var title: String?, var msg: String?, var from: String?, var chatGlobalExtra : String?, var promptFrequency : Int? = null, var pageCode : Int? = null)
