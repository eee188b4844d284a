/*
 * Pairs each special-price element rule with the dish details held in the current campaign's ext
 * SKU and ext combo maps, and returns those pairs for display in input order. A rule is left out
 * when its dish is not found, has no status, or has the unissued status, so the result can be
 * shorter than the input.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.CouponStatus;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialDishItem;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsSpecialViewModel extends PromotionViewModel {
   @NotNull
   public final List<GoodsSpecialDishItem> resolveDishes(@NotNull List<GoodsSpecialElementRuleTO> dishIdList) {
      Intrinsics.checkNotNullParameter(dishIdList, "dishIdList");
      List dishes = new ArrayList();
      Map skuMap = this.getCurrentCampaign().getExtSkuMap();
      // A missing map is replaced with an empty one, so every lookup just misses.
      if (skuMap == null) {
         skuMap = new LinkedHashMap();
      }

      Map extSkuMap = skuMap;
      Map comboMap = this.getCurrentCampaign().getExtComboMap();
      if (comboMap == null) {
         comboMap = new LinkedHashMap();
      }

      Map extComboMap = comboMap;
      Iterator iterator = dishIdList.iterator();

      while(iterator.hasNext()) {
         GoodsSpecialElementRuleTO r = (GoodsSpecialElementRuleTO)iterator.next();
         Long skuId = r.getSkuId();
         DishExtensionInfoTO ext;
         // A rule with a SKU id is looked up as a single dish. Otherwise its combo id is used. The
         // found entry's dish type is set on that same object, so the entry held in the campaign's
         // map changes too.
         if (skuId != null) {
            ext = (DishExtensionInfoTO)extSkuMap.get(r.getSkuId());
            if (ext != null) {
               ext.setDishType(DishType.SINGLE.getType());
            }
         } else {
            ext = (DishExtensionInfoTO)extComboMap.get(r.getComboId());
            if (ext != null) {
               ext.setDishType(DishType.COMBO.getType());
            }
         }

         Integer status = ext != null ? ext.getStatus() : null;
         // Only a found dish with a non-null status other than UN_ISSUED is kept. For example, a
         // dish found with status UN_ISSUED is dropped.
         if (status != null) {
            status = ext.getStatus();
            int unIssued = CouponStatus.UN_ISSUED.getCode();
            if (status == null || status != unIssued) {
               dishes.add(new GoodsSpecialDishItem(ext, r));
            }
         }
      }

      return dishes;
   }
}
