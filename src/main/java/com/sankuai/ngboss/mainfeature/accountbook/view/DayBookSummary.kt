/*
 * Holds one day's timestamp, its income and expense totals, which default to zero, and that day's
 * entries.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO

class DayBookSummary(val dateWeek: Long, val dayIncomeAmount: Long = 0, val dayExpensesAmount: Long = 0, var detailList: List<BookDetailTO> = ArrayList())
