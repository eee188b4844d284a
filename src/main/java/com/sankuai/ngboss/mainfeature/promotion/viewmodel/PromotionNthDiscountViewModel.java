/*
 * Keeps the dishes picked for an nth-item promotion and writes their ids into the rule that
 * matches the campaign's current type. refreshDishSelection splits the picked dishes into combo
 * and non-combo ids and stores them in the rule returned by getCurrentGoodsNthRule. It then
 * publishes the full list through dishListHolder; removeDish edits that list in place before
 * running the split again. changePromotionType moves the stored ids from the old type's rule to
 * the new one and sets the old rule to null. For the reduce and special types it also strips
 * take-away and self-take channels from the campaign, then notifies observers.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.promotion.model.BaseGoodsNthRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelTO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.CollectionUtils5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import android.arch.lifecycle.MutableLiveData;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.NthGoodsPromotionType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;

public final class PromotionNthDiscountViewModel extends PromotionViewModel {
    /**
     * Holds the full picked list, combos and single dishes together; getDishList substitutes a
     * fresh empty list while no value is set.
     */
    @NotNull
    private MutableLiveData<List<DishExtensionInfoTO>> dishListHolder = new MutableLiveData<>();

    // Drops the take-away and self-take channels from the current campaign
    private final void removeTakeAwayChannels() {
        // The two channel codes to strip; each of the three filters below keeps an entry only when
        // its channel code is not in this list.
        List<Integer> takeAwayChannls = CollectionUtils5.arrayListOf(new Integer[]{PromotionChannelType.TAKE_AWAY.getCode(), PromotionChannelType.SELF_TAKE.getCode()});
        List<Integer> channelList = null;
        List<Integer> currentChannels = getCurrentCampaign().getChannelList();
        if (currentChannels != null) {
            Collection<Integer> keptChannels = new ArrayList<>();
            for (Integer channel : currentChannels) {
                if (!takeAwayChannls.contains(channel.intValue())) {
                    keptChannels.add(channel);
                }
            }
            channelList = CollectionUtils5.toMutableList(keptChannels);
        }
        // A campaign with no channel list gets an empty list stored, so the setter always receives
        // a non-null list.
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        getCurrentCampaign().setChannelList(channelList);
        Collection<ChannelExecutionRule> keptRules = new ArrayList<>();
        // Execution rules are filtered by their channel id against the same two codes, and the
        // kept rules replace the old list.
        for (ChannelExecutionRule rule : getCurrentCampaign().getChannelExecutionRuleList()) {
            if (!takeAwayChannls.contains(rule.getChannelId())) {
                keptRules.add(rule);
            }
        }
        List<ChannelExecutionRule> channelExecutionRuleList = CollectionUtils5.toMutableList(keptRules);
        getCurrentCampaign().setChannelExecutionRuleList(channelExecutionRuleList);
        Map<Integer, ChannelTO> currentExtChannels = getCurrentCampaign().getExtChannelMap();
        // Both branches copy the kept entries into this new HashMap before storing it, so a
        // campaign with no ext channel map ends up with an empty map rather than none.
        HashMap<Integer, ChannelTO> extChannelMap = new HashMap<>();
        Map<Integer, ChannelTO> filteredExtChannels;
        if (currentExtChannels != null) {
            LinkedHashMap<Integer, ChannelTO> keptExtChannels = new LinkedHashMap<>();
            for (Map.Entry<Integer, ChannelTO> entry : currentExtChannels.entrySet()) {
                if (!takeAwayChannls.contains(entry.getKey().intValue())) {
                    keptExtChannels.put(entry.getKey(), entry.getValue());
                }
            }
            filteredExtChannels = MapsKt.toMutableMap(keptExtChannels);
            if (filteredExtChannels != null) {
                extChannelMap.putAll(filteredExtChannels);
                getCurrentCampaign().setExtChannelMap(extChannelMap);
                return;
            }
        }
        filteredExtChannels = new LinkedHashMap<>();
        extChannelMap.putAll(filteredExtChannels);
        getCurrentCampaign().setExtChannelMap(extChannelMap);
    }

    /**
     * Partitions by dish type: a dish whose type is null or differs from the combo code counts as
     * a single dish. For example, [A single, B combo, C with null type] yields sku ids [A, C] and
     * combo ids [B].
     */
    public final void refreshDishSelection(@NotNull List<DishExtensionInfoTO> dishList) {
        Intrinsics.checkNotNullParameter(dishList, "dishList");
        BaseGoodsNthRuleTO nthRule = getCurrentGoodsNthRule();
        List<DishExtensionInfoTO> singleDishes = new ArrayList<>();
        for (DishExtensionInfoTO dish : dishList) {
            Integer dishType = dish.getDishType();
            int comboCode = DishType.COMBO.getType();
            if (dishType == null || dishType.intValue() != comboCode) {
                singleDishes.add(dish);
            }
        }
        Collection<Long> skuIds = new ArrayList<>(CollectionUtils5.collectionSizeOrDefault(singleDishes, 10));
        for (DishExtensionInfoTO dish : singleDishes) {
            skuIds.add(dish.getId());
        }
        // Writes into the rule for the campaign's current type, so calling this before
        // changePromotionType puts the ids into the old type's rule.
        nthRule.setSkuIdList(CollectionUtils5.toMutableList(skuIds));
        List<DishExtensionInfoTO> comboDishes = new ArrayList<>();
        for (DishExtensionInfoTO dish : dishList) {
            Integer dishType = dish.getDishType();
            int comboCode = DishType.COMBO.getType();
            if (dishType != null && dishType.intValue() == comboCode) {
                comboDishes.add(dish);
            }
        }
        Collection<Long> comboIds = new ArrayList<>(CollectionUtils5.collectionSizeOrDefault(comboDishes, 10));
        for (DishExtensionInfoTO dish : comboDishes) {
            comboIds.add(dish.getId());
        }
        nthRule.setComboIdList(CollectionUtils5.toMutableList(comboIds));
        // The same list instance is stored after both id lists are set, which is why removeDish
        // can later edit it in place.
        this.dishListHolder.setValue(dishList);
    }

    /**
     * Does nothing when the type is unchanged, so notifyCampaignChanged fires only on a real
     * switch. Example: discount to reduce reads the discount rule's ids, nulls that rule, writes
     * the ids into the reduce rule and strips the take-away channels.
     */
    public final void changePromotionType(int promotionType) {
        int preValue = getCurrentCampaign().getType();
        if (preValue != promotionType) {
            getCurrentCampaign().setType(promotionType);
            List<Long> dishIds = new ArrayList<>();
            List<Long> comboIds = new ArrayList<>();
            // If the previous type matches none of the three codes, both id lists stay empty and
            // the new rule receives empty selections.
            if (preValue == NthGoodsPromotionType.NTH_DISCOUNT.getCode()) {
                // The old rule's ids are read before the rule is set to null, so they are still
                // available to copy into the new rule.
                dishIds = getCurrentCampaign().getGoodsNthDiscountRuleTO().getSkuIds();
                comboIds = getCurrentCampaign().getGoodsNthDiscountRuleTO().getComboIds();
                getCurrentCampaign().setGoodsNthDiscountRule(null);
            } else if (preValue == NthGoodsPromotionType.NTH_REDUCE.getCode()) {
                dishIds = getCurrentCampaign().getGoodsNthReduceRuleTO().getSkuIds();
                comboIds = getCurrentCampaign().getGoodsNthReduceRuleTO().getComboIds();
                getCurrentCampaign().setGoodsNthReduceRule(null);
            } else if (preValue == NthGoodsPromotionType.NTH_SPECIAL.getCode()) {
                dishIds = getCurrentCampaign().getGoodsNthSpecialRuleTO().getSkuIds();
                comboIds = getCurrentCampaign().getGoodsNthSpecialRuleTO().getComboIds();
                getCurrentCampaign().setGoodsNthSpecialRule(null);
            }
            // Switching to discount leaves the channels as they are, so channels stripped by an
            // earlier switch are not put back.
            if (promotionType == NthGoodsPromotionType.NTH_DISCOUNT.getCode()) {
                getCurrentCampaign().getGoodsNthDiscountRuleTO().setSkuIdList(dishIds);
                getCurrentCampaign().getGoodsNthDiscountRuleTO().setComboIdList(comboIds);
            } else if (promotionType == NthGoodsPromotionType.NTH_REDUCE.getCode()) {
                getCurrentCampaign().getGoodsNthReduceRuleTO().setSkuIdList(dishIds);
                getCurrentCampaign().getGoodsNthReduceRuleTO().setComboIdList(comboIds);
                removeTakeAwayChannels();
            } else if (promotionType == NthGoodsPromotionType.NTH_SPECIAL.getCode()) {
                getCurrentCampaign().getGoodsNthSpecialRuleTO().setSkuIdList(dishIds);
                getCurrentCampaign().getGoodsNthSpecialRuleTO().setComboIdList(comboIds);
                removeTakeAwayChannels();
            }
            notifyCampaignChanged();
        }
    }

    /**
     * Removes every entry whose id matches the given dish from the held list, then rebuilds both
     * id lists from what remains.
     */
    public final void removeDish(@NotNull DishExtensionInfoTO dishItemVO) {
        Intrinsics.checkNotNullParameter(dishItemVO, "dishItemVO");
        List<DishExtensionInfoTO> dishes = this.dishListHolder.getValue();
        // When no list has been set, the loop is skipped and refreshDishSelection runs on an empty
        // list, which clears both id lists.
        Iterator<DishExtensionInfoTO> it = dishes != null ? dishes.iterator() : null;
        while (it != null && it.hasNext()) {
            if (it.next().getId() == dishItemVO.getId()) {
                it.remove();
            }
        }
        refreshDishSelection(getDishList());
    }

    /**
     * Maps the campaign type to its rule object, and any type other than reduce or special falls
     * back to the discount rule.
     */
    @NotNull
    public final BaseGoodsNthRuleTO getCurrentGoodsNthRule() {
        int type = getCurrentCampaign().getType();
        if (type == NthGoodsPromotionType.NTH_DISCOUNT.getCode()) {
            return getCurrentCampaign().getGoodsNthDiscountRuleTO();
        }
        if (type == NthGoodsPromotionType.NTH_REDUCE.getCode()) {
            return getCurrentCampaign().getGoodsNthReduceRuleTO();
        }
        if (type == NthGoodsPromotionType.NTH_SPECIAL.getCode()) {
            return getCurrentCampaign().getGoodsNthSpecialRuleTO();
        }
        return getCurrentCampaign().getGoodsNthDiscountRuleTO();
    }

    /**
     * Replaces the held list without touching the rule's id lists; refreshDishSelection is the
     * call that keeps the two in step.
     */
    public final void setDishList(@NotNull List<DishExtensionInfoTO> dishList) {
        Intrinsics.checkNotNullParameter(dishList, "dishList");
        this.dishListHolder.setValue(dishList);
    }

    @NotNull
    public final MutableLiveData<List<DishExtensionInfoTO>> getDishListHolder() {
        return this.dishListHolder;
    }

    /**
     * Returns the held list itself, so edits to it change the LiveData value without going through
     * setValue. The empty list returned while no value is set is not stored.
     */
    @NotNull
    public final List<DishExtensionInfoTO> getDishList() {
        List<DishExtensionInfoTO> value = this.dishListHolder.getValue();
        if (value == null) {
            return new ArrayList<>();
        }
        return value;
    }
}
