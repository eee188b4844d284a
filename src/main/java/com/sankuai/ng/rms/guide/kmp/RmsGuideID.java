/*
 * Identifies seven guides, each with an int id and an int priority. Ids are not unique, since
 * REPORT_ALL and REPORT_ALL_PERMISSION both carry 5, while every priority is different.
 */
package com.sankuai.ng.rms.guide.kmp;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RmsGuideID {
    HOME_PAYMENT_RECONCILIATION(1, 100),
    HOME_AI_ASSISTANT(2, 102),
    HOME_DATA_OVERVIEW(3, 103),
    HOME_V3_UPGRADE(4, 400),
    REPORT_ALL(5, 501),
    REPORT_ALL_PERMISSION(5, 502),
    REPORT_V3_UPGRADE(6, 500);

    private final int id;
    private final int priority;

    public final int getId() {
        return id;
    }
    public final int getPriority() {
        return priority;
    }

    RmsGuideID(int id,int priority) {
        this.id = id;
        this.priority = priority;
    }

    /**
     * Returns the constants in declaration order, not sorted by id or by priority.
     */
    @NotNull
    public static EnumEntries<RmsGuideID> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<RmsGuideID> ENTRIES = EnumEntriesKt.enumEntries(values());
}
