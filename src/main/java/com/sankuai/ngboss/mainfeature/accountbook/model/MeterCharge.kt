/*
 * Models a metered expense line in two variants: one derives usage from a new reading minus the
 * previous reading, and the other takes the entered value as the usage itself. The shared base
 * turns usage and unit price into a stored amount and a display amount. Each variant builds its
 * detail rows and copies inputs and results into a BookDetailTO through applyToBookDetail.
 * editMeter is mutable, and 0 is treated as no input, which blanks the edit text and the amount
 * text.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import java.math.BigDecimal
import java.math.RoundingMode

sealed class MeterCharge(
    val price: Int,
    val meterSwitchStatus: Int,
    val meterReadingSwitchStatus: Int,
    var editMeter: Int,
    var editable: Boolean = true
) {
    abstract fun isValidReading(reading: Int): Boolean

    abstract fun getUsedMeter(): Int

    abstract fun buildDetailItems(): List<ExpenseNode>

    abstract fun applyToBookDetail(bookDetailTO: BookDetailTO)

    abstract fun getInputHint(): String

    /**
     * editMeter 0 counts as no input, and the formatting helpers then return empty strings.
     */
    fun isMeterEditDisabled(): Boolean = editMeter == 0

    /**
     * Worked example: usage 250 at price 150 gives 37500 / 100 = 375. Dividing by 100 always gives
     * an exact quotient, and toLong drops any fraction, so 37550 / 100 = 375.5 becomes 375.
     */
    fun computeTradeAmount(): Long = BigDecimal(getUsedMeter())
        .multiply(BigDecimal(price))
        .divide(BigDecimal.valueOf(100))
        .toLong()

    protected fun formatUsedAmount() =
        if (isMeterEditDisabled()) "" else "%.2f元".format(computeUsedAmountDecimal())

    /**
     * Divides by 10_000 rather than 100 and keeps two decimals with HALF_UP. The same 250 × 150
     * therefore shows as 3.75元, while the stored amount is 375.
     */
    private fun computeUsedAmountDecimal(): BigDecimal = BigDecimal(getUsedMeter())
        .multiply(BigDecimal(price))
        .divide(BigDecimal.valueOf(10_000), 2, RoundingMode.HALF_UP)

    fun formatEditMeter() =
        if (isMeterEditDisabled()) "" else editMeter.divideRounded().toString()

    class LastReadingMeterCharge(
        price: Int,
        meterSwitchStatus: Int,
        meterReadingSwitchStatus: Int,
        editMeter: Int = 0,
        private val lastMeter: Int
    ) : MeterCharge(price, meterSwitchStatus, meterReadingSwitchStatus, editMeter) {

        // 0 is accepted as cleared input, and any other reading must exceed lastMeter. For
        // example, with lastMeter 1000, a reading of 1000 is rejected and 1001 passes.
        override fun isValidReading(reading: Int): Boolean {
            return reading == 0 || reading > lastMeter
        }

        // Example: lastMeter 1000 and editMeter 1250 give usage 250. editMeter 0 gives 0 rather
        // than -1000.
        override fun getUsedMeter(): Int {
            return if (isMeterEditDisabled()) 0 else editMeter - lastMeter
        }

        private fun formatUsedMeter(): String {
            val usedMeter = getUsedMeter()
            // Zero usage is shown as a blank rather than as 0.
            return if (usedMeter == 0) "" else usedMeter.divideRounded().toString()
        }

        override fun buildDetailItems(): List<ExpenseNode> = listOf(
            ExpenseNode("用量", formatUsedMeter()),
            ExpenseNode("上次读数", lastMeter.divideRounded().toString()),
            ExpenseNode("单价", "${price.divideRounded()}元"),
            ExpenseNode("金额", formatUsedAmount())
        )

        // Writes both readings together with the derived usage and amount, so the record holds the
        // inputs and the results of the same calculation. The fixed variant does the same but does
        // not set lastReadingMeter.
        override fun applyToBookDetail(bookDetailTO: BookDetailTO) {
            bookDetailTO.meterSwitchStatus = meterSwitchStatus
            bookDetailTO.meterReadingSwitchStatus = meterReadingSwitchStatus
            bookDetailTO.currentReadingMeter = editMeter
            bookDetailTO.lastReadingMeter = lastMeter
            bookDetailTO.price = price
            bookDetailTO.meter = getUsedMeter()
            bookDetailTO.tradeOrderAmount = computeTradeAmount()
        }

        override fun getInputHint(): String {
            return "请输入读数"
        }
    }

    class FixedMeterCharge(price: Int, meterSwitchStatus: Int, meterReadingSwitchStatus: Int, editMeter: Int = 0) :
        MeterCharge(price, meterSwitchStatus, meterReadingSwitchStatus, editMeter) {
        /**
         * Every value is accepted because usage is entered directly, with no earlier reading to
         * compare against.
         */
        override fun isValidReading(reading: Int): Boolean {
            return true
        }

        /**
         * Usage equals the input, so editMeter 0 already yields zero usage and a blank amount.
         */
        override fun getUsedMeter(): Int {
            return editMeter
        }

        /**
         * Only the price and amount rows are shown; there is no usage or last-reading row.
         */
        override fun buildDetailItems(): List<ExpenseNode> = listOf(
            ExpenseNode("单价", "${price.divideRounded()}元"),
            ExpenseNode("金额", formatUsedAmount())
        )

        override fun applyToBookDetail(bookDetailTO: BookDetailTO) {
            bookDetailTO.meterSwitchStatus = meterSwitchStatus
            bookDetailTO.meterReadingSwitchStatus = meterReadingSwitchStatus
            bookDetailTO.currentReadingMeter = editMeter
            bookDetailTO.price = price
            bookDetailTO.meter = getUsedMeter()
            bookDetailTO.tradeOrderAmount = computeTradeAmount()
        }

        override fun getInputHint(): String {
            return "请输入用量"
        }
    }
}
