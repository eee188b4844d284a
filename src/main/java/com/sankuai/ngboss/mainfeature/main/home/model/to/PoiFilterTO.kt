/*
 * Holds an id list, a filter string and a PoiBaseInfoTO list, all non-null.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class PoiFilterTO(val poiList: List<Int>,
                  val filterValues: String,
                  val poiInfos: List<PoiBaseInfoTO>)
