/*
 * Wraps exactly one non-null LoanTotalMoneyVO and has no other fields.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

@Keep
data class LoanTotalMoneyTO(
        val loanTotalMoneyVO:LoanTotalMoneyVO
)
