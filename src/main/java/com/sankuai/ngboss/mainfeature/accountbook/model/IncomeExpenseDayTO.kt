/*
 * Holds one day's income, expense and bookkeeping income amounts, each defaulting to 0.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

class IncomeExpenseDayTO(
        var day: Long = 0,
        var dayIncomeAmount: Long = 0,
        var dayExpensesAmount: Long = 0,
        val bookkeepingIncomeAmout: Long = 0
)
