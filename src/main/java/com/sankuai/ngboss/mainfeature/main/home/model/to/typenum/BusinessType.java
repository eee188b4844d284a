package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import unnamed.t23;
import unnamed.u23;

/**
 * Values start at 1, with ALL as 1, so 0 matches no constant. getString returns the stored label,
 * not the constant name.
 */
public enum BusinessType {
    ALL(1,"全部"),
    CANTEEN(2,"堂食"),
    TAKEOUT(3,"外卖"),
    PICK_UP(4,"自提");

    private static final t23 $ENTRIES = u23.a(values());
    private final int value;
    @NotNull
    private final String string;

    BusinessType(int i, String str) {
        this.value = i;
        this.string = str;
    }

    @NotNull
    public static t23<BusinessType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getString() {
        return this.string;
    }

    public final int getValue() {
        return this.value;
    }
}
