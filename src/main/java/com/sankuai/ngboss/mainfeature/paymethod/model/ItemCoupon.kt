/*
 * Holds four non-null Long values in an immutable data class, compared field by field.
 */
package com.sankuai.ngboss.mainfeature.paymethod.model

import android.support.annotation.Keep

@Keep
data class ItemCoupon(
    val faceValue: Long,
    val income: Long,
    val skuId: Long,
    val comboId: Long
)
