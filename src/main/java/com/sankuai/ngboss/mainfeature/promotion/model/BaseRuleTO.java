/*
 * Base promotion rule whose goods selection lives in a CampaignGoodsLimitTO. It exposes dish type,
 * scope and SKU, category and combo id lists through that object. A transient dish-type field
 * caches or overrides the goods limit's own type.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public class BaseRuleTO {
    @NotNull
    private CampaignGoodsLimitTO goodsLimit = new CampaignGoodsLimitTO();
    /**
     * Marked transient, so Java serialization skips it. Set either by setDishType or by the first
     * getDishType call.
     */
    @Nullable
    private transient Integer selectDishType;

    @NotNull
    public CampaignGoodsLimitTO getGoodsLimit() {
        return this.goodsLimit;
    }

    public void setGoodsLimit(@NotNull CampaignGoodsLimitTO campaignGoodsLimitTO) {
        this.goodsLimit = campaignGoodsLimitTO;
    }

    /**
     * Returns the stored override if there is one. Otherwise it copies the goods limit's type into
     * the field and returns it. Once cached, the value stays even if setGoodsLimit later replaces
     * the goods limit.
     */
    public final int getDishType() {
        Integer num = this.selectDishType;
        if (num != null) {
            return num.intValue();
        }
        Integer value = getGoodsLimit().getGoodsType();
        this.selectDishType = value;
        if (value != null) {
            return value.intValue();
        }
        return getGoodsLimit().getGoodsType();
    }

    public final void setDishType(int value) {
        this.selectDishType = Integer.valueOf(value);
    }

    /**
     * The integer passed to getGoodsList and setGoodsList selects the list: 1 for SKUs, 3 for
     * categories and 4 for combos.
     */
    @NotNull
    public final List<Long> getSkuIdList() {
        return getGoodsLimit().getGoodsList(1);
    }

    public final void setSkuIdList(@NotNull List<Long> list) {
        getGoodsLimit().setGoodsList(1, list);
    }

    @NotNull
    public final List<Long> getCategoryIdList() {
        return getGoodsLimit().getGoodsList(3);
    }

    public final void setCategoryIdList(@NotNull List<Long> list) {
        getGoodsLimit().setGoodsList(3, list);
    }

    @NotNull
    public final List<Long> getComboIdList() {
        return getGoodsLimit().getGoodsList(4);
    }

    public final void setComboIdList(@NotNull List<Long> list) {
        getGoodsLimit().setGoodsList(4, list);
    }

    public final int getDishScope() {
        return getGoodsLimit().getScope();
    }

    /**
     * Clears the collection returned by the no-argument getGoodsList(). It leaves selectDishType
     * untouched.
     */
    public final void clearDishes() {
        getGoodsLimit().getGoodsList().clear();
    }
}
