package com.sankuai.ngboss.mainfeature.setting.breakeven.model;

import org.jetbrains.annotations.NotNull;

import unnamed.EnumEntryList;
import unnamed.EnumEntryLists;

/**
 * Each constant carries a fixed int code, 1 or 2, read through getTypeEnum; this enum has no
 * lookup from code to constant.
 */
public enum SuggestTypeEnum {
    RECOMMEND(1),
    MANUAL(2);

    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());

    @NotNull
    public static EnumEntryList<SuggestTypeEnum> getEntries() {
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
