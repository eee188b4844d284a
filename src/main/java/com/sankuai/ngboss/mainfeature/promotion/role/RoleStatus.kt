/*
 * Gives each role status a fixed numeric code and a display label.
 */
package com.sankuai.ngboss.mainfeature.promotion.role

enum class RoleStatus(val status: Int, val msg: String) {
    NORMAL(1, "正常"),
    DISABLE(2, "停用"),
    DELETE(3, "删除");
}
