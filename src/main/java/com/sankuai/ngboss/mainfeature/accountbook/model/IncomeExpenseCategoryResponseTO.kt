/*
 * Holds the expense and income category lists, each empty unless supplied.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

class IncomeExpenseCategoryResponseTO(
    var expense: List<IncomeExpenseCategoryTO> = ArrayList(),
    var income: List<IncomeExpenseCategoryTO> = ArrayList()
)
