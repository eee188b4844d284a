/*
 * Lets two BigDecimal values be multiplied with * by delegating to multiply.
 */
package unnamed

operator fun java.math.BigDecimal.times(multiplicand: java.math.BigDecimal): java.math.BigDecimal =
    this.multiply(multiplicand)
