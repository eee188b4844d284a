/*
 * Reads a BookDetailTO's coded fields as booleans and display strings. Numeric codes become checks
 * such as income, refund or shared, nullable fields get defaults, and businessOptTime becomes a
 * Chinese date label. The helpers only read the receiver and the clock and change nothing.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import com.sankuai.ng.commonutils.DateUtils
import java.util.Calendar

fun BookDetailTO.getCategoryAndRuleName(): String {
    // Yields "A - B" only when both names are non-empty; otherwise it returns an empty string
    // rather than a partial label.
    return if (incomeExpenseCategoryName.isNotEmpty() && incomeExpenseRuleName.isNotEmpty()) {
        "$incomeExpenseCategoryName - $incomeExpenseRuleName"
    } else {
        ""
    }
}

// 判断与当前时间是否同一年
fun Long.isSameDay(): Boolean {
    // Compares only the formatted year of this timestamp with that of the device clock, so any two
    // times in the same year give true.
    return DateUtils.formatYear(this) == DateUtils.formatYear(System.currentTimeMillis())
}

fun BookDetailTO.isSettlementIncome(): Boolean {
    return settlementDirection == 1
}

fun BookDetailTO.isBookRuleMissing(): Boolean {
    // Either condition alone is enough: a rule id of 0, or a null or empty rule name.
    return bookRuleId == 0L || bookRuleName.isNullOrEmpty()
}

fun BookDetailTO.isCategoryOrRuleMissing(): Boolean {
    // Any one of the four checks marks the record as missing; for example, a valid category with
    // rule id 0 still returns true.
    return incomeExpenseCategoryId == 0L || incomeExpenseCategoryName.isEmpty() ||
            incomeExpenseRuleId == 0L || incomeExpenseRuleName.isEmpty()
}

fun BookDetailTO.isRefund(): Boolean {
    return refundType == 1
}

fun BookDetailTO.getCategoryUrl(): String? {
    return incomeExpenseCategoryUrl
}

/**
 * Builds a year prefix, month, day and day label. The label is 今天 for today, 昨天 when adding one
 * day lands on today, and otherwise the weekday name; an unmatched weekday leaves just 星期.
 */
fun BookDetailTO.formatBusinessDate(): String {
    // 加一天后为今天，即为昨天
    val day = if (DateUtils.isToday(businessOptTime)) "今天" else if (DateUtils.isToday(businessOptTime + 86400000)) "昨天" else {
        "星期" + when (DateUtils.getDayOfWeek(businessOptTime)) {
            Calendar.SUNDAY -> "日"
            Calendar.MONDAY -> "一"
            Calendar.TUESDAY -> "二"
            Calendar.WEDNESDAY -> "三"
            Calendar.THURSDAY -> "四"
            Calendar.FRIDAY -> "五"
            Calendar.SATURDAY -> "六"
            else -> ""
        }
    }
    // The year and 年 are prepended only when isSameDay is false for businessOptTime. The month
    // printed is DateUtils.getMonth plus one.
    return (if (businessOptTime.isSameDay()) "" else (DateUtils.formatYear(businessOptTime) + "年")) +
            (DateUtils.getMonth(businessOptTime) + 1) + "月" + DateUtils.getDayOfMonth(
        businessOptTime
    ) + "日 " + day
}

fun BookDetailTO.isIncomeBookkeeping(): Boolean {
    return bookkeepingType == 0
}

fun BookDetailTO.isShared(): Boolean {
    return shared == 1
}

fun BookDetailTO.getBusinessSystemFormNameOrDefault(): String {
    // Falls back to 收银 only when the name is null; an empty name is returned as it is.
    return businessSystemFormName ?: "收银"
}

fun BookDetailTO.isOutTime(): Boolean {
    // A null outTime counts as false.
    return outTime ?: false
}

fun BookDetailTO?.isAuditPassed(): Boolean {
    // Can be called on a null record, which gives false; a null auditStatus also gives false.
    return this != null && auditStatus != null && auditStatus == 1
}
