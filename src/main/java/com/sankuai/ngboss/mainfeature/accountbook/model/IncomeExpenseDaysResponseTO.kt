/*
 * Wraps the per-day amount list, which may be null rather than empty.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

class IncomeExpenseDaysResponseTO(
        var dayAmountVOs: List<IncomeExpenseDayTO>?
)
