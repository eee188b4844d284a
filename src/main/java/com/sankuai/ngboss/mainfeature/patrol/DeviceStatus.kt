/*
 * Maps device status codes to display tips; getTipByStatus returns null for any code that matches
 * no constant.
 */
package com.sankuai.ngboss.mainfeature.patrol

/**
 * 设备状态
 */
enum class DeviceStatus(val status: Int, val tip: String) {
    OFF_LINE(0, "离线"),
    ONLINE(1, "在线"),
    UP_GRADE(2, "升级");

    companion object {
        /**
         * 根据状态码获取显示内容
         */
        fun getTipByStatus(status: Int): String? =
            values().firstOrNull { it.status == status }?.tip

    }

}
