/*
 * Read-only, nullable fields without defaults, grouping a name, spuId, type and Sku list.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

@Keep
data class PoiSpuTO(
        val name:String?,
        val spuId:Long?,
        val type:Int?,
        val skus:List<Sku>?

)
