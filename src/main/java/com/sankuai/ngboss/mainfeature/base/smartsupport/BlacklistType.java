/*
 * Enum of two blacklist match kinds, exact and fuzzy, each carrying a negative integer code read
 * through getValue; getEntries returns a Kotlin EnumEntries view built once from values().
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BlacklistType {
    EXACT(-2), // 精准匹配
    FUZZY(-1); // 模糊匹配

    private static final EnumEntries<BlacklistType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    BlacklistType(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<BlacklistType> getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
