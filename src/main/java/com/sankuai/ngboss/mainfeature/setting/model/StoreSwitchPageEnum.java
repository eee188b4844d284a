/*
 * Names two pages, MANAGE and BUSINESS, with integer codes 0 and 1 exposed by getCode. No lookup
 * from a code back to a constant is defined here.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StoreSwitchPageEnum {

    MANAGE(0),

    BUSINESS(1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int code;

    StoreSwitchPageEnum(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<StoreSwitchPageEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }
}
