/*
 * Holds one replaceable GoodsBuySingleFreeRuleTO; two instances compare equal exactly when their
 * rule objects do.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import android.support.annotation.Keep

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO

@Keep
data class GoodsBuySingleFreeRuleTypeVO(
    var goodsBuySingleFreeRuleTO: GoodsBuySingleFreeRuleTO
)
