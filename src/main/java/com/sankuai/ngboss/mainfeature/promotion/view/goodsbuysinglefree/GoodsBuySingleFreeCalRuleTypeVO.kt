/*
 * Wraps a single GoodsBuySingleFreeRuleTO; @Keep stops shrinking tools from removing or renaming
 * the class.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import android.support.annotation.Keep

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO

@Keep
data class GoodsBuySingleFreeCalRuleTypeVO (
    var goodsBuySingleFreeRuleTO: GoodsBuySingleFreeRuleTO
)
