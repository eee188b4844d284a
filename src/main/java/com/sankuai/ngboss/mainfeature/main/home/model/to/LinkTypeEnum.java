/*
 * Enumerates link kinds, a hyperlink with type 0 and an image with type 1, each with a Chinese
 * description; the type codes equal the ordinal positions here, and getEntries lists the constants
 * in declaration order.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LinkTypeEnum {
    HYPERLINK(0, "超链接"),
    IMAGE(1, "图片");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;
    @NotNull
    private final String desc;

    LinkTypeEnum(int i, String str) {
        this.type = i;
        this.desc = str;
    }

    @NotNull
    public static EnumEntries<LinkTypeEnum> getEntries() {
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
