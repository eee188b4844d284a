/*
 * Holds ten nullable Int flags in one mutable data class, so any flag can be absent. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.sankuai.ngboss.mainfeature.paymethod.model

import android.support.annotation.Keep

@Keep
data class IncomeRule(
    var incomeFlag: Int?,
    var storeIncomeFlag: Int?,
    var givenIncomeFlag: Int?,
    var integralIncomeFlag: Int?,
    var incomeCanInvoiceFlag: Int?,
    var couponDiscountIncomeFlag: Int?,
    var wmRealIncomeExpecteFlag: Int?,
    var wmPlatformServiceFeeFlag: Int?,
    var wmPartRefundFlag: Int?,
    var wmOtherPayFlag: Int?
      )
