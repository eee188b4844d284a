/*
 * Checks and extends the tiered rules of an order discount campaign, where each tier pairs a
 * spending threshold with a discount rate. `checkRules` is the strict gate used before `addRule`
 * appends a blank tier. `validateAllRules` is a looser final pass that skips tiers reported as
 * empty. Both reject a tier missing one of its two values and a threshold outside the numeric
 * bounds. Both reject two tiers with the same threshold or the same rate, reporting the first
 * failure through `postMessage`. Every method reads and edits the rule object owned by the current
 * campaign, so changes here are visible to anything else holding that campaign.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountRuleTO;

import java.util.function.Function;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import unnamed.Analytics3;

/**
 * 订单满折 视图模型
 */
public final class OrderFullDiscountViewModel extends PromotionViewModel {

    /**
     * Unlike `validateAllRules`, no tier is exempt: a fully blank tier fails with the "current
     * rule" message, and a half-filled one fails with the incomplete-tier warning. Returns on the
     * first failure, so at most one message is posted per call.
     */
    private final boolean checkRules() {
        for (OrderFullDiscountElementRuleTO ruleTO : getOrderFullDiscountRuleTO().getElementRuleList()) {
            if (ruleTO.getThreshold() == null && ruleTO.getDiscountRate() == null) {
                postMessage(ResourceUtils.getString(StringRes3.ng_promotion_current_rule));
                return false;
            }
            if (ruleTO.getThreshold() == null || ruleTO.getDiscountRate() == null) {
                postMessage(ResourceUtils.getString(StringRes3.ng_promotion_full_free_warning));
                return false;
            } else if ((ruleTO.getThreshold() != null ? ruleTO.getThreshold() : 0) < 1.0 || (ruleTO.getThreshold() != null ? ruleTO.getThreshold() : 0) > 99999999.99) {
                postMessage("请输入0.01-999999.99之间数字");
                return false;
            }
        }

        // The loop above has rejected any null threshold, which matters because `groupingBy`
        // cannot take a null key; the key count is the number of distinct thresholds, e.g.
        // thresholds 100, 100, 200 give 2 keys against 3 tiers, so the check below fails.
        int size = getOrderFullDiscountRuleTO().getElementRuleList().stream().map(OrderFullDiscountElementRuleTO::getThreshold).collect(Collectors.toList()).stream()
                .collect(Collectors.groupingBy(Function.identity(), Collectors.toList())).keySet().size();
        if (getOrderFullDiscountRuleTO().getElementRuleList().size() > size) {
            Analytics3.trackView("b_eco_0k3gchbs_mv", "c_eco_2mc24wmb");
            postMessage("同一满额金额，只能设置一个折扣，请修改");
            return false;
        }

        // Same distinct-count trick for rates: rates 8.5, 8.5 on thresholds 100 and 200 give one
        // key for two tiers and trigger the duplicate-rate message.
        int size2 = getOrderFullDiscountRuleTO().getElementRuleList().stream().map(OrderFullDiscountElementRuleTO::getDiscountRate).collect(Collectors.toList()).stream()
                .collect(Collectors.groupingBy(Function.identity(), Collectors.toList())).keySet().size();

        if (getOrderFullDiscountRuleTO().getElementRuleList().size() > size2) {
            Analytics3.trackView("b_eco_hxfqgrf2_mv", "c_eco_2mc24wmb");
            postMessage("不同满额金额，存在相同的折扣率，请修改");
            return false;
        }

        return true;
    }

    /**
     * Validation runs before the size cap, so an invalid list reports its validation error rather
     * than the limit. A list that already holds 10 tiers gets no 11th. The new tier starts blank,
     * and `checkRules` rejects blank tiers, so another add is refused until that tier is filled
     * in.
     */
    public final void addRule() {
        if (!checkRules()) return;

        if (getOrderFullDiscountRuleTO().getElementRuleList().size() >= 10) {
            postMessage(ResourceUtils.getString(StringRes3.ng_promotion_max_rules));
            return;
        }

        getOrderFullDiscountRuleTO().getElementRuleList().add(new OrderFullDiscountElementRuleTO());
        notifyCampaignChanged();
    }

    /**
     * Meant as the final pass: blank tiers are tolerated as long as at least one tier has a value.
     * An empty list also makes `allMatch` return true and is rejected with the same message.
     */
    public final boolean validateAllRules() {
        // true when there is no rule at all or every rule is empty
        boolean allEmpty = getOrderFullDiscountRuleTO().getElementRuleList().stream()
                .allMatch(r -> r.getThreshold() == null && r.getDiscountRate() == null);
        if (allEmpty) {
            postMessage(ResourceUtils.getString(StringRes3.ng_promotion_current_rule));
            return false;
        }

        for (OrderFullDiscountElementRuleTO ruleTO : getOrderFullDiscountRuleTO().getElementRuleList()) {
            if (ruleTO.isEmptyRule()){
                continue;
            }
            if (ruleTO.getThreshold() == null || ruleTO.getDiscountRate() == null) {
                postMessage(ResourceUtils.getString(StringRes3.ng_promotion_full_free_warning));
                return false;
            } else if ((ruleTO.getThreshold() != null ? ruleTO.getThreshold() : 0) < 1.0 || (ruleTO.getThreshold() != null ? ruleTO.getThreshold() : 0) > 99999999.99) {
                postMessage("请输入0.01-999999.99之间数字");
                return false;
            }
        }

        // empty rules may still be in the list, so they are left out of the counts
        long filled = getOrderFullDiscountRuleTO().getElementRuleList().stream().filter(r -> !r.isEmptyRule()).count();
        // `distinct()` accepts nulls, unlike `groupingBy`, and the filtered list is compared
        // against `filled` rather than the full list size, so blank tiers neither count as
        // duplicates nor inflate the total.
        int size = (int) getOrderFullDiscountRuleTO().getElementRuleList().stream().filter(r -> !r.isEmptyRule()).map(OrderFullDiscountElementRuleTO::getThreshold)
                .distinct().count();
        if (filled > size) {
            Analytics3.trackView("b_eco_0k3gchbs_mv", "c_eco_2mc24wmb");
            postMessage("同一满额金额，只能设置一个折扣，请修改");
            return false;
        }

        int size2 = (int) getOrderFullDiscountRuleTO().getElementRuleList().stream().filter(r -> !r.isEmptyRule()).map(OrderFullDiscountElementRuleTO::getDiscountRate)
                .distinct().count();

        if (filled > size2) {
            Analytics3.trackView("b_eco_hxfqgrf2_mv", "c_eco_2mc24wmb");
            postMessage("不同满额金额，存在相同的折扣率，请修改");
            return false;
        }

        return true;
    }

    @NotNull
    public final OrderFullDiscountRuleTO getOrderFullDiscountRuleTO() {
        return getCurrentCampaign().getOrderFullDiscountRuleTO();
    }
}
