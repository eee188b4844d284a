/*
 * Holds one menu record as a data class whose properties are all nullable and default to null, so
 * a partly filled record can still be built.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

@Keep
data class MenuTO(
        val brandId: Int? = null,
        val createdTime: Long? = null,
        val creator: Long? = null,
        val deleted: Any? = null,
        val menuEffectTime: Long? = null,
        val menuId: Long? = null,
        val modifiedTime: Long? = null,
        val modifier: Long? = null,
        val multiSaleTime: Long? = null,
        val name: String? = null,
        val poiSaleTimeType: Int? = null,
        val priceSyncStrategy: Any? = null,
        val publishType: Int? = null,
        val status: Int? = null,
        val type: Any? = null
)
