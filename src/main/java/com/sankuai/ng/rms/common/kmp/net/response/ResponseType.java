/*
 * Enumerates two response types, Response and Bean. getEntries returns them as a Kotlin
 * EnumEntries list that is created once from values().
 */
package com.sankuai.ng.rms.common.kmp.net.response;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResponseType {
    Response,
    Bean;

    @NotNull
    public static EnumEntries<ResponseType> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<ResponseType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
