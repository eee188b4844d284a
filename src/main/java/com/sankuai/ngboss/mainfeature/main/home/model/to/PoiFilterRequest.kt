/*
 * Pairs a filter string with an integer id list; neither is nullable.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class PoiFilterRequest constructor(val filterValues: String, val poiList: List<Int>)
