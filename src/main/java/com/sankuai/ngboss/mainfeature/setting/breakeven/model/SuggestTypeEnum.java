/*
 * Two suggestion modes, each with a fixed integer code (RECOMMEND is 1, MANUAL is 2) that
 * getTypeEnum returns; getEntries returns the cached Kotlin EnumEntries list of both constants.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SuggestTypeEnum {
    RECOMMEND(1),
    MANUAL(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SuggestTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private final int typeEnum;

    SuggestTypeEnum(int value) {
        this.typeEnum = value;
    }

    public final int getTypeEnum() {
        return typeEnum;
    }
}
