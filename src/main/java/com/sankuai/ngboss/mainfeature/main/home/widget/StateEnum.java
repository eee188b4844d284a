/*
 * Four change states for rising, falling, unchanged and error; getEntries returns the constants as
 * a read-only list in declaration order, created once when the enum loads.
 */
package com.sankuai.ngboss.mainfeature.main.home.widget;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// 状态枚举
public enum StateEnum {
    INCREASE, DECREASE, REMAIN, ERR;

    private static final EnumEntries<StateEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StateEnum> getEntries() {
        return $ENTRIES;
    }
}
