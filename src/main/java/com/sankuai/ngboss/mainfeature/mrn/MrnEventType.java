/*
 * Defines two MRN event types, each pairing a string key such as "voice_record_start" with a
 * readable description, exposed through getKey() and getDesc().
 */
package com.sankuai.ngboss.mainfeature.mrn;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MrnEventType {
    START_FOR_VOICE_RECORD("voice_record_start", "录音页面跳转MRN"),
    REFRESH_DISH_DATA("refresh_dish_data", "菜品库刷新数据回调");

    /**
     * Created once from values() at class load, so getEntries() always returns this same list.
     */
    private static final EnumEntries<MrnEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    @NotNull
    private final String desc;

    MrnEventType(@NotNull String key, @NotNull String desc) {
        this.key = key;
        this.desc = desc;
    }

    @NotNull
    public static EnumEntries<MrnEventType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDesc() {
        return desc;
    }

    @NotNull
    public final String getKey() {
        return key;
    }
}
