/*
 * Sale-time record where dates default to 0 and only saleBeginDate is mutable, while strings and
 * periods lack defaults and must be passed.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

@Keep
data class PoiSaleTime(
        var saleBeginDate:Long?=0,
        val saleEndDate:Long?=0,
        val saleTimeStr:String?,
        val saleWeekStr:String?,
        val saleBeginTime:String?,
        val saleEndTime:String?,
        val saleWeek:String?,
        val timePeriods:List<TimePeriodsTO>?
)
