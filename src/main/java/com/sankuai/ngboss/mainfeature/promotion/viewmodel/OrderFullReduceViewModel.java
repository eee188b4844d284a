/*
 * Holds the tiered rules of an order reduction campaign, read from and written to the current
 * campaign's rule object. `filterValidElementRules` drops any tier that does not report all of its
 * values as filled. `setElementRules` replaces the whole tier list.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceRuleTO;

import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import unnamed.CollectionUtils5;

/**
 * 订单满减 视图模型
 */
public final class OrderFullReduceViewModel extends PromotionViewModel {

    public final void filterValidElementRules() {
        // Builds a new list instead of removing in place, so any list previously obtained from the
        // rule object keeps the tiers that were dropped.
        getOrderFullReduceRuleTO().setElementRuleList(CollectionUtils5.toMutableList(
                getOrderFullReduceRuleTO().getElementRuleList()
                        .stream()
                        .filter(OrderFullReduceElementRuleTO::isAllNotEmpty)
                        .collect(Collectors.toList())));
    }

    @NotNull
    public final OrderFullReduceRuleTO getOrderFullReduceRuleTO() {
        return getCurrentCampaign().getOrderFullReduceRuleTO();
    }

    /**
     * Stores the caller's list as the rule's tier list; later edits to that list through either
     * reference are shared.
     */
    public final void setElementRules(@NotNull List<OrderFullReduceElementRuleTO> ruleItems) {
        getCurrentCampaign().getOrderFullReduceRuleTO().setElementRuleList(ruleItems);
    }
}
