/*
 * Four-way sign classification of a number, including an INVALID case; getEntries exposes every
 * constant as a read-only list in declaration order, built once from values().
 */
package com.sankuai.ngboss.mainfeature.main.home.widget;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NumberSign {
    ZERO,
    POSITIVE,
    NEGATIVE,
    INVALID;

    private static final EnumEntries<NumberSign> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NumberSign> getEntries() {
        return $ENTRIES;
    }
}
