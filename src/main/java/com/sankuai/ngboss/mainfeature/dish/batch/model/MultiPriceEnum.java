/*
 * Names the kinds of price a dish can carry in multi-price editing, each with a numeric code and a
 * display name. Codes 1 to 3 are sale, member and estimated cost prices, and 110 to 150 in steps
 * of ten are the five other prices. Both fields can be changed at runtime.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MultiPriceEnum {
    SALE_PRICE(1, "价格"),
    MEMBER_PRICE(2, "会员价"),
    COST_PRICE(3, "预估成本"),
    OTHER_PRICE_ONE(110, "其他价格1"),
    OTHER_PRICE_TWO(120, "其他价格2"),
    OTHER_PRICE_THREE(130, "其他价格3"),
    OTHER_PRICE_FOUR(140, "其他价格4"),
    OTHER_PRICE_FIVE(150, "其他价格5")

    ;

    /**
     * Built once from values(), so getEntries follows declaration order, SALE_PRICE first and
     * OTHER_PRICE_FIVE last.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Not final; setCode changes the code of the shared constant for every caller.
     */
    private int code;
    @NotNull
    private String priceName;

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getPriceName() {
        return this.priceName;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * Checks the name for null before storing it, as with code the change is global to the
     * constant.
     */
    public final void setPriceName(@NotNull String priceName) {
        Intrinsics.checkNotNullParameter(priceName, "<set-?>");
        this.priceName = priceName;
    }

    private MultiPriceEnum(int code, String priceName) {
        this.code = code;
        this.priceName = priceName;
    }

    @NotNull
    public static EnumEntries<MultiPriceEnum> getEntries() {
        return $ENTRIES;
    }
}
