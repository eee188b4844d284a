package com.sankuai.ngboss.mainfeature.setting.model;

import org.jetbrains.annotations.NotNull;

import unnamed.EnumEntryList;
import unnamed.EnumEntryLists;

/**
 * 经营模式
 */
public enum BusinessModesValueEnum {
    // 桌台
    TABLE("1"),
    DIRECT("2"),
    TABLE_DIRECT("3");

    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());

    @NotNull
    public static EnumEntryList<BusinessModesValueEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Codes are the strings "1" to "3", not ints, so compare them with equals; == on strings
     * checks identity only.
     */
    @NotNull
    private final String value;

    BusinessModesValueEnum(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

}
