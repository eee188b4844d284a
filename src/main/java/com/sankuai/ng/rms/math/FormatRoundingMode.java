/*
 * Lists seven rounding modes whose names match those of java.math.RoundingMode, except
 * UNNECESSARY. They are exposed in declaration order through a Kotlin EnumEntries list.
 */
package com.sankuai.ng.rms.math;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FormatRoundingMode {
    UP,
    DOWN,
    CEILING,
    FLOOR,
    HALF_UP,
    HALF_DOWN,
    HALF_EVEN;

    @NotNull
    public static EnumEntries<FormatRoundingMode> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<FormatRoundingMode> ENTRIES = EnumEntriesKt.enumEntries(values());
}
