/*
 * Business modes are encoded as the string codes "1" to "3" and exposed through getValue;
 * getEntries returns the cached Kotlin EnumEntries list of the three constants.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 经营模式
 */
public enum BusinessModesValueEnum {
    // 桌台
    TABLE("1"),
    DIRECT("2"),
    TABLE_DIRECT("3");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BusinessModesValueEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * The code is stored as a String, not an int, so comparisons against it need equals rather
     * than ==.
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
