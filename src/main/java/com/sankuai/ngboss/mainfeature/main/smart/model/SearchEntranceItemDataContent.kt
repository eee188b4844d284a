/*
 * Pairs a nullable content string with a nullable dataVersion; only content is read when building
 * display strings.
 */
package com.sankuai.ngboss.mainfeature.main.smart.model

import android.support.annotation.Keep

@Keep
data class SearchEntranceItemDataContent(
    val content: String?,
    val dataVersion: String?
)
