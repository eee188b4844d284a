/*
 * Converts an integer amount to a Double by dividing, rounded half-up to two decimals.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 整数相除，保留两位小数
 */
fun divideRounded(num: Int, divisor: Int = 100): Double {
    // Example: 1235 with divisor 1000 gives 1.24; a zero divisor throws ArithmeticException.
    return BigDecimal(num).divide(
        BigDecimal(divisor),
        2,
        RoundingMode.HALF_UP
    ).setScale(
        2,
        RoundingMode.HALF_UP
    ).toDouble()
}
