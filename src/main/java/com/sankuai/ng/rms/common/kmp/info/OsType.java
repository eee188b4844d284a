/*
 * Maps each operating system constant to a fixed lowercase string read through getValue;
 * getEntries returns all four in declaration order.
 */
package com.sankuai.ng.rms.common.kmp.info;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OsType {
    OTHER("other"),
    IOS("ios"),
    ANDROID("android"),
    WINDOWS("windows");

    /**
     * Built once from values() at class load, so every getEntries call returns the same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    OsType(String value) {
        this.value = value;
    }
    @NotNull
    public static EnumEntries<OsType> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public final String getValue() {
        return this.value;
    }
}
