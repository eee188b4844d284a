/*
 * Lists the two banquet classification levels, each with an int code and a display text. It is
 * shaped like a Kotlin enum, with an entries list built once from values() and a Companion object
 * holding the code-to-text lookup.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 宴席分类级别 枚举类
 */
public enum BanquetLevelEnum {
    /**
     * 一级类型
     */
    FIRST_LEVEL(1, "一级类型"),
    /**
     * 二级类型
     */
    SECOND_LEVEL(2, "二级类型");

    // list of all entries, as Kotlin enums expose it
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The constructor of CodeLookup is private, so this is its only instance.
     */
    @NotNull
    public static final CodeLookup Companion = new CodeLookup();

    private final int code;

    @NotNull
    private final String text;

    BanquetLevelEnum(int code, String text) {
        this.code = code;
        this.text = text;
    }

    @NotNull
    public static EnumEntries<BanquetLevelEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getText() {
        return text;
    }

    public static final class CodeLookup {

        /**
         * 通过code查找对应的text，找不到时返回一级类型
         * @param code code
         * @return text
         */
        @NotNull
        public final String getTextByCode(int code) {
            // A linear scan over both levels: code 2 returns "二级类型", while any unmatched code,
            // such as 0 or 3, returns the first-level text.
            for (BanquetLevelEnum banquetLevelEnum : values()) {
                if (banquetLevelEnum.getCode() == code) {
                    return banquetLevelEnum.getText();
                }
            }
            return FIRST_LEVEL.getText();
        }

        private CodeLookup() {

        }

    }
}
