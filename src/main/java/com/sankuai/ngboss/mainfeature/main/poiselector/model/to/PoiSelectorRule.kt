/*
 * Holds a nullable list of string-to-string maps and nullable pagination, so callers must check
 * both.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector.model.to

import android.support.annotation.Keep

@Keep
data class PoiSelectorRule(
    val poiList: List<Map<String, String>>?,
    val pagination: Page?
)
