package com.sankuai.ngboss.mainfeature.im.model.enums

/**
 * im在线状态枚举
 */
enum class ImOnlineStatus(val status: Int, private val description: String) {
    /**
     * 在线
     */
    STATUS_ONLINE(1,"在线"),
    /**
     * 忙碌
     */
    STATUS_OFFLINE(2,"忙碌"),
}
