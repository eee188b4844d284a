/*
 * Holds purchase-limit settings for a promotion: a buy-gift type code and two optional counts, one
 * per order and one per same item. A null count means unlimited. Getters turn these into display
 * text, and the text setters only change a count that is already set.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.NgBoxUtils;

@Keep
public final class PurchaseLimitTO {
    @Nullable
    private Integer goodsBuyFreeType;
    /**
     * Null means no per-order limit, and a negative value shows as empty text.
     */
    @Nullable
    private Integer goodsCountForOrder;
    @Nullable
    private Integer goodsCountForSame;

    @Nullable
    public final Integer getGoodsBuyFreeType() {
        return this.goodsBuyFreeType;
    }

    public final void setGoodsBuyFreeType(@Nullable Integer num) {
        this.goodsBuyFreeType = num;
    }

    @Nullable
    public final Integer getGoodsCountForOrder() {
        return this.goodsCountForOrder;
    }

    public final void setGoodsCountForOrder(@Nullable Integer num) {
        this.goodsCountForOrder = num;
    }

    @Nullable
    public final Integer getGoodsCountForSame() {
        return this.goodsCountForSame;
    }

    public final void setGoodsCountForSame(@Nullable Integer num) {
        this.goodsCountForSame = num;
    }

    @NotNull
    public final String getGoodsBuyFreeTypeStr() {
        // A null or unknown type falls back to DIFF through BuyGiftType.fromCode, so a label is
        // always returned.
        return BuyGiftType.companion.fromCode(this.goodsBuyFreeType).getLabel();
    }

    /**
     * Either count being set is enough to count as limited.
     */
    public final boolean isLimit() {
        return this.goodsCountForOrder != null || this.goodsCountForSame != null;
    }

    @NotNull
    public final String getLimitStr() {
        return isLimit() ? "限购" : "不限购";
    }

    public final boolean goodsBuyFreeTypeVisibility() {
        return this.goodsBuyFreeType != null;
    }

    @NotNull
    public final String getOrderLimitStr() {
        return this.goodsCountForOrder != null ? "限购" : "不限购";
    }

    @NotNull
    public final String getGoodsLimitStr() {
        return this.goodsCountForSame != null ? "限购" : "不限购";
    }

    @NotNull
    public final String getOrderLimitCount() {
        Integer num = this.goodsCountForOrder;
        // A null or negative count gives an empty string. For example, -1 gives "" and 5 gives
        // "5".
        return ((num != null ? num.intValue() : -1) < 0 ? "" : String.valueOf(this.goodsCountForOrder));
    }

    @NotNull
    public final String getGoodsLimitCount() {
        Integer num = this.goodsCountForSame;
        return ((num != null ? num.intValue() : -1) < 0 ? "" : String.valueOf(this.goodsCountForSame));
    }

    /**
     * Does nothing while the count is null, so the limit must first be switched on with
     * setGoodsCountForOrder. Text that cannot be parsed stores -1, which getOrderLimitCount then
     * shows as "".
     */
    public final void setOrderLimitCount(@NotNull String countStr) {
        if (this.goodsCountForOrder != null) {
            this.goodsCountForOrder = Integer.valueOf(NgBoxUtils.parseIntOrDefault(countStr, -1));
        }
    }

    /**
     * Follows the same rule as setOrderLimitCount for the same-item count: it only acts on a count
     * that is already set, and unreadable text stores -1.
     */
    public final void setGoodsLimitCount(@NotNull String countStr) {
        if (this.goodsCountForSame != null) {
            this.goodsCountForSame = Integer.valueOf(NgBoxUtils.parseIntOrDefault(countStr, -1));
        }
    }
}
