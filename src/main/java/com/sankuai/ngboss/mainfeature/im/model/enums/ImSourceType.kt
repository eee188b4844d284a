package com.sankuai.ngboss.mainfeature.im.model.enums

/**
 * im来源类型枚举
 */
enum class ImSourceType(val type: Int, private val description: String) {
    /**
     * 美团外卖
     */
    TYPE_MT(1,"美团外卖"),
}
