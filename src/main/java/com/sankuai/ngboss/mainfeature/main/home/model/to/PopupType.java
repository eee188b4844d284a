/*
 * Enumerates five popup kinds keyed by type codes 0 through 4, which here match each constant's
 * declaration position, and each carries a Chinese description. getEntries returns the EnumEntries
 * list built once at class initialisation, so iterating it visits the constants in type-code
 * order.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PopupType {
    ITEM_EXPIRE_REMIND(0, "商品到期提醒"),
    ITEM_NEAR_EXPIRE_REMIND(1, "商品过期提醒"),
    AUTO_RENEW_GIFT_TIMEKEEPING_REMIND(2, "自动续费赠品计时提醒"),
    EXPIRE_REMIND_DISCOUNTS_ADVICE(3, "到期提醒与特惠通知"),
    ENJOY_DISCOUNTS_EQUITY_IF_OPEN_AUTO_RENEW_POPUP(4, "自动续费开通即享特惠权益弹窗");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;
    @NotNull
    private final String desc;

    PopupType(int i, String str) {
        this.type = i;
        this.desc = str;
    }

    @NotNull
    public static EnumEntries<PopupType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }

    public final int getType() {
        return this.type;
    }
}
