/*
 * Extension functions that turn a DayBookSummary into display text: a month and day label with a
 * relative-day or weekday suffix, and the income and expense totals with thousands separators.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import com.sankuai.ng.commonutils.DateUtils
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils

fun DayBookSummary.formatDateLabel(): String {
    val dayLabel = when {
        DateUtils.isToday(dateWeek) -> "今天"
        // If dateWeek plus 86400000 ms (24 hours) is today, dateWeek falls on yesterday.
        DateUtils.isToday(dateWeek + 86400000) -> "昨天"
        else -> "星期${when (DateUtils.getDayOfWeek(dateWeek)) {
            1 -> "日"
            2 -> "一"
            3 -> "二"
            4 -> "三"
            5 -> "四"
            6 -> "五"
            7 -> "六"
            else -> ""
        }}"
    }
    // The month value is shown plus one, then the day of month, a space and the day label; for
    // example, a Thursday the 5th that is neither today nor yesterday ends in "5日 星期四".
    return "${DateUtils.getMonth(dateWeek) + 1}月${DateUtils.getDayOfMonth(dateWeek)}日 $dayLabel"
}

fun DayBookSummary.formatIncomeText(): String {
    return NgPriceUtils.formatWithThousandsSeparator(dayIncomeAmount)
}

fun DayBookSummary.formatExpensesText(): String {
    return NgPriceUtils.formatWithThousandsSeparator(dayExpensesAmount)
}
