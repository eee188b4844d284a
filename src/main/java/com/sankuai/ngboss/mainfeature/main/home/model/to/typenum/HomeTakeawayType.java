/*
 * Two-valued enum with no fields, LIST and ORDER; only their names and ordinals distinguish them,
 * and getEntries lists them in that order.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeTakeawayType {
    LIST,
    ORDER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HomeTakeawayType> getEntries() {
        return $ENTRIES;
    }
}
