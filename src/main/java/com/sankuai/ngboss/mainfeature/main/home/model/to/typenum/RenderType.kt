/*
 * Says whether a module is drawn natively (0) or through MRN (1).
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum

/**
 * 模块渲染类型
 */
enum class RenderType(val value: Int, private val description: String) {
    NATIVE(0, "NATIVE"),
    MRN(1, "MRN")
}
