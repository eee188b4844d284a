/*
 * Mutable sale-time record; dates default to 0 and saleWeek to empty, while its three lists lack
 * defaults and must be given.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

@Keep
data class MultiSaleTime(
        var saleEndDate:Long?=0,
        var saleBeginDate:Long?=0,
        var timePeriods:MutableList<TimePeriodsItem>?,
        var saleWeek :String? = "",
        var excludePeriods:MutableList<SpecialTime>?,
        var forceEffectPeriods:MutableList<SpecialTime>?

)
