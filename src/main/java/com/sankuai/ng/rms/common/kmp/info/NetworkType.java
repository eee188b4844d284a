/*
 * Classifies network connections by integer codes read through getValue: WIFI is 0, the mobile
 * kinds 1 to 5.
 */
package com.sankuai.ng.rms.common.kmp.info;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType {
    WIFI(0),
    MOBILE(1),
    MOBILE_2G(2),
    MOBILE_3G(3),
    MOBILE_4G(4),
    MOBILE_5G(5),
    /**
     * Declared last, so its ordinal 6 differs from its value -1; use getValue when storing or
     * sending codes.
     */
    NONE(-1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;
    NetworkType(int value) {
        this.value = value;
    }
    @NotNull
    public static EnumEntries<NetworkType> getEntries() {
        return $ENTRIES;
    }
    public final int getValue() {
        return this.value;
    }
}
