/*
 * Two-constant enum distinguishing a time-point item from a date item, with a cached entries list.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemType {
    /**
     * 时间点
     */
    TIME,

    /**
     * 日期
     */
    DATE;

    /**
     * Built once from `values()`; `getEntries()` returns this same list on every call.
     */
    private static final EnumEntries<ItemType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ItemType> getEntries() {
        return ENTRIES;
    }
}
