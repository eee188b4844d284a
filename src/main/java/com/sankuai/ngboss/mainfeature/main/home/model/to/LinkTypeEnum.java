package com.sankuai.ngboss.mainfeature.main.home.model.to;

import org.jetbrains.annotations.NotNull;

import unnamed.t23;
import unnamed.u23;

/**
 * Type codes 0 and 1 happen to equal the ordinals here. getType still returns the stored code, so
 * compare against that.
 */
public enum LinkTypeEnum {
    HYPERLINK(0, "超链接"),
    IMAGE(1, "图片");

    private static final t23 $ENTRIES = u23.a(values());
    private final int type;
    @NotNull
    private final String desc;

    LinkTypeEnum(int i, String str) {
        this.type = i;
        this.desc = str;
    }

    @NotNull
    public static t23<LinkTypeEnum> getEntries() {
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
