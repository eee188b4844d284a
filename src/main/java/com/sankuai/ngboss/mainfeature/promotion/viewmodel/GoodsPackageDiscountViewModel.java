/*
 * Edits the quantity-tiered package discount stored on the current campaign. Each tier is a
 * purchase threshold plus a discount rate. buildRuleItems flattens the rule into an ordered list
 * of mixed item types for an adapter. There are two validators: validateElementRules is strict and
 * runs before addRule, and validateRulesSkipEmpty tolerates blank tiers. Every edit changes the
 * rule object read fresh from getCurrentCampaign; addRule and removeDish then call
 * notifyCampaignChanged.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FullReduceRuleAdapter;
import unnamed.Analytics3;
import kotlin.collections.CollectionsKt;
import unnamed.DiscountRuleAdapter;
import unnamed.DishRuleType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.PromotionDishUnEffectiveItem;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem;

public final class GoodsPackageDiscountViewModel extends GoodsPackageViewModel {
    @Override
    @NotNull
    public List<Object> buildRuleItems(@Nullable StoreCampaignTO campaignTO) {
        List list = new ArrayList();
        GoodsPackageDiscountRuleTO rule = this.getGoodsPackageDiscountRule();
        if (campaignTO != null) {
            list.add(campaignTO);
            list.add(new DishRuleType(rule.getSameGoodsDiscount(), "例如：购买某一指定活动菜品，3份及以上，3份活动菜品打8折", "例如：购买任意3份及以上指定活动菜品，3份活动菜品打8折"));
            int pos = 0;

            // pos is each tier's index, passed to its DiscountRuleItem. The negative check guards
            // against int overflow on a huge iteration.
            for (Iterator<GoodsPackageDiscountElementRuleTO> iterator = rule.getElementRuleList().iterator(); iterator.hasNext(); ++pos) {
                GoodsPackageDiscountElementRuleTO element = iterator.next();
                if (pos < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                // The value is the same on every pass: true only when there is more than one tier.
                boolean hasMultipleRules = rule.getElementRuleList().size() > 1;
                list.add(new DiscountRuleAdapter.DiscountRuleItem(element, hasMultipleRules, pos));
            }

            list.add(new FullReduceRuleAdapter.RuleItem("+ 添加下一个规则"));
            // The header count is the number of dishes that resolve, for example 3 resolved dishes
            // gives a count of 3 in the title.
            List dishes = this.getDishAndComboList(rule.getSkuList(), rule.getComboList());
            list.add(new GoodsHeaderItem("活动菜品(" + dishes.size() + ')', true, "添加", "", false));
            // The notice replaces the dish list when none of the rule's dishes resolve but
            // dishCount is non-zero.
            if (dishes.isEmpty() && rule.getDishCount() != 0) {
                PromotionDishUnEffectiveItem unEffectiveItem = new PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员");
                list.add(unEffectiveItem);
            } else {
                list.addAll(dishes);
            }
        }

        return list;
    }

    @Override
    public void setSelectedIds(@NotNull List<Long> skuIdList, @NotNull List<Long> comboIdList) {
        this.getGoodsPackageDiscountRule().setSkuIdList(skuIdList);
        this.getGoodsPackageDiscountRule().setComboIdList(comboIdList);
    }

    /**
     * Stops at the first failing tier. If both fields are null it posts the current-rule message;
     * if only one is null it posts the incomplete message; if the threshold is outside 1..99999 it
     * posts the range message. It then checks for duplicate thresholds.
     */
    public final boolean validateElementRules() {
        for (GoodsPackageDiscountElementRuleTO rule : this.getGoodsPackageDiscountRule().getElementRuleList()) {
            if (rule.getThreshold() == null && rule.getDiscountRate() == null) {
                this.postMessage(ResourceUtils.getString(R.string.ng_promotion_current_rule));
                return false;
            }

            if (rule.getThreshold() == null || rule.getDiscountRate() == null) {
                this.postMessage(ResourceUtils.getString(R.string.ng_promotion_full_free_warning));
                return false;
            }

            Integer threshold = rule.getThreshold();
            // The threshold is widened and compared with 1L. For example, 0 and 100000 fail, while
            // 5 reaches continue and passes.
            if ((threshold != null ? threshold : 0) >= 1L) {
                threshold = rule.getThreshold();
                if ((threshold != null ? threshold : 0) <= 99999) {
                    continue;
                }
            }

            this.postMessage("请输入1-99999之间数字");
            return false;
        }

        List<GoodsPackageDiscountElementRuleTO> elementRuleList = this.getGoodsPackageDiscountRule().getElementRuleList();
        List<Integer> thresholds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elementRuleList, 10));
        for (GoodsPackageDiscountElementRuleTO rule : elementRuleList) {
            thresholds.add(rule.getThreshold());
        }

        // group by threshold to detect duplicate purchase quantities
        Map<Integer, List<Integer>> thresholdGroups = new LinkedHashMap<>();
        for (Integer threshold : thresholds) {
            List<Integer> group = thresholdGroups.get(threshold);
            if (group == null) {
                group = new ArrayList<>();
                thresholdGroups.put(threshold, group);
            }

            group.add(threshold);
        }

        int distinctCount = thresholdGroups.keySet().size();
        if (this.getGoodsPackageDiscountRule().getElementRuleList().size() > distinctCount) {
            Analytics3.logView("b_eco_qobfw7ca_mv", "c_eco_eflu2auf");
            this.postMessage("同一购买数量只能设置一条满量折扣规则");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Save-time check. It fails only when every rule lacks both fields. Rules whose isEmptyRule is
     * true skip the field checks and the duplicate check.
     */
    public final boolean validateRulesSkipEmpty() {
        // at least one rule must have a threshold or a discount rate
        boolean allRulesEmpty = true;
        for (GoodsPackageDiscountElementRuleTO rule : this.getGoodsPackageDiscountRule().getElementRuleList()) {
            if (rule.getThreshold() != null || rule.getDiscountRate() != null) {
                allRulesEmpty = false;
                break;
            }
        }

        // An empty tier list leaves allRulesEmpty true, so it fails here as well.
        if (allRulesEmpty) {
            this.postMessage(ResourceUtils.getString(R.string.ng_promotion_current_rule));
            return false;
        } else {
            // Tiers with isEmptyRule true skip these field and range checks. Every other tier must
            // have both fields and a threshold in 1..99999.
            for (GoodsPackageDiscountElementRuleTO rule : this.getGoodsPackageDiscountRule().getElementRuleList()) {
                if (!rule.isEmptyRule()) {
                    if (rule.getThreshold() == null || rule.getDiscountRate() == null) {
                        this.postMessage(ResourceUtils.getString(R.string.ng_promotion_full_free_warning));
                        return false;
                    }

                    Integer threshold = rule.getThreshold();
                    if ((threshold != null ? threshold : 0) >= 1L) {
                        threshold = rule.getThreshold();
                        if ((threshold != null ? threshold : 0) <= 99999) {
                            continue;
                        }
                    }

                    this.postMessage("请输入1-99999之间数字");
                    return false;
                }
            }

            List<GoodsPackageDiscountElementRuleTO> elementRuleList = this.getGoodsPackageDiscountRule().getElementRuleList();
            List<Integer> thresholds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elementRuleList, 10));
            for (GoodsPackageDiscountElementRuleTO rule : elementRuleList) {
                if (!rule.isEmptyRule()) {
                    thresholds.add(rule.getThreshold());
                }
            }

            Map<Integer, List<Integer>> thresholdGroups = new LinkedHashMap<>();
            for (Integer threshold : thresholds) {
                List<Integer> group = thresholdGroups.get(threshold);
                if (group == null) {
                    group = new ArrayList<>();
                    thresholdGroups.put(threshold, group);
                }

                group.add(threshold);
            }

            int distinctCount = thresholdGroups.keySet().size();
            // This compares against the count of non-empty thresholds rather than all tiers, so
            // blank tiers never count as duplicates.
            if (thresholds.size() > distinctCount) {
                this.postMessage("同一购买数量只能设置一条满量折扣规则");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Logs a click, then needs the strict check to pass. At 10 or more tiers it posts the
     * max-rules message; otherwise it appends one blank tier.
     */
    @Override
    public void addRule() {
        Analytics3.clickEvent("b_eco_rklprnrq_mc", "c_eco_eflu2auf");
        if (!this.validateElementRules()) {
            return;
        }

        if (this.getGoodsPackageDiscountRule().getElementRuleList().size() >= 10) {
            this.postMessage(ResourceUtils.getString(R.string.ng_promotion_max_rules));
        } else {
            this.getGoodsPackageDiscountRule().getElementRuleList().add(new GoodsPackageDiscountElementRuleTO());
            this.notifyCampaignChanged();
        }
    }

    /**
     * A null type or any type other than combo is removed from the SKU id list; combos are removed
     * from the combo id list. The boxed Long makes remove(Object) run, and a null list is left
     * alone.
     */
    @Override
    public void removeDish(@NotNull DishExtensionInfoTO dish) {
        Integer dishType = dish.getDishType();
        int comboType = DishType.COMBO.getType();
        if (dishType == null || dishType != comboType) {
            List<Long> skuIdList = this.getGoodsPackageDiscountRule().getSkuIdList();
            if (skuIdList != null) {
                skuIdList.remove(Long.valueOf(dish.getId()));
            }
        } else {
            List<Long> comboIdList = this.getGoodsPackageDiscountRule().getComboIdList();
            if (comboIdList != null) {
                comboIdList.remove(Long.valueOf(dish.getId()));
            }
        }

        this.notifyCampaignChanged();
    }

    @Override
    public void setSameGoodsDiscount(boolean sameGoodsDiscount) {
        this.getGoodsPackageDiscountRule().setSameGoodsDiscount(sameGoodsDiscount);
    }

    /**
     * Read fresh from the current campaign on each call, so every edit here lands on that
     * campaign's rule object.
     */
    @NotNull
    public final GoodsPackageDiscountRuleTO getGoodsPackageDiscountRule() {
        return this.getCurrentCampaign().getGoodsPackageDiscountRuleTO();
    }

    @Override
    @NotNull
    public List<Long> getComboIds() {
        return this.getCurrentCampaign().getGoodsPackageDiscountRuleTO().getComboList();
    }

    /**
     * Uses the same getDishAndComboList lookup that buildRuleItems shows under the dish header.
     */
    @Override
    @NotNull
    public List<DishExtensionInfoTO> getSelectedDishes() {
        return this.getDishAndComboList(this.getCurrentCampaign().getGoodsPackageDiscountRuleTO().getSkuList(), this.getCurrentCampaign().getGoodsPackageDiscountRuleTO().getComboList());
    }

    @Override
    @NotNull
    public List<Long> getSkuIds() {
        return this.getCurrentCampaign().getGoodsPackageDiscountRuleTO().getSkuList();
    }
}
