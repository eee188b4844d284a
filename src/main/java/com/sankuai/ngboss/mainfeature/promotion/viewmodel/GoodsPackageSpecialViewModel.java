/*
 * Turns a campaign's goods-package special-price rule into the rows of a rule screen, and edits
 * that rule for the screen's actions. buildRuleItems works only on the campaign passed to it. All
 * the other methods act on the campaign from getCurrentCampaign. addRule, removeRule and
 * removeDish call notifyCampaignChanged after they change the rule list or the dish ids.
 * setSelectedIds and setSameGoodsDiscount only write, so the caller must refresh the screen
 * itself.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics3;
import unnamed.DishRuleType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.FullReduceRuleAdapter;
import unnamed.PackageSpecialRuleItem;
import unnamed.PromotionDishUnEffectiveItem;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class GoodsPackageSpecialViewModel extends GoodsPackageViewModel {
   @Override
   @NotNull
   public List<Object> buildRuleItems(@Nullable StoreCampaignTO campaign) {
      List list = new ArrayList();
      if (campaign == null) {
         return list;
      } else {
         list.add(campaign);
         GoodsPackageSpecialRuleTO specialRule = campaign.getGoodsPackageSpecialRule();
         if (specialRule == null) {
            return list;
         } else {
            Boolean sameGoodsDiscount = specialRule.getSameGoodsDiscount();
            // A null flag is read as true, so the same-goods option is the default.
            boolean isSameGoods = sameGoodsDiscount != null ? sameGoodsDiscount : true;
            list.add(new DishRuleType(isSameGoods, "购买某一指定菜品3个，3个菜品一口价共88元", "购买任意3个指定菜品，3个菜品一口价共88元"));
            List elementRuleList = specialRule.getElementRuleList();
            if (elementRuleList != null) {
               int index = 0;
               for (Object item : elementRuleList) {
                  // Positions start at 1. The second rule in the list is shown as rule 2.
                  int position = index + 1;
                  // Guards against the index overflowing past Integer.MAX_VALUE elements.
                  if (index < 0) {
                     CollectionsKt.throwIndexOverflow();
                  }

                  GoodsPackageSpecialElementRuleTO rule = (GoodsPackageSpecialElementRuleTO)item;
                  PackageSpecialRuleItem ruleItem = new PackageSpecialRuleItem(position, rule);
                  List currentRules = specialRule.getElementRuleList();
                  // The checked flag is true only when there are at least two rules. A single rule
                  // gets false because 1 > 1 fails.
                  ruleItem.setChecked((currentRules != null ? currentRules.size() : 0) > 1);
                  list.add(ruleItem);
                  index = position;
               }
            }

            list.add(new FullReduceRuleAdapter.RuleItem("+ 添加下一个规则"));
            List dishes = this.getDishAndComboList(specialRule.getSkuList(), specialRule.getComboList());
            // The count comes from the dishes resolved for the store, not from getDishCount.
            list.add(new GoodsHeaderItem("活动菜品(" + dishes.size() + ')', true, "添加", "", false));
            // An empty resolved list with a non-zero dish count shows the warning row in place of
            // dishes. An empty list with a zero count leaves the section empty.
            if (dishes.isEmpty() && specialRule.getDishCount() != 0) {
               list.add(new PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"));
            } else {
               list.addAll(dishes);
            }

            return list;
         }
      }
   }

   @Override
   public void setSelectedIds(@NotNull List<Long> skuIdList, @NotNull List<Long> comboIdList) {
      Intrinsics.checkNotNullParameter(skuIdList, "skuIdList");
      Intrinsics.checkNotNullParameter(comboIdList, "comboIdList");
      this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().setSkuIdList(skuIdList);
      this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().setComboIdList(comboIdList);
   }

   /**
    * Removes by equals. A null rule is ignored and does not notify.
    */
   public final void removeRule(@Nullable GoodsPackageSpecialElementRuleTO rule) {
      if (rule != null) {
         this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().getRuleList().remove(rule);
         this.notifyCampaignChanged();
      }

   }

   @Override
   public void addRule() {
      Analytics3.clickEvent("b_eco_6b4dsqlz_mc", "c_eco_eakn10qu");
      // The rule list is capped at 10. A list already holding 10 posts the limit message and is
      // left unchanged.
      if (this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().getRuleList().size() >= 10) {
         this.postMessage(ResourceUtils.getString(R.string.ng_promotion_max_rules));
      } else {
         // Every existing rule needs both a package price and a threshold before another can be
         // added. The first rule missing either field ends the scan and posts a prompt.
         boolean allComplete = true;
         for (GoodsPackageSpecialElementRuleTO rule : this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().getRuleList()) {
            if (rule.getPackagePrice() == null || rule.getThreshold() == null) {
               allComplete = false;
               break;
            }
         }

         if (!allComplete) {
            this.postMessage(ResourceUtils.getString(R.string.ng_promotion_current_rule));
         } else {
            // Both fields start null, so the next addRule call fails the completeness check until
            // this rule is filled in.
            GoodsPackageSpecialElementRuleTO newRule = new GoodsPackageSpecialElementRuleTO(null, null);
            this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().getRuleList().add(newRule);
            this.notifyCampaignChanged();
         }

      }
   }

   @Override
   public void removeDish(@NotNull DishExtensionInfoTO dish) {
      Intrinsics.checkNotNullParameter(dish, "dish");
      Integer dishType = dish.getDishType();
      int comboType = DishType.COMBO.getType();
      // A combo-typed dish edits comboIdList. Every other type, including null, edits skuIdList.
      if (dishType != null && dishType.intValue() == comboType) {
         List<Long> comboIdList = this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().getComboIdList();
         if (comboIdList != null) {
            // Boxing the id selects remove(Object), so the first equal id is removed rather than
            // an element at that index.
            comboIdList.remove(Long.valueOf(dish.getId()));
         }
      } else {
         List<Long> skuIdList = this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().getSkuIdList();
         if (skuIdList != null) {
            skuIdList.remove(Long.valueOf(dish.getId()));
         }
      }

      // Notifies even if nothing was removed.
      this.notifyCampaignChanged();
   }

   @Override
   public void setSameGoodsDiscount(boolean sameGoodsDiscount) {
      this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().setSameGoodsDiscount(sameGoodsDiscount);
   }

   @Override
   @NotNull
   public List<Long> getComboIds() {
      return this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().getComboList();
   }

   @Override
   @NotNull
   public List<DishExtensionInfoTO> getSelectedDishes() {
      // Resolves dishes with the same helper that buildRuleItems uses, but from the current
      // campaign.
      return this.getDishAndComboList(this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().getSkuList(), this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().getComboList());
   }

   @Override
   @NotNull
   public List<Long> getSkuIds() {
      return this.getCurrentCampaign().getGoodsPackageSpecialRuleTO().getSkuList();
   }
}
