/*
 * Two switch states, each tied to an int code (OPEN is 1, CLOSE is 2) that getStatType returns;
 * getEntries returns one Kotlin EnumEntries list, built once from values().
 */
package com.sankuai.ngboss.mainfeature.rate.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SwitchStatusEnum {
    OPEN(1),
    CLOSE(2),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int statType;

    SwitchStatusEnum(int statType) {
        this.statType = statType;
    }

    @NotNull
    public static EnumEntries<SwitchStatusEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getStatType() {
        return statType;
    }
}
