/*
 * Defines two constants, each holding a mutable string key, and exposes them through a Kotlin
 * EnumEntries list built once from values().
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public enum MRNBatchBackTypeEnum {
    DISH_SELECT("DishSelect"),
    DISH_LIBRARY("DishLibrary");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private String key;

    MRNBatchBackTypeEnum(String key) {
        this.key = key;
    }

    @NotNull
    public static EnumEntries<MRNBatchBackTypeEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    /**
     * Enum constants are single shared instances, so a new key is seen by every user of that
     * constant; a null argument throws before the assignment.
     */
    public final void setKey(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.key = str;
    }
}
