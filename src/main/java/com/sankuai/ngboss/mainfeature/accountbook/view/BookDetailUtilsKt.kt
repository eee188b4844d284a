/*
 * Extension functions that turn raw BookDetailTO fields into the strings shown in list rows.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import com.sankuai.ng.commonutils.DateUtils
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO
import com.sankuai.ngboss.mainfeature.accountbook.model.isRefund
import com.sankuai.ngboss.mainfeature.accountbook.model.isSettlementIncome

fun BookDetailTO.getRuleName(): String {
    // A missing rule name becomes an empty string, so concatenation never prints "null".
    return bookRuleName ?: ""
}

fun BookDetailTO.getAmountText(): String {
    val amount = NgPriceUtils.formatWithThousandsSeparator(tradeOrderAmount)
    // Negative amounts keep the formatter's own sign.
    if (tradeOrderAmount < 0) {
        return amount
    }
    // A non-negative amount gets "+" only for settlement income that is not a refund; everything
    // else gets "-".
    return if (isSettlementIncome() && !isRefund()) {
        "+${amount}"
    } else {
        "-${amount}"
    }
}

fun BookDetailTO.getSignedAmountText(): String {
    val amount = NgPriceUtils.formatWithThousandsSeparator(tradeOrderAmount)
    // Direction 1 adds "+" to non-negative amounts. Other directions add "-" to non-negative
    // amounts, so zero is shown with a minus prefix.
    if (settlementDirection == 1) {
        return if (tradeOrderAmount >= 0) {
            "+$amount"
        } else {
            amount
        }
    } else if (tradeOrderAmount < 0) {
        return amount
    } else {
        return "-${amount}"
    }
}

fun BookDetailTO.getBusinessTimeText(): String {
    return DateUtils.formatMillis(businessOptTime, "")
}
