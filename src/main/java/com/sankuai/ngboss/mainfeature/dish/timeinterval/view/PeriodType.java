/*
 * Three-constant enum for how a period applies: total, exclusion, or forced-effective. It has a
 * cached entries list.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PeriodType {
    /**
     * 完全
     */
    TOTAL,

    /**
     * 排除法
     */
    EXCLUDE,

    /**
     * 强制有效
     */
    FORCE_EFFECTIVE;

    /**
     * Created once from `values()` and returned unchanged by `getEntries()`.
     */
    private static final EnumEntries<PeriodType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PeriodType> getEntries() {
        return ENTRIES;
    }
}
