/*
 * Pairs each dish-library status with an integer code (1 or 2) and a readable description, which
 * are read back through getValue() and getDesc().
 */
package com.sankuai.ngboss.mainfeature.mrn;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DishLibraryStatus {
    STATUS_RECORD_SUCCESS(1, "录入成功"),
    STATUS_RECORD_CLOSE(2, "关闭弹框");

    /**
     * Built once from values() when the class loads, so getEntries() returns the same list, in
     * declaration order, on every call.
     */
    private static final EnumEntries<DishLibraryStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    @NotNull
    private final String desc;

    DishLibraryStatus(int value, @NotNull String desc) {
        this.value = value;
        this.desc = desc;
    }

    @NotNull
    public static EnumEntries<DishLibraryStatus> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDesc() {
        return desc;
    }

    public final int getValue() {
        return value;
    }
}
