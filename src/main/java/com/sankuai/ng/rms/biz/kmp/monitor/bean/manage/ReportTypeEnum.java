/*
 * Maps three report kinds to fixed integer codes read through getValue, with getEntries giving the
 * constants in declaration order.
 */
package com.sankuai.ng.rms.biz.kmp.monitor.bean.manage;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReportTypeEnum {
    TYPE_METRICS(0),
    TYPE_EVENT(1),
    /**
     * Its value -100 differs from its ordinal 2, so stored or sent codes must come from getValue,
     * not ordinal().
     */
    TYPE_LOCAL(-100);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;

    ReportTypeEnum(int i) {
        this.value = i;
    }

    @NotNull
    public static EnumEntries<ReportTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
