/*
 * Turns the current campaign's goods-discount elements into display groups, one group per discount
 * rate, in ascending rate order. buildGroupedRules resolves each element to dish extension info
 * from the campaign's SKU map or combo map and tags its dish type. loadCampaignRules publishes the
 * groups to groupedRules, or a single blank group when the campaign has no elements.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import unnamed.CouponStatus;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.GoodsDiscountDishItem;
import unnamed.GoodsDiscountRuleItem;
import kotlin.collections.MapsKt;
import android.arch.lifecycle.MutableLiveData;

public final class GoodsDiscountViewModel extends PromotionViewModel {
    @NotNull
    private MutableLiveData<List<GoodsDiscountRuleItem>> groupedRules = new MutableLiveData<>();

    /**
     * An element with a skuId is looked up in the SKU map; otherwise its comboId is used in the
     * combo map. setDishType changes the shared info object held in the campaign's map. Elements
     * that are unresolved, have a null status or are UN_ISSUED add nothing. For example, rates 80,
     * 90 and 80 give groups 80:[first, third] and 90:[second].
     */
    @NotNull
    public final List<GoodsDiscountRuleItem> buildGroupedRules(@NotNull List<GoodsDiscountElementRuleTO> dishIdList) {
        // Null maps are swapped for empty ones, so a lookup simply misses and the element is
        // skipped.
        Map skuMap = this.getCurrentCampaign().getExtSkuMap();
        if (skuMap == null) {
            skuMap = new LinkedHashMap();
        }

        Map comboMap = this.getCurrentCampaign().getExtComboMap();
        if (comboMap == null) {
            comboMap = new LinkedHashMap();
        }

        // dish items grouped by discount rate
        Map groupedMap = new LinkedHashMap();

        for (GoodsDiscountElementRuleTO element : dishIdList) {
            List list = (List) groupedMap.get(element.getDiscountRate());
            if (list == null) {
                list = new ArrayList();
            }

            DishExtensionInfoTO dish = null;
            if (element.getSkuId() != null) {
                dish = (DishExtensionInfoTO) skuMap.get(element.getSkuId());
                if (dish != null) {
                    dish.setDishType(DishType.SINGLE.getType());
                }
            } else {
                dish = (DishExtensionInfoTO) comboMap.get(element.getComboId());
                if (dish != null) {
                    dish.setDishType(DishType.COMBO.getType());
                }
            }

            if (dish != null && dish.getStatus() != null) {
                Integer status = dish.getStatus();
                int unIssued = CouponStatus.UN_ISSUED.getCode();
                if (status == null || status != unIssued) {
                    GoodsDiscountDishItem dishItem = new GoodsDiscountDishItem(dish, element);
                    list.add(dishItem);
                }
            }

            // A group is stored only once it holds at least one item, so rates whose elements all
            // got filtered out produce no group.
            if (!list.isEmpty()) {
                groupedMap.put(element.getDiscountRate(), list);
            }
        }

        // toSortedMap orders the groups by the natural order of their Integer rate keys.
        Map sortedMap = MapsKt.toSortedMap(groupedMap);
        List<GoodsDiscountRuleItem> dishRuleItems = new ArrayList<>();

        for (Map.Entry entry : (Set<Map.Entry>) sortedMap.entrySet()) {
            Integer key = (Integer) entry.getKey();
            List items = (List) entry.getValue();
            GoodsDiscountRuleItem ruleItem = new GoodsDiscountRuleItem(key, items);
            dishRuleItems.add(ruleItem);
        }

        return dishRuleItems;
    }

    /**
     * A non-empty element list is grouped. Otherwise exactly one group with a null rate and no
     * dishes is published, so the editor still has a blank row.
     */
    public final void loadCampaignRules(@NotNull StoreCampaignTO campaignTO) {
        GoodsDiscountRuleTO goodsDiscountRule = campaignTO.getGoodsDiscountRule();
        if (goodsDiscountRule != null) {
            Collection elementRuleList = goodsDiscountRule.getElementRuleList();
            if (elementRuleList != null && !elementRuleList.isEmpty()) {
                this.groupedRules.setValue(this.buildGroupedRules(campaignTO.getGoodsDiscountRuleTO().getElementRuleList()));
                return;
            }
        }

        // no rules yet: show a single empty group
        List<GoodsDiscountRuleItem> emptyRules = new ArrayList<>();
        emptyRules.add(new GoodsDiscountRuleItem(null, new ArrayList<>()));
        this.groupedRules.setValue(emptyRules);
    }

    @NotNull
    public final MutableLiveData<List<GoodsDiscountRuleItem>> getGroupedRules() {
        return this.groupedRules;
    }
}
