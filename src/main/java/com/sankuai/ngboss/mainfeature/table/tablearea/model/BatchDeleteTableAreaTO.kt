/*
 * Pairs a mutable nullable poiId with a nullable list of integer area ids.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import android.support.annotation.Keep

@Keep
data class BatchDeleteTableAreaTO (
    var poiId: Long?,
    val areaIdList: List<Int>?
)
