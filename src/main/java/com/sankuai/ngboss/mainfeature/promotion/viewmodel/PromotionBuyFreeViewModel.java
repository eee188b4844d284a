/*
 * Drives the editing screen of a buy-and-get-free campaign. It keeps three observables: the
 * give-away type, the goods that must be bought, and the goods given free. Each entry is wrapped
 * as a selectable item whose item type is 0 for bought goods and 1 for free goods. The `load…`
 * methods fill the lists from the current campaign, and the `set…` methods replace them from
 * picker results. The `getAvailable…` methods return filtered copies for consumers. Type and count
 * setters write into the campaign's buy-free rule when one exists, so those values reach the
 * campaign only if that rule is already present.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CouponStatus;
import unnamed.CollectionUtils5;
import unnamed.SelectableDishItem;
import android.arch.lifecycle.MutableLiveData;

/**
 * 买赠计划 视图模型
 */
public final class PromotionBuyFreeViewModel extends PromotionViewModel {

    /**
     * Mirrors the type last passed to `setBuyFreeType`; nothing else here writes it.
     */
    @NotNull
    private MutableLiveData<Integer> buyFreeType = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<List<SelectableDishItem>> buyDishes = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<List<SelectableDishItem>> freeDishes = new MutableLiveData<>();

    public final void loadFreeDishes() {
        List<Long> freeSkuIds = getCurrentCampaign().getGoodsBuyFreeRule() != null ? getCurrentCampaign().getGoodsBuyFreeRule().getFreeSkuIdList() : null;
        // Free goods are resolved from the campaign's per-SKU map rather than fetched; ids with no
        // entry in that map are dropped. With no rule or no id list the result is null, and the
        // LiveData is cleared to null.
        final List<DishExtensionInfoTO> freeGoodsList = freeSkuIds != null ? CollectionUtils5.toMutableList(freeSkuIds.stream().map((skuId) ->
                (DishExtensionInfoTO) getCurrentCampaign().getExtSkuMa().get(skuId)).filter(Objects::nonNull).collect(Collectors.toList())) : null;
        freeDishes.setValue(freeGoodsList != null ? CollectionUtils5.toMutableList(freeGoodsList.stream().map(d -> {
            SelectableDishItem item = new SelectableDishItem(d);
            item.setItemType(1);
            return item;
        }).collect(Collectors.toList())) : null);
    }

    /**
     * Returns a new list without goods whose status is null or equals the un-issued code, so edits
     * to the result do not touch the observed list; yields an empty list, never null, when nothing
     * is loaded.
     */
    @NotNull
    public final List<SelectableDishItem> getAvailableBuyDishes() {
        final List<SelectableDishItem> items = buyDishes.getValue();
        return items != null ?
                CollectionUtils5.toMutableList(items.stream()
                        .filter(item -> item.getDishInfo().getStatus() != null && (!item.getDishInfo().getStatus().equals(CouponStatus.UN_ISSUED.getCode())))
                        .collect(Collectors.toList())) :
                new ArrayList<>();
    }

    public final void loadBuyDishes() {
        // Unlike `loadFreeDishes`, this reads the SKU and combo lists through
        // `getGoodsBuyFreeRuleTO` and always sets a non-null list.
        final List<DishExtensionInfoTO> dishList = getDishAndComboList(getCurrentCampaign().getGoodsBuyFreeRuleTO().getSkuList(), getCurrentCampaign().getGoodsBuyFreeRuleTO().getComboList());
        buyDishes.setValue(CollectionUtils5.toMutableList(dishList.stream().map(d -> {
            SelectableDishItem item = new SelectableDishItem(d);
            item.setItemType(0);
            return item;
        }).collect(Collectors.toList())));
    }

    /**
     * The LiveData is updated even when the campaign has no buy-free rule, so the screen can show
     * a type that was never stored on the campaign.
     */
    public final void setBuyFreeType(int type) {
        if (getCurrentCampaign().getGoodsBuyFreeRule() != null) {
            getCurrentCampaign().getGoodsBuyFreeRule().setGoodsBuyFreeType(type);
        }
        buyFreeType.setValue(type);
    }

