/*
 * Names the kinds of control a store setting can use: switch, single choice, multiple choice, text
 * input, URL or range input. Each kind carries an integer value read through getValue. No reverse
 * lookup from a value to a constant is defined here.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StoreSwitchTypeEnum {

    SWITCH(1),  // 开关

    SINGLE(2),  // 单选

    MULTI(3),   // 多选

    TEXT(4),    // 输入框

    URL(5),    // Url
    // 范围输入框
    RANGE_INPUT(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;

    StoreSwitchTypeEnum(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<StoreSwitchTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
