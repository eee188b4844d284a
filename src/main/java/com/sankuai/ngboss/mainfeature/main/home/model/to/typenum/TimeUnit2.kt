/*
 * Defines statistics time ranges with codes 10 to 13 and turns a code into its lowercase request
 * name.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum

/**
 * 统计时间维度
 */
enum class TimeUnit2(val value: Int, private val description: String) {
    DAY(10, "天"),
    WEEK(11, "周"),
    MONTH(12, "月"),
    CUSTOM(13, "自定义");

    companion object {

        /**
         * Any code outside 10 to 13, such as 0, falls back to "day", so the request asks for daily
         * data.
         */
        fun toParamName(value: Int): String {
            return when (value) {
                DAY.value -> "day"
                WEEK.value -> "week"
                MONTH.value -> "month"
                CUSTOM.value -> "custom"
                else -> "day"
            }
        }
    }
}
