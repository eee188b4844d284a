/*
 * Enumerates where a banner comes from, pairing each constant with an integer type code (0 or 1)
 * and a Chinese description; getEntries returns a Kotlin EnumEntries list built once from values()
 * in declaration order.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BannerSourceType {
    NORMAL(0, "普通默认平台下发banner"),
    MARKET(1, "M端banner");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;
    @NotNull
    private final String desc;

    BannerSourceType(int i, String str) {
        this.type = i;
        this.desc = str;
    }

    @NotNull
    public static EnumEntries<BannerSourceType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }

    public final int getType() {
        return this.type;
    }
}
