/*
 * Enum of IM status codes, each pairing an int status (1 or 2) with a fixed display description
 * read through getters.
 */
package com.sankuai.ngboss.mainfeature.im.model.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * @description im 状态枚举
 **/
public enum ImStatusEnum {
    STATUS_ONLINE(1, "在线"),
    STATUS_OFFLINE(2, "忙碌");

    /**
     * Built once from values() when the class loads; getEntries returns this same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int status;

    @NotNull
    private final String desc;

    ImStatusEnum(int value, String desc) {
        this.status = value;
        this.desc = desc;
    }

    @NotNull
    public static EnumEntries<ImStatusEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDesc() {
        return desc;
    }

    public final int getStatus() {
        return status;
    }
}
