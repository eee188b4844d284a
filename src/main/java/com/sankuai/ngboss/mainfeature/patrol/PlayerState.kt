/*
 * Lists the player states, each pairing a numeric type with the message shown to the user for it.
 */
package com.sankuai.ngboss.mainfeature.patrol

/**
 * 播放器状态
 */
enum class PlayerState(val type: Int, val msg: String) {
    NORMAL(0, "正常"),
    LOADING(1, "加载中..."),
    LOADING_ERROR(2, "加载失败，点击刷新"),
    NO_MATCH(3, "播放器与机型不匹配"),
    NO_WIFI(4, "正在使用非Wi-Fi，请注意流量消耗"),
    UPGRADE(5, "设备升级中，无法观看实时直播"),
    OFFLINE(6, "设备已离线,无法观看实时直播");
}
