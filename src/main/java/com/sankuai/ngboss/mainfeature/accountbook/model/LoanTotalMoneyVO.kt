/*
 * Holds four read-only loan totals as nullable Long values.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

/**
 * Any total may be null, so readers must handle a missing value.
 */
@Keep
data class LoanTotalMoneyVO(
        //    借入未还总金额
        val borrowMoney:Long?,

        //借出未收总金额
        val lendMoney:Long?,

//        已还欠款总金额
        val repayDebtMoney:Long?,

//        已收欠款总金额
        val collectDebtMoney:Long?

)
