/*
 * Pairs a non-null integer code with a non-null name.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class TimePeriodTO(
    val code: Int,
    val name: String
)
