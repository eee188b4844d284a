/*
 * Keeps two observable dish lists for an add-on purchase campaign: `dishes` are the qualifying
 * goods and `additionalDishes` the extra goods offered with them. `refreshDishLists` rebuilds both
 * from the id lists in the campaign's addition rule, looked up through the inherited
 * `getDishAndComboList`. The `set…` methods replace a list from picker results, and the `remove…`
 * methods drop one entry. Each change goes through `setValue`, which on Android must be called
 * from the main thread.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyAdditionRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CouponStatus;
import unnamed.CollectionUtils5;
import android.arch.lifecycle.MutableLiveData;

/**
 * 加价购计划 视图模型
 */
public final class PromotionAddOnBundleViewModel extends PromotionViewModel {

    /**
     * Qualifying goods, built from both SKU and combo ids; holds null until first set and after
     * `setDishes(null)`.
     */
    @NotNull
    private MutableLiveData<List<DishExtensionInfoTO>> dishes = new MutableLiveData<>();
    /**
     * Extra goods offered with the purchase, built from SKU ids only.
     */
    @NotNull
    private MutableLiveData<List<DishExtensionInfoTO>> additionalDishes = new MutableLiveData<>();

    /**
     * Any missing link (no campaign, no addition rule, or a null id list) falls back to an empty
     * id list, so both lookups always run and both LiveData values are replaced.
     */
    public final void refreshDishLists() {
        final StoreCampaignTO campaign = getCampaignLiveData().getValue();
        final GoodsBuyAdditionRuleTO rule = campaign != null ? campaign.getGoodsBuyAdditionRule() : null;
        final List<Long> skuIds = rule != null && rule.getSkuIdList() != null ? rule.getSkuIdList() : new ArrayList<>();
        final List<Long> comboIds = rule != null && rule.getComboIdList() != null ? rule.getComboIdList() : new ArrayList<>();
        final List<DishExtensionInfoTO> dishList = getDishAndComboList(skuIds, comboIds);
        dishes.setValue(dishList);

        // The campaign is read again instead of reusing the one above. Additional dishes come from
        // SKU ids alone, with an empty combo list.
        final StoreCampaignTO additionCampaign = getCampaignLiveData().getValue();
        final GoodsBuyAdditionRuleTO additionRule = additionCampaign != null ? additionCampaign.getGoodsBuyAdditionRule() : null;
        final List<Long> additionDishSkuIds = additionRule != null && additionRule.getAdditionalSkuIdList() != null ? additionRule.getAdditionalSkuIdList() : new ArrayList<>();
        additionalDishes.setValue(getDishAndComboList(additionDishSkuIds, new ArrayList<>()));
    }

    /**
     * Maps picker items to campaign dish records marked with the effective status; unlike
     * `setDishes`, dish type and SPU id are not copied. A null input clears the value to null
     * instead of an empty list.
     */
    public final void setAdditionalDishes(@Nullable List<DishItemVO> list) {
        additionalDishes.setValue(
                list != null ?
                        CollectionUtils5.toMutableList(list.stream().map(d -> {
                            DishExtensionInfoTO ext = new DishExtensionInfoTO(d.skuId);
                            ext.setPrice(d.price);
                            ext.setSpecName(d.specName);
                            ext.setName(d.name);
                            ext.setStatus(CouponStatus.EFFECTIVE.getCode());
                            ext.setSaleStatus(d.saleStatus);
                            return ext;
                        }).collect(Collectors.toList())) : null
        );
    }

    /**
     * Same mapping as `setAdditionalDishes` plus dish type and SPU id.
     */
    public final void setDishes(@Nullable List<DishItemVO> list) {
        dishes.setValue(
                list != null ?
                        CollectionUtils5.toMutableList(list.stream().map(d -> {
                            DishExtensionInfoTO ext = new DishExtensionInfoTO(d.skuId);
                            ext.setPrice(d.price);
                            ext.setSpecName(d.specName);
                            ext.setName(d.name);
                            ext.setDishType(d.type);
                            ext.setSpuId(d.spuId);
                            ext.setStatus(CouponStatus.EFFECTIVE.getCode());
                            ext.setSaleStatus(d.saleStatus);
                            return ext;
                        }).collect(Collectors.toList())) : null
        );
    }

    /**
     * Edits the current list in place and then sets the same list again so observers are notified.
     * Removal uses `equals` and drops only the first match; when the value is null it stays null.
     */
    public final void removeAdditionalDish(@NotNull DishExtensionInfoTO item) {
        List<DishExtensionInfoTO> list = additionalDishes.getValue();
        if (list != null) {
            list.remove(item);
        }
        additionalDishes.setValue(list);
    }

    /**
     * Same in-place removal and re-notify as `removeAdditionalDish`, applied to the qualifying
     * goods.
     */
    public final void removeDish(@NotNull DishExtensionInfoTO item) {
        List<DishExtensionInfoTO> list = dishes.getValue();
        if (list != null) {
            list.remove(item);
        }
        dishes.setValue(list);
    }

    @NotNull
    public final MutableLiveData<List<DishExtensionInfoTO>> getAdditionalDishesLiveData() {
        return additionalDishes;
    }

    @Nullable
    public final List<DishExtensionInfoTO> getAdditionalDishes() {
        return additionalDishes.getValue();
    }

    @NotNull
    public final MutableLiveData<List<DishExtensionInfoTO>> getDishesLiveData() {
        return dishes;
    }

    @Nullable
    public final List<DishExtensionInfoTO> getDishes() {
        return dishes.getValue();
    }
}
