/*
 * Enumerates app runtime environments with integer codes read through getValue.
 */
package com.sankuai.ng.rms.common.kmp.info;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppEnvType {
    /**
     * UNKNOWN takes -1 and the other environments 1 to 5, so no constant uses 0 and each code
     * differs from its ordinal.
     */
    UNKNOWN(-1),
    PROD(1), //线上环境
    STAGE(2),//staging 预发环境
    TEST(3), //test 测试环境
    BETA(4),     //beta release 内部beta环境
    DEBUG(5)     //debug
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;

    AppEnvType(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<AppEnvType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
