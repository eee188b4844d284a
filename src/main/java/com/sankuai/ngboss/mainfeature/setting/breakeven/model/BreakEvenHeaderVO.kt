/*
 * Mutable holder for break-even header state: suggested and saved configs, expense category lists,
 * the user's rate input and recommended-rate flags.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model

class BreakEvenHeaderVO {
    var suggestBreakEvenConfig: SuggestBreakEvenConfig? = null
    var breakEvenConfig: BreakEvenConfig? = null
    /**
     * Both lists start empty and are non-null, so callers can iterate without null checks.
     */
    var bookExpenseList: List<BreakEvenIncomeExpenseCategory> = ArrayList()
    var allBookExpenseList: List<BreakEvenIncomeExpenseCategory> = ArrayList()
    // 用户输入的比例
    var inputRate: String? = null
    // 是否允许使用推荐费率
    var recommendEnabled: Boolean = true
    // 当前是否正处于推荐费率的状态
    var recommendSelected: Boolean = true
    var manualSize: Int? = 0
}
