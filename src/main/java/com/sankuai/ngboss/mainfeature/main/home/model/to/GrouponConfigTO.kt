/*
 * Holds one groupon configuration entry; only tenantId and poiId are nullable, and the other four
 * fields are required.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class GrouponConfigTO(
    val tenantId: Long?,
    val poiId: Long?,
    val couponPlatform: String,
    val configType: Int,
    val configStatus: Int,
    val configContent: String,
)
