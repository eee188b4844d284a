/*
 * Selects how an Nth-item discount is applied: in the default order (code 0) or to the
 * lowest-priced dish (code 1), each with a label. No lookup by code is provided.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * NTH类型
 *
 */
public enum NthRuleEnum {
    // 默认
    DEFAULT(0, "默认优惠顺序（默认）"),
    // 最低价
    MIN(1, "优惠最低价菜品");

    /**
     * Built once from values() and returned by getEntries in declaration order, DEFAULT then MIN.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int code;


    @NotNull
    private final String desc;

    NthRuleEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @NotNull
    public static EnumEntries<NthRuleEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }
}
