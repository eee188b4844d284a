/*
 * Groups merchant number, store id, tenant id and organization type into one parameter object,
 * each optional and null by default.
 */
package com.sankuai.ngboss.mainfeature.msi.storeselector

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIMerchantValidateParams(
    val merchantNo: String? = null,

    /**
     * 门店id
     */
    val poiId: Long? = null,

    val tenantId: Long? = null,

    val orgType: Int? = null
)
