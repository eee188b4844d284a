/*
 * Lists player display states, each with an integer type from 0 to 6 and its message text, such as
 * the loading, non-Wi-Fi, upgrade and offline notices. No lookup by type is provided here.
 */
package com.sankuai.ngboss.mainfeature.patrol;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoStatusEnum {
    NORMAL(0, "正常"),
    LOADING(1, "加载中..."),
    LOADING_ERROR(2, "加载失败，点击刷新"),
    NO_MATCH(3, "播放器与机型不匹配"),
    NO_WIFI(4, "正在使用非Wi-Fi，请注意流量消耗"),
    UPGRADE(5, "设备升级中，无法观看实时直播"),
    OFFLINE(6, "设备已离线,无法观看实时直播");

    /**
     * Built once from values(), so getEntries() returns one shared list.
     */
    private static final EnumEntries<VideoStatusEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;
    @NotNull
    private final String msg;

    VideoStatusEnum(int type, String msg) {

        this.type = type;
        this.msg = msg;
    }

    @NotNull
    public static EnumEntries<VideoStatusEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getMsg() {
        return this.msg;
    }

    public final int getType() {
        return this.type;
    }
}
