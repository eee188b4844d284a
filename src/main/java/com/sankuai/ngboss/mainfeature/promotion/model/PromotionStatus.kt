/*
 * Maps campaign states to the integer codes 0 to 3 held in status.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

/**
 * @description:营销状态
 */
enum class PromotionStatus(val status: Int, private val description: String) {
    EFFECTIVE(0, "有效"),
    DELETED(1, "已删除"),
    UN_ISSUED(2, "未下发"),
    UN_EFFECTIVE(3, "已失效");

    companion object
}
