/*
 * Ordering channels, each pairing a numeric code (1, 2, 30, 40) with a display label. The codes
 * are not contiguous, so they can't stand in for ordinal positions.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChannelType {
    /**
     * 1-收银机
     */
    POS(1, "收银机"),
    /**
     * 2-手机点餐
     */
    INTERNET_ORDERING(2,"手机点餐"),
    /**
     * 30-预点餐
     */
    PRE_ORDERING(30,"预点餐"),
    /**
     * 40-自营外卖
     */
    TAKE_AWAY(40,"自营外卖");

    private final int code;
    @NotNull
    private final String des;

    ChannelType(int code, @NotNull String des) {
        this.code = code;
        this.des = des;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getDes() {
        return des;
    }

    @NotNull
    public static EnumEntries<ChannelType> getEntries() {
        return ENTRIES;
    }

    /**
     * Enum constants are initialised before this static field, so values() is already filled;
     * getEntries returns this list of all four channels in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
