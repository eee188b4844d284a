/*
 * Adds the * operator for BigDecimal; the product's scale is the sum of both operands' scales.
 */
package com.sankuai.ng.kmp.common.math

import java.math.BigDecimal

operator fun BigDecimal.times(multiplicand: BigDecimal): BigDecimal = this.multiply(multiplicand)
