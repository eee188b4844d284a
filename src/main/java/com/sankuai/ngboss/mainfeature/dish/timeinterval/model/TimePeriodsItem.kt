/*
 * Holds a daily sale window as begin and end time strings and passes them to TimeRange unchanged,
 * with null shown as empty text.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.TimeRange

@Keep
data class TimePeriodsItem(var saleEndTime: String? = "", var saleBeginTime: String? = "") : TimeRange {

    override fun getStartText(): String {
        return saleBeginTime ?: ""
    }

    override fun getEndText(): String {
        return saleEndTime ?: ""
    }
}
