/*
 * Lists three frequency key types: DEVICE, POI and POI_USER. They are returned in declaration
 * order through a cached Kotlin EnumEntries list.
 */
package com.sankuai.ng.rms.guide.kmp;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RmsFrequencyKeyType {
    DEVICE,
    POI,
    POI_USER;

    @NotNull
    public static EnumEntries<RmsFrequencyKeyType> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<RmsFrequencyKeyType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
