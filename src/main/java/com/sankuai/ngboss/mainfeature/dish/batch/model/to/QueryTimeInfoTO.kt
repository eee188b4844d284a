/*
 * Mutable query input; defaults are an empty id list, 1 and 0.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

@Keep
data class QueryTimeInfoTO(
    var spuIds: List<Long> = ArrayList(),
    var priceSyncStrategy: Long = 1,
    var menuStatus: Int = 0
)
