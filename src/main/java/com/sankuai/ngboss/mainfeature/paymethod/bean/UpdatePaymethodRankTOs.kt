/*
 * Wraps a list of rank updates so they travel together.
 */
package com.sankuai.ngboss.mainfeature.paymethod.bean

import android.support.annotation.Keep

@Keep
data class UpdatePaymethodRankTOs (
        val updateRankTOs: List<UpdatePaymethodRankTO>
)
