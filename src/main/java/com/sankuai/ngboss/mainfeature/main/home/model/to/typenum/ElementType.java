/*
 * Enumerates payment-related display elements keyed by consecutive codes 1878 to 1882 in
 * declaration order. There is no reverse lookup here; matching a raw code means comparing it
 * against getCode of each entry.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ElementType {
    RECENT_PAYMENT(1878),
    SETTLEMENT_TIME(1879),
    NEXT_PAYMENT_TIME(1880),
    PAYMENT_DETAILS(1881),
    RECENT_PAYMENT_TEXT(1882);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    ElementType(int i) {
        this.code = i;
    }

    @NotNull
    public static EnumEntries<ElementType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