    public final void setFreeDishes(@NotNull List<DishItemVO> list) {
        freeDishes.setValue(CollectionUtils5.toMutableList(list.stream().map(d -> {
            // Picker items are converted through the inherited `buildExtensionInfo`; the resulting
            // type 1 marks them as free goods.
            SelectableDishItem item = new SelectableDishItem(buildExtensionInfo(d));
            item.setItemType(1);
            return item;
        }).collect(Collectors.toList())));
    }

    public final void setBuyDishes(@NotNull List<DishItemVO> list) {
        buyDishes.setValue(CollectionUtils5.toMutableList(list.stream().map(d -> {
            SelectableDishItem item = new SelectableDishItem(buildExtensionInfo(d));
            item.setItemType(0);
            return item;
        }).collect(Collectors.toList())));
    }

    /**
     * Removes every entry whose dish id matches, not just the first, then sets the same list again
     * so observers see the change; a null list is left as null.
     */
    public final void removeFreeDish(@NotNull SelectableDishItem dishItemVO) {
        List<SelectableDishItem> list = freeDishes.getValue();
        Iterator<SelectableDishItem> iterator = list != null ? list.iterator() : null;
        while (iterator != null && iterator.hasNext()) {
            SelectableDishItem item = iterator.next();
            if (item.getDishInfo().getId() == dishItemVO.getDishInfo().getId()) {
                iterator.remove();
            }
        }
        freeDishes.setValue(freeDishes.getValue());
    }

    /**
     * Same id-based removal and re-notify as `removeFreeDish`, applied to the bought goods.
     */
    public final void removeBuyDish(@NotNull SelectableDishItem dishItemVO) {
        List<SelectableDishItem> list = buyDishes.getValue();
        Iterator<SelectableDishItem> iterator = list != null ? list.iterator() : null;
        while (iterator != null && iterator.hasNext()) {
            SelectableDishItem item = iterator.next();
            if (item.getDishInfo().getId() == dishItemVO.getDishInfo().getId()) {
                iterator.remove();
            }
        }
        buyDishes.setValue(buyDishes.getValue());
    }

    /**
     * Same filter as `getAvailableBuyDishes`: entries with a null or un-issued status are left
     * out, and the result is a fresh list, empty when nothing is loaded.
     */
    @NotNull
    public final List<SelectableDishItem> getAvailableFreeDishes() {
        final List<SelectableDishItem> items = freeDishes.getValue();
        return items != null ?
                CollectionUtils5.toMutableList(items.stream()
                        .filter(item -> item.getDishInfo().getStatus() != null && (!item.getDishInfo().getStatus().equals(CouponStatus.UN_ISSUED.getCode())))
                        .collect(Collectors.toList())) : new ArrayList<>();
    }


    /**
     * Has no effect when the campaign lacks a buy-free rule; no LiveData mirrors this count.
     */
    public final void setFreeCount(int count) {
        if (getCurrentCampaign().getGoodsBuyFreeRule() != null) {
            getCurrentCampaign().getGoodsBuyFreeRule().setFreeCount(count);
        }
    }

    /**
     * Also has no effect without a buy-free rule; no LiveData mirrors this count.
     */
    public final void setThresholdCount(int count) {
        if (getCurrentCampaign().getGoodsBuyFreeRule() != null) {
            getCurrentCampaign().getGoodsBuyFreeRule().setThresholdCount(count);
        }
    }

    @Nullable
    public final List<SelectableDishItem> getBuyDishes() {
        return buyDishes.getValue();
    }

    @NotNull
    public final MutableLiveData<List<SelectableDishItem>> getBuyDishesLiveData() {
        return buyDishes;
    }

    @NotNull
    public final MutableLiveData<Integer> getBuyFreeTypeLiveData() {
        return buyFreeType;
    }

    @NotNull
    public final MutableLiveData<List<SelectableDishItem>> getFreeDishesLiveData() {
        return freeDishes;
    }

    @Nullable
    public final List<SelectableDishItem> getFreeDishes() {
        return freeDishes.getValue();
    }
}
