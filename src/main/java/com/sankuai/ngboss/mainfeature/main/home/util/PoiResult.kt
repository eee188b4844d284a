/*
 * Bundles a string value with optional selected ids, rule map and ExtraInfo, compared by value as
 * a data class.
 */
package com.sankuai.ngboss.mainfeature.main.home.util

data class PoiResult(
    val value: String = "",
    val selectedPoiList: List<Int>? = null,
    val selectedRules: Map<String, List<Any>>? = null,
    val extraInfo: ExtraInfo?
)
