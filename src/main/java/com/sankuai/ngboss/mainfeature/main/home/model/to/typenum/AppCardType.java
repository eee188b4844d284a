/*
 * Enumerates how an app card is rendered, NATIVE with value 0 and MRN with value 1, with
 * descriptions identical to the constant names. Both fields are final and set once; getEntries
 * returns the constants in declaration order.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppCardType {
    NATIVE(0, "NATIVE"),
    MRN(1, "MRN");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    @NotNull
    private final String description;

    AppCardType(int i, String str) {
        this.value = i;
        this.description = str;
    }

    @NotNull
    public static EnumEntries<AppCardType> getEntries() {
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
