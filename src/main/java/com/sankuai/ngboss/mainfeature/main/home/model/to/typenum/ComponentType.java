/*
 * Enumerates component categories with integer values 1, 2, 3 and 8; the gap before 8 means values
 * cannot be derived from ordinal(), so comparisons must go through getValue.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ComponentType {
    DATA(1),
    REPORT(2),
    JIN_GANG_WEI(3),
    PAYMENT(8);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ComponentType(int i) {
        this.value = i;
    }

    @NotNull
    public static EnumEntries<ComponentType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
