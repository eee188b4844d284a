/*
 * Holds view and number formatting helpers. Fen prices become yuan text through NgPriceUtils, and
 * a missing price shows as an empty string or a dash depending on the helper. Thousandths values
 * become decimal text.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.view.View
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils

fun View.setViewVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun formatPrice(price: Long?): String {
    if (price == null) return ""
    // A null result from the utility also falls back to an empty string.
    return NgPriceUtils.formatFenAsYuan(price) ?: ""
}

fun formatPriceOrDash(price: Long?): String {
    if (price == null) return "—"
    return NgPriceUtils.formatFenAsYuan(price) ?: "—"
}

fun formatDoublePrice(price: Double?): String {
    if (price == null) return ""
    // Rounds half up to two places before trimming zeros, e.g. 12.345 becomes "12.35".
    return NgPriceUtils.trimTrailingZeros(java.math.BigDecimal.valueOf(price).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString())
}

private val THOUSAND_BD: java.math.BigDecimal = java.math.BigDecimal(1000)

// Value is in thousandths: whole units show no decimals, otherwise three, truncated
fun formatThousandths(value: Long?): String {
    if (value == null) return ""
    // e.g. 5000 gives "5", and 1234 gives "1.234".
    return if (value % 1000 == 0L) {
        java.math.BigDecimal(value).divide(THOUSAND_BD).setScale(0, java.math.RoundingMode.DOWN).toString()
    } else {
        java.math.BigDecimal(value).divide(THOUSAND_BD).setScale(3, java.math.RoundingMode.DOWN).toString()
    }
}
