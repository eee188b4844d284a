/*
 * Maps each settlement mode to its numeric code and display label.
 */
package com.sankuai.ngboss.mainfeature.promotion

/**
 * 结算方式枚举
 */
enum class SettlementMode(val code: Int, private val displayName: String) {
    MAN(1, "手动结账"),
    AUTO(2, "自动结账");
}
