/*
 * Enumerates the ordering channels a promotion can apply to, pairing each with a numeric code from
 * 1 to 5 and a display description.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 优惠活动适用渠道枚举类
 */
public enum PromotionChannelType {
    POS(1, "收银机"),
    INTERNET_ORDERING(2, "手机点餐"),
    PRE_ORDERING(3, "预点餐"),
    TAKE_AWAY(4, "自营外卖"),
    SELF_TAKE(5, "自提");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The codes run consecutively from 1 to 5 and differ from ordinal(), which starts at 0, so
     * exchange code values rather than ordinals.
     */
    private final int code;
    private final String des;

    PromotionChannelType(int code, String des) {
        this.code = code;
        this.des = des;
    }

    @NotNull
    public static EnumEntries<PromotionChannelType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getDes() {
        return des;
    }
}
