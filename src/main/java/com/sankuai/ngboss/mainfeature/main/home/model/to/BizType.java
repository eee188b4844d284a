/*
 * Enumerates two business platforms, each keyed by an integer code (1 and 4, which are not
 * contiguous) read through getCode; getEntries returns the shared EnumEntries list in declaration
 * order.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BizType {
    MTWM(1, "美团外卖"),
    ELEME(4, "饿了么");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    BizType(int i, String str) {
        this.code = i;
    }

    @NotNull
    public static EnumEntries<BizType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
