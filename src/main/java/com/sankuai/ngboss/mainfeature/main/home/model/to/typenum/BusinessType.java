/*
 * Enumerates business scopes with values 1 to 4, ALL first, each paired with a Chinese label
 * exposed as getString. Values start at 1, not 0, so each differs from its ordinal() by one;
 * getEntries lists them in that order.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BusinessType {
    ALL(1,"全部"),
    CANTEEN(2,"堂食"),
    TAKEOUT(3,"外卖"),
    PICK_UP(4,"自提");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    @NotNull
    private final String string;

    BusinessType(int i, String str) {
        this.value = i;
        this.string = str;
    }

    @NotNull
    public static EnumEntries<BusinessType> getEntries() {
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
