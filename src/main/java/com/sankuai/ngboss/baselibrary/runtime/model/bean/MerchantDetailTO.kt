/*
 * Groups nullable Core, Operation and HqOrg records into one merchant detail value.
 */
package com.sankuai.ngboss.baselibrary.runtime.model.bean

import android.support.annotation.Keep

@Keep
data class MerchantDetailTO(
        val core: Core?,
        val operation: Operation?,
        val hqOrg: HqOrg?
)
