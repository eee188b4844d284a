/*
 * Activity status enum pairing each numeric code with a display title; the codes skip 3.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

enum class ActivityStatus(val code: Int, val title: String) {

    NO_ACTION(0, "未开始"),

    ONGOING(1, "进行中"),

    MANUAL_STOP(2, "已停止"),

    OVERDUE(4, "已过期")
    ;

    companion object {

        fun fromCode(code: Int): ActivityStatus {
            ActivityStatus.values().forEach {
                if (it.code == code) {
                    return it
                }
            }

            // Unknown codes, such as 3 or 5, fall back to NO_ACTION rather than failing.
            return NO_ACTION
        }
    }
}
