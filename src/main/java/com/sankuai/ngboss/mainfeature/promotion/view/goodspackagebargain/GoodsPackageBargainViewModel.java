/*
 * Edits a tiered campaign in which buying a set quantity of chosen dishes unlocks special prices,
 * all stored in the current campaign's GoodsFullSpecialRuleTO. buildRuleItems flattens that rule
 * object into display rows: the campaign, a dish header, one row per tier and an optional add row.
 * addRule and removeRule change the tier list and then call notifyCampaignChanged. addRule only
 * proceeds once validateRules passes, and validateRules uses collectTargets to match each tier's
 * goods against the campaign's SKU and combo lookup maps. loadChannelList fills the inherited
 * channel LiveData with every channel except take-away.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain;

import com.sankuai.ngboss.mainfeature.promotion.model.ChannelTO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule;
import com.sankuai.ngboss.mainfeature.promotion.model.Goods;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionChannelListTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import unnamed.GoodsPackageBargainRule;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import kotlin.collections.GroupingKt;
import unnamed.FullReduceRuleAdapter;
import android.arch.lifecycle.MutableLiveData;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import unnamed.StringRes3;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem;
import unnamed.BaseCallback2;

public final class GoodsPackageBargainViewModel extends GoodsPackageViewModel {
    /**
     * Upper bound on tiers, enforced by addRule; getMaxDishCount returns this same value.
     */
    private final int maxTiers = 10;

    /**
     * Builds rows in a fixed order: the campaign, a header for the selected dishes, one
     * GoodsPackageBargainRule per tier carrying its position and the selected dishes, then an
     * add-tier row while fewer than 10 tiers exist. A null campaign yields an empty list.
     */
    @Override
    @NotNull
    public List<Object> buildRuleItems(@Nullable StoreCampaignTO storeCampaignTO) {
        List<Object> list = new ArrayList();
        if (storeCampaignTO != null) {
            GoodsFullSpecialRuleTO goodsFullSpecialRuleTO = storeCampaignTO.getGoodsFullSpecialRuleTO();
            list.add(storeCampaignTO);
            List<DishExtensionInfoTO> selectedDishes = getSelectedDishes();
            String btnText = "修改";
            String desc = "请先添加活动菜品";
            // With dishes, the description joins every display name with '、' after '已选', and the
            // -1 limit means no truncation, so dishes A and B give '已选A、B'. With none, the button
            // switches to the add label.
            if (!selectedDishes.isEmpty()) {
                desc = "已选" + CollectionsKt.joinToString(selectedDishes, "、", "", "", -1, "...",
                        (Function1<DishExtensionInfoTO, CharSequence>) it -> dishDisplayName(it));
            } else {
                btnText = "添加";
            }
            list.add(new GoodsHeaderItem("活动菜品(" + selectedDishes.size() + ")", false, btnText, desc, true));
            int index = 0;
            for (ElementRule elementRule : goodsFullSpecialRuleTO.getElementRuleList()) {
                int nextIndex = index + 1;
                // Throws if the running index wraps past Integer.MAX_VALUE, mirroring Kotlin's
                // indexed iteration.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                list.add(new GoodsPackageBargainRule(elementRule, index, selectedDishes));
                index = nextIndex;
            }
            // Four tiers give campaign, header, four rule rows and the add row, seven items in
            // all; at ten tiers the add row is left out.
            if (goodsFullSpecialRuleTO.getElementRuleList().size() < 10) {
                list.add(new FullReduceRuleAdapter.RuleItem("+ 添加下一条阶梯"));
            }
        }
        return list;
    }

    /**
     * Checks tiers in list order and stops at the first problem, posting one message: zero
     * quantity, no goods, or a resolved target whose special price is missing, above the dish
     * price or zero. Duplicate quantities are checked only after every tier passes. Returns true
     * only when nothing was posted.
     */
    public final boolean validateRules() {
        List<ElementRule> elementRuleList = getCurrentCampaign().getGoodsFullSpecialRuleTO().getElementRuleList();
        for (ElementRule elementRule : elementRuleList) {
            if (elementRule.getThreshold() == 0) {
                postMessage("请填写售卖数量");
                return false;
            } else if (elementRule.getGoodsList().isEmpty()) {
                postMessage("请选择活动菜品");
                return false;
            } else {
                // Goods are split by id type; a goods with both a SKU and a combo id lands in both
                // lists, and one with neither is never price-checked.
                List<Goods> skuGoods = new ArrayList<>();
                for (Goods goods : elementRule.getGoodsList()) {
                    if (goods.getSkuId() != null) {
                        skuGoods.add(goods);
                    }
                }
                List<Goods> skuGoodsList = CollectionsKt.toMutableList(skuGoods);
                List<Goods> comboGoods = new ArrayList<>();
                for (Goods goods : elementRule.getGoodsList()) {
                    if (goods.getComboId() != null) {
                        comboGoods.add(goods);
                    }
                }
                List<Goods> comboGoodsList = CollectionsKt.toMutableList(comboGoods);
                // Only goods that resolve to a known dish not reported as unissued are checked;
                // the rest are skipped silently.
                for (BargainGoods bargainGoods : collectTargets(skuGoodsList, comboGoodsList)) {
                    if (bargainGoods.getGoods().getSpecialPrice() == null) {
                        postMessage("请填写菜品优惠价格");
                        return false;
                    }
                    Long specialPrice = bargainGoods.getGoods().getSpecialPrice();
                    // A special price of 1200 against a dish price of 1000 fails here, while 1000
                    // against 1000 passes.
                    if ((specialPrice != null ? specialPrice.longValue() : 0L) > bargainGoods.getDish().getPrice()) {
                        postMessage("菜品优惠价格需小于等于价格");
                        return false;
                    }
                    Long specialPrice2 = bargainGoods.getGoods().getSpecialPrice();
                    if ((specialPrice2 != null ? specialPrice2.longValue() : 0L) == 0L) {
                        postMessage("菜品优惠价格不可设置为0");
                        return false;
                    }
                }
            }
        }
        List<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elementRuleList, 10));
        for (ElementRule elementRule2 : elementRuleList) {
            arrayList.add(Integer.valueOf(elementRule2.getThreshold()));
        }
        // Count how many tiers share each threshold
        Map thresholdCounts = GroupingKt.eachCount(CollectionsKt.groupingBy(arrayList, threshold -> threshold));
        // Keeps only thresholds counted more than once: thresholds [2, 3, 2] count to {2=2, 3=1},
        // which filters to {2=2}, so the dialog is shown and false returned.
        Map linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) thresholdCounts.entrySet()) {
            if (((Number) entry.getValue()).intValue() > 1) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        if (!(linkedHashMap.size() > 0)) {
            return true;
        }
        postDialog("同一购买数量只能有一条满量特价菜阶梯", ResourceUtils.getString(StringRes3.ng_i_know));
        return false;
    }

    /**
     * Removes the tier at i only when i is a valid index, but the change notification is sent
     * either way.
     */
    public final void removeRule(int i) {
        List<ElementRule> elementRuleList = getCurrentCampaign().getGoodsFullSpecialRuleTO().getElementRuleList();
        if (i >= 0 && elementRuleList.size() > i) {
            elementRuleList.remove(i);
        }
        notifyCampaignChanged();
    }

    /**
     * Resolves SKU goods through getExtSkuMa and combo goods through getExtComboMa, returning SKU
     * matches first and then combos, each in input order. Goods with no map entry, or whose info
     * isUnissued flags, are dropped. Each info object found gets its dish type overwritten with
     * SINGLE or COMBO before the unissued check.
     */
    @NotNull
    public final List<BargainGoods> collectTargets(@NotNull List<Goods> dishIdList, @NotNull List<Goods> comboIdList) {
        Intrinsics.checkNotNullParameter(dishIdList, "dishIdList");
        Intrinsics.checkNotNullParameter(comboIdList, "comboIdList");
        ArrayList arrayList = new ArrayList();
        if (!dishIdList.isEmpty()) {
            for (Goods goods : dishIdList) {
                DishExtensionInfoTO dishExtensionInfoTO = getCurrentCampaign().getExtSkuMa().get(goods.getSkuId());
                if (dishExtensionInfoTO != null) {
                    dishExtensionInfoTO.setDishType(DishType.SINGLE.getType());
                }
                BargainGoods bargainGoods = (dishExtensionInfoTO == null || super.isUnissued(dishExtensionInfoTO)) ? null : new BargainGoods(dishExtensionInfoTO, goods);
                if (bargainGoods != null) {
                    arrayList.add(bargainGoods);
                }
            }
        }
        if (!comboIdList.isEmpty()) {
            for (Goods goods2 : comboIdList) {
                DishExtensionInfoTO dishExtensionInfoTO2 = getCurrentCampaign().getExtComboMa().get(goods2.getComboId());
                if (dishExtensionInfoTO2 != null) {
                    dishExtensionInfoTO2.setDishType(DishType.COMBO.getType());
                }
                BargainGoods bargainGoods2 = (dishExtensionInfoTO2 == null || super.isUnissued(dishExtensionInfoTO2)) ? null : new BargainGoods(dishExtensionInfoTO2, goods2);
                if (bargainGoods2 != null) {
                    arrayList.add(bargainGoods2);
                }
            }
        }
        return arrayList;
    }

    private static final CharSequence dishDisplayName(DishExtensionInfoTO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getNameWithSpec();
    }

    /**
     * Appends an empty tier only when below maxTiers and all existing tiers pass validateRules,
     * which posts its own message on failure. resetGoodsList runs after the append, then listeners
     * are notified.
     */
    @Override
    public void addRule() {
        if (getCurrentCampaign().getGoodsFullSpecialRuleTO().getElementRuleList().size() >= this.maxTiers) {
            postMessage("最多可添加" + this.maxTiers + "个阶梯");
        } else if (validateRules()) {
            getCurrentCampaign().getGoodsFullSpecialRuleTO().getElementRuleList().add(new ElementRule());
            getCurrentCampaign().getGoodsFullSpecialRuleTO().resetGoodsList();
            notifyCampaignChanged();
        }
    }

    /**
     * Looks up the dishes for the rule's SKU and combo ids through getDishAndComboList and returns
     * them in a new list.
     */
    @Override
    @NotNull
    public List<DishExtensionInfoTO> getSelectedDishes() {
        List<DishExtensionInfoTO> comboList;
        List<Long> comboIdList = getCurrentCampaign().getGoodsFullSpecialRuleTO().getComboIdList();
        List<Long> skuIdList = getCurrentCampaign().getGoodsFullSpecialRuleTO().getSkuIdList();
        ArrayList arrayList = new ArrayList();
        comboList = getDishAndComboList(skuIdList, comboIdList);
        arrayList.addAll(comboList);
        return arrayList;
    }

    /**
     * Each attach shows a dialog saying a tier is met by the summed quantity of the listed dishes.
     */
    @Override
    public void onAttach() {
        postDialog("按购买上述菜品数量之和判断是否满足阶梯", ResourceUtils.getString(StringRes3.ng_i_know));
    }

    @Override
    public int getMaxDishCount() {
        return this.maxTiers;
    }

    @Override
    @NotNull
    public List<Long> getComboIds() {
        return getCurrentCampaign().getGoodsFullSpecialRuleTO().getComboIdList();
    }

    @Override
    @NotNull
    public List<Long> getSkuIds() {
        return getCurrentCampaign().getGoodsFullSpecialRuleTO().getSkuIdList();
    }

    /**
     * Writes both id lists into the rule through setGoodsList; unlike addRule and removeRule, this
     * sends no change notification.
     */
    @Override
    public void setSelectedIds(@NotNull List<Long> skuIdList, @NotNull List<Long> comboIdList) {
        Intrinsics.checkNotNullParameter(skuIdList, "skuIdList");
        Intrinsics.checkNotNullParameter(comboIdList, "comboIdList");
        getCurrentCampaign().getGoodsFullSpecialRuleTO().setGoodsList(skuIdList, comboIdList);
    }

    @Override
    public void loadChannelList() {
        getRepository().queryChannels(new BaseCallback2<PromotionChannelListTO>(this) {
            @Override
            public void showError(int i, @Nullable String str) {
                // Errors post an empty channel list, so observers get a value on every outcome.
                GoodsPackageBargainViewModel.this.getChannelList2().setValue(new PromotionChannelListTO(new ArrayList()));
            }

            @Override
            public void onSuccess2(PromotionChannelListTO channelListTO) {
                ArrayList<ChannelTO> filtered = null;
                if ((channelListTO != null ? channelListTO.getCampaignChannelList() : null) == null) {
                    GoodsPackageBargainViewModel.this.getChannelList2().setValue(new PromotionChannelListTO(new ArrayList()));
                    return;
                }
                MutableLiveData<PromotionChannelListTO> channelList = GoodsPackageBargainViewModel.this.getChannelList2();
                List<ChannelTO> campaignChannelList = channelListTO.getCampaignChannelList();
                if (campaignChannelList != null) {
                    List<ChannelTO> channels = CollectionsKt.toMutableList(campaignChannelList);
                    if (channels != null) {
                        filtered = new ArrayList<>();
                        // Keep every channel except take-away
                        for (ChannelTO channel : channels) {
                            Integer code = channel.getCode();
                            int takeAwayCode = PromotionChannelType.TAKE_AWAY.getCode();
                            // A null code never equals the take-away code, so channels without a
                            // code are kept.
                            if (code == null || code.intValue() != takeAwayCode) {
                                filtered.add(channel);
                            }
                        }
                    }
                }
                // The filtered list replaces the channel list inside the received response object,
                // which is then posted as is.
                channelListTO.setCampaignChannelList(filtered);
                channelList.setValue(channelListTO);
            }
        });
    }
}
