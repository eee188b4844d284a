/*
 * Defines the three price-sync choices, each pairing a numeric type code 1, 2 or 3 with its
 * display label, for use as options through SelectableOption. getItemName and getMsg both return
 * the label, while the remaining SelectableOption methods keep the interface defaults.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model;

import org.jetbrains.annotations.NotNull;

import unnamed.SelectableOption;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PriceSyncEnum implements SelectableOption {
    SYNC_BASE(
        1,
        "价格和会员价"
    ),
    SYNC_OTHER(
        2,
        "其他价格"
    ),
    SYNC_ALL(
        3,
        "全部价格"
    ),
    ;

    private final int type;
    @NotNull
    private final String msg;

    /**
     * Built once from values(), so getEntries returns the same list, in declaration order, on
     * every call.
     */
    private static final EnumEntries<PriceSyncEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PriceSyncEnum> getEntries() {
        return entries;
    }

    PriceSyncEnum(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    @Override
    public boolean canSelect() {
        return SelectableOption.super.canSelect();
    }

    @Override
    public boolean enable() {
        return SelectableOption.super.enable();
    }

    @Override
    public String getAttribute() {
        return SelectableOption.super.getAttribute();
    }

    @Override
    @NotNull
    public String getItemName() {
        return msg;
    }

    @NotNull
    public final String getMsg() {
        return msg;
    }

    @Override
    public String getNoteName() {
        return SelectableOption.super.getNoteName();
    }

    /**
     * The numeric code given in the constructor, for example 3 for SYNC_ALL.
     */
    public final int getType() {
        return this.type;
    }

    @Override
    public boolean isLowVersion() {
        return SelectableOption.super.isLowVersion();
    }
}
