/*
 * Lists five initialization states: NOT_INIT, INITING_DEP, INITING, COMPLETED and ERROR. They are
 * exposed in declaration order as a Kotlin EnumEntries list.
 */
package com.sankuai.ng.rms.init;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InitStatus {
    NOT_INIT,
    INITING_DEP,
    INITING,
    COMPLETED,
    ERROR;

    @NotNull
    public static EnumEntries<InitStatus> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<InitStatus> ENTRIES = EnumEntriesKt.enumEntries(values());
}
