/*
 * Carries three Long amounts. Each defaults to zero and can be changed after construction.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

@Keep
data class AmountRespTO(
    var incomeAmount: Long = 0,
    var expensesAmount: Long = 0,
    var bookkeepingIncomeAmout: Long = 0
)
