/*
 * Wraps one gift rule together with the values FullFreeItemBinder shows beside it: index, the
 * repeatable flag, num and dishNum.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.fullfree

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO

data class OrderFullPresentElementRuleVO(
    val index:Int,
    val repeatable:Boolean,
    val num:Int,
    val dishNum:Int,
    val orderFullPresentElementRuleTO:OrderFullPresentElementRuleTO
) {

}
