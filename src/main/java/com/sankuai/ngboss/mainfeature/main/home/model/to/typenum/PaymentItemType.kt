/*
 * Assigns each row of the payment card a fixed item code, from 1878 to 1882.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum

/**
 * 打款卡片的item type
 */
enum class PaymentItemType(val code: Int) {
    RECENT_PAYMENT(1878),
    SETTLEMENT_TIME(1879),
    NEXT_PAYMENT_TIME(1880),
    PAYMENT_DETAILS(1881),
    RECENT_PAYMENT_TEXT(1882)
}
