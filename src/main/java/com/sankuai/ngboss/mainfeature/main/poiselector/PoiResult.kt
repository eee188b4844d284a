/*
 * Pairs a string value, empty by default, with an optional integer list, null by default.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector

import android.support.annotation.Keep

@Keep
data class PoiResult(
    val value: String = "",
    val selectedPoiList: List<Int>? = null
)
