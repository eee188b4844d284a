/*
 * Enumerates app card business kinds; only one constant, SUPPLY with value 1, exists, so
 * getEntries returns a one-element list. The value is the numeric code and the description a
 * Chinese label, both fixed at construction.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppCardBusinessType {
    SUPPLY(1, "供应链卡片");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    @NotNull
    private final String description;

    AppCardBusinessType(int i, String str) {
        this.value = i;
        this.description = str;
    }

    @NotNull
    public static EnumEntries<AppCardBusinessType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final int getValue() {
        return this.value;
    }
}
