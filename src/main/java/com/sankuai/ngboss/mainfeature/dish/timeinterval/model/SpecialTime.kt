/*
 * Stores a date span as nullable epoch-millisecond bounds and renders each bound as yyyy/MM/dd
 * text for TimeRange; a null bound renders as empty text.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

import java.text.SimpleDateFormat

import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.TimeRange

@Keep
data class SpecialTime(var beginDate: Long? = 0L, var endDate: Long? = 0L) : TimeRange {

    override fun getStartText(): String {
            val formatter = SimpleDateFormat(TimeMenuDetailTO.DATE_FORM)
        val begin = beginDate ?: return ""
        return formatter.format(begin)
    }

    override fun getEndText(): String {
        val formatter = SimpleDateFormat(TimeMenuDetailTO.DATE_FORM)
        val end = endDate ?: return ""
        // An end of -1 marks a span with no end date, so a fixed label replaces the formatted
        // date.
        return if (end == -1L) "不限日期" else formatter.format(end)
    }
}
