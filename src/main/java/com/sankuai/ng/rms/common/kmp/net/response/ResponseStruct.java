/*
 * Enumerates two response structures, Json and Thrift. getEntries returns them as a Kotlin
 * EnumEntries list that is built once from values() in declaration order.
 */
package com.sankuai.ng.rms.common.kmp.net.response;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResponseStruct {
    Json,
    Thrift;

    @NotNull
    public static EnumEntries<ResponseStruct> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<ResponseStruct> ENTRIES = EnumEntriesKt.enumEntries(values());
}
