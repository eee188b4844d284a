/*
 * Lists three frequency time cycles: SECONDS, ONLY_ONCE and DAY. They are available in declaration
 * order through a Kotlin EnumEntries list built once when the class loads.
 */
package com.sankuai.ng.rms.guide.kmp;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RmsFrequencyTimeCycle {
    SECONDS,
    ONLY_ONCE,
    DAY;

    @NotNull
    public static EnumEntries<RmsFrequencyTimeCycle> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<RmsFrequencyTimeCycle> ENTRIES = EnumEntriesKt.enumEntries(values());
}
