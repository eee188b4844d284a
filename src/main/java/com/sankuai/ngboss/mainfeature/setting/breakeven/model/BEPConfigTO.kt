/*
 * Groups the suggested and current break-even settings with their income and expense categories
 * and expense entries. Each part defaults to null.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model

import android.support.annotation.Keep

@Keep
data class BEPConfigTO(
    var suggestBreakEvenConfig: SuggestBreakEvenConfig? = null,
    var breakEvenConfig: BreakEvenConfig? = null,
    var breakEvenIncomeExpenseCategories: List<BreakEvenIncomeExpenseCategory>? = null,
    var breakEvenExpense: List<BreakEvenExpense>? = null
)
