/*
 * Enabled and disabled states of a banquet classification, carrying int codes 1 and 2. In Kotlin
 * enum style, getEntries returns an entries list that is built once from values().
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 宴席分类状态 枚举类
 */
public enum BanquetStatusEnum {
    /**
     * 启用
     */
    ENABLED(1),
    /**
     * 禁用
     */
    DISABLED(2);

    // list of all entries, as Kotlin enums expose it
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int code;

    BanquetStatusEnum(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<BanquetStatusEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }
}
