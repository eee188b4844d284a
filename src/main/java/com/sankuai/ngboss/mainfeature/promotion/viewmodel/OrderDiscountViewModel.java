/*
 * Gives callers the order-discount rule of the current campaign. The view model keeps no
 * order-discount state of its own.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;

import org.jetbrains.annotations.NotNull;

public final class OrderDiscountViewModel extends PromotionViewModel {
    @NotNull
    public final OrderDiscountRuleTO getOrderDiscountRule() {
    return this.getCurrentCampaign().getOrderDiscountRuleTO();
 }
}
