/*
 * Turns a campaign's goods-package reduce rule into the flat list of rows that a rule screen
 * shows, and edits that rule for the screen's actions. buildRuleItems reads the campaign passed to
 * it. setSelectedIds, addRule, removeRule, removeDish, setSameGoodsDiscount and the getters all
 * act on the campaign from getCurrentCampaign. addRule, removeRule and removeDish call
 * notifyCampaignChanged after a change. setSelectedIds and setSameGoodsDiscount write without
 * notifying, so the caller has to refresh on its own.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics3;
import unnamed.DishRuleType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.GoodsPackageReduceRule;
import unnamed.FullReduceRuleAdapter;
import unnamed.PromotionDishUnEffectiveItem;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class GoodsPackageReduceViewModel extends GoodsPackageViewModel {
   @Override
   @NotNull
   public List<Object> buildRuleItems(@Nullable StoreCampaignTO campaign) {
      List list = new ArrayList();
      if (campaign == null) {
         return list;
      } else {
         list.add(campaign);
         GoodsPackageReduceRuleTO reduceRule = campaign.getGoodsPackageReduceRule();
         if (reduceRule == null) {
            return list;
         } else {
            Boolean sameGoodsDiscount = reduceRule.getSameGoodsDiscount();
            // A missing flag counts as true, so the mode row defaults to the same-goods option.
            boolean isSameGoods = sameGoodsDiscount != null ? sameGoodsDiscount : true;
            list.add(new DishRuleType(isSameGoods, "例如：购买某一指定活动菜品3个，共减10元", "例如：购买任意3个指定活动菜品，共减10元"));
            List elementRuleList = reduceRule.getElementRuleList();
            if (elementRuleList != null) {
               int index = 0;
               for (Object item : elementRuleList) {
                  // Rule rows are numbered from 1, so three rules get positions 1, 2 and 3.
                  int position = index + 1;
                  // Stops the loop if the counter wraps negative, which only happens after more
                  // than Integer.MAX_VALUE elements.
                  if (index < 0) {
                     CollectionsKt.throwIndexOverflow();
                  }

                  GoodsPackageReduceElementRuleTO rule = (GoodsPackageReduceElementRuleTO)item;
                  GoodsPackageReduceRule ruleItem = new GoodsPackageReduceRule(position, rule);
                  List currentRules = reduceRule.getElementRuleList();
                  // A row is deletable only while two or more rules exist. With one rule, 1 > 1 is
                  // false, so the last rule can't be removed from the screen.
                  ruleItem.setDeletable((currentRules != null ? currentRules.size() : 0) > 1);
                  list.add(ruleItem);
                  index = position;
               }
            }

            list.add(new FullReduceRuleAdapter.RuleItem("+ 添加下一个规则"));
            List selectedDishes = this.getDishAndComboList(reduceRule.getSkuList(), reduceRule.getComboList());
            // The header count is the number of dishes resolved for this store, which can be lower
            // than the rule's own dish count.
            list.add(new GoodsHeaderItem("活动菜品(" + selectedDishes.size() + ')', true, "添加", "", false));
            // If no dishes resolve but the rule reports a non-zero dish count, the warning row
            // replaces the dish list. If the rule has no dishes at all, the section is simply left
            // empty.
            if (selectedDishes.isEmpty() && reduceRule.getDishCount() != 0) {
               list.add(new PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"));
            } else {
               list.addAll(selectedDishes);
            }

            return list;
         }
      }
   }

   @Override
   public void setSelectedIds(@NotNull List<Long> skuIdList, @NotNull List<Long> comboIdList) {
      Intrinsics.checkNotNullParameter(skuIdList, "skuIdList");
      Intrinsics.checkNotNullParameter(comboIdList, "comboIdList");
      this.getCurrentCampaign().getGoodsPackageReduceRuleTO().setSkuIdList(skuIdList);
      this.getCurrentCampaign().getGoodsPackageReduceRuleTO().setComboIdList(comboIdList);
   }

   /**
    * Removes by equals from the current campaign's rule list. A null argument changes nothing and
    * triggers no refresh.
    */
   public final void removeRule(@Nullable GoodsPackageReduceElementRuleTO rule) {
      if (rule != null) {
         this.getCurrentCampaign().getGoodsPackageReduceRuleTO().getRuleList().remove(rule);
         this.notifyCampaignChanged();
      }

   }

   @Override
   public void addRule() {
      Analytics3.clickEvent("b_eco_mnafvwjz_mc", "c_eco_dl4nqowi");
      // Ten rules at most: once the list holds 10, a message is posted and nothing is added.
      if (this.getCurrentCampaign().getGoodsPackageReduceRuleTO().getRuleList().size() >= 10) {
         this.postMessage(ResourceUtils.getString(R.string.ng_promotion_max_rules));
      } else {
         // A new rule is added only if every existing rule has both a reduce value and a
         // threshold. The scan stops at the first incomplete rule and posts a prompt instead.
         boolean allComplete = true;
         for (GoodsPackageReduceElementRuleTO rule : this.getCurrentCampaign().getGoodsPackageReduceRuleTO().getRuleList()) {
            if (rule.getReduceValue() == null || rule.getThreshold() == null) {
               allComplete = false;
               break;
            }
         }
         if (!allComplete) {
            this.postMessage(ResourceUtils.getString(R.string.ng_promotion_current_rule));
         } else {
            // The new rule starts with both fields null, so the next addRule call is refused until
            // the user fills it in.
            GoodsPackageReduceElementRuleTO newRule = new GoodsPackageReduceElementRuleTO(null, null);
            this.getCurrentCampaign().getGoodsPackageReduceRuleTO().getRuleList().add(newRule);
            this.notifyCampaignChanged();
         }
      }
   }

   @Override
   public void removeDish(@NotNull DishExtensionInfoTO dish) {
      Intrinsics.checkNotNullParameter(dish, "dish");
      Integer dishType = dish.getDishType();
      int comboType = DishType.COMBO.getType();
      // The dish type picks the list to edit. The combo type edits comboIdList, and any other
      // type, or null, edits skuIdList.
      if (dishType != null && dishType.intValue() == comboType) {
         List<Long> comboIdList = this.getCurrentCampaign().getGoodsPackageReduceRuleTO().getComboIdList();
         if (comboIdList != null) {
            // Long.valueOf makes this call remove(Object), which drops the first matching id
            // instead of treating the value as an index.
            comboIdList.remove(Long.valueOf(dish.getId()));
         }
      } else {
         List<Long> skuIdList = this.getCurrentCampaign().getGoodsPackageReduceRuleTO().getSkuIdList();
         if (skuIdList != null) {
            skuIdList.remove(Long.valueOf(dish.getId()));
         }
      }

      // The refresh runs even when the id wasn't in the list or the list was null.
      this.notifyCampaignChanged();
   }

   @Override
   public void setSameGoodsDiscount(boolean sameGoodsDiscount) {
      this.getCurrentCampaign().getGoodsPackageReduceRuleTO().setSameGoodsDiscount(sameGoodsDiscount);
   }

   @Override
   @NotNull
   public List<Long> getComboIds() {
      return this.getCurrentCampaign().getGoodsPackageReduceRuleTO().getComboList();
   }

   @Override
   @NotNull
   public List<DishExtensionInfoTO> getSelectedDishes() {
      // Uses the same getDishAndComboList helper that buildRuleItems uses for its dish section,
      // but reads the current campaign instead of a passed-in one.
      return this.getDishAndComboList(this.getCurrentCampaign().getGoodsPackageReduceRuleTO().getSkuList(), this.getCurrentCampaign().getGoodsPackageReduceRuleTO().getComboList());
   }

   @Override
   @NotNull
   public List<Long> getSkuIds() {
      return this.getCurrentCampaign().getGoodsPackageReduceRuleTO().getSkuList();
   }
}
