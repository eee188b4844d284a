/*
 * Holds one sale time period as nullable begin, end and display strings.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

@Keep
data class TimePeriodsTO(
        val saleBeginTime: String?,
        val saleEndTime: String?,
        val saleTimeStr: String?
)
