/*
 * Enum of IM types holding a single entry, type code 1 with its display description; getType and
 * getDesc expose both.
 */
package com.sankuai.ngboss.mainfeature.im.model.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * @description im type 枚举
 **/
public enum ImTypeEnum {
    TYPE_MT(1, "美团外卖");

    /**
     * Created once at class load from values(), so getEntries always returns the one-element list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    @NotNull
    private final String desc;

    ImTypeEnum(int value, String desc) {
        this.type = value;
        this.desc = desc;
    }

    @NotNull
    public static EnumEntries<ImTypeEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDesc() {
        return desc;
    }

    public final int getType() {
        return type;
    }
}
