/*
 * Wraps one nullable OrgDetailTO, so readers must check it for null before use.
 */
package com.sankuai.ngboss.baselibrary.runtime.model.bean

import android.support.annotation.Keep

@Keep
data class HqMerchantDetailTO(
        val orgDetailTO: OrgDetailTO?
)
