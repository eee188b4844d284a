/*
 * Enumerates expiry and renewal reminder and popup kinds. Each constant carries a distinct integer
 * type code, 0 through 4, exposed by getType for comparison.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

/**
 * 到期与续费提醒类型.
 */
enum class RemindType(private val type: Int, private val description: String) {


    /** 商品到期提醒*/
    ITEM_EXPIRE_REMIND(0, "商品到期提醒"),

    /** 商品过期提醒*/
    ITEM_NEAR_EXPIRE_REMIND(1, "商品过期提醒"),

    /** 自动续费赠品计时提醒*/
    AUTO_RENEW_GIFT_TIMEKEEPING_REMIND(2, "自动续费赠品计时提醒"),

    /** 到期提醒与特惠通知*/
    EXPIRE_REMIND_DISCOUNTS_ADVICE(3, "到期提醒与特惠通知"),

    /** 自动续费开通即享特惠权益弹窗*/
    ENJOY_DISCOUNTS_EQUITY_IF_OPEN_AUTO_RENEW_POPUP(4, "自动续费开通即享特惠权益弹窗"),

    ;

    fun getType() = type

}
