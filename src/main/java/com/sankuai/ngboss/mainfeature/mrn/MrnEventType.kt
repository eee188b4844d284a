/*
 * Enumerates the event kinds passed to MRN pages, each pairing a string key with a private
 * description.
 */
package com.sankuai.ngboss.mainfeature.mrn

/**
 * 事件类型
 */
enum class MrnEventType(
        /**
         * 事件key
         */
        val key: String, private val description: String
) {
    /**
     * 录音页面跳转MRN
     */
    START_FOR_VOICE_RECORD("voice_record_start", "录音页面跳转MRN"),
    REFRESH_DISH_DATA("refresh_dish_data", "菜品库刷新数据回调");
}
