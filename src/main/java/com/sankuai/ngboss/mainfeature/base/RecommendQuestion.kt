/*
 * Holds one recommended question as an immutable value whose fields are all nullable.
 */
package com.sankuai.ngboss.mainfeature.base

import android.support.annotation.Keep

/**
 * Keep stops code shrinkers from renaming or removing it.
 */
@Keep
data class RecommendQuestion (
        val rank: Int?,
        val url: String?,
        val name: String?,
        val id: Int?,
        val type: String?,
        val isTypicalQuestion: Boolean?
)
