/*
 * Abstract base for the goods-package view models. It declares rule-row building, dish-id
 * selection and rule adding, which each subclass implements against its own rule object, and gives
 * no-op defaults for the optional hooks.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class GoodsPackageViewModel extends PromotionViewModel {
   @NotNull
   public abstract List<Object> buildRuleItems(@Nullable StoreCampaignTO campaign);

   public abstract void setSelectedIds(@NotNull List<Long> skuIdList, @NotNull List<Long> comboIdList);

   public abstract void addRule();

   /**
    * There is no dish limit by default, and neither subclass here overrides it.
    */
   public int getMaxDishCount() {
      return Integer.MAX_VALUE;
   }

   public void setSameGoodsDiscount(boolean sameGoodsDiscount) {
   }

   /**
    * The base only checks for null. The subclasses shown here override it to remove the dish's id.
    */
   public void removeDish(@NotNull DishExtensionInfoTO dish) {
      Intrinsics.checkNotNullParameter(dish, "dish");
   }

   @NotNull
   public abstract List<Long> getSkuIds();

   @NotNull
   public abstract List<Long> getComboIds();

   @NotNull
   public abstract List<DishExtensionInfoTO> getSelectedDishes();

   public void onAttach() {
   }
}
