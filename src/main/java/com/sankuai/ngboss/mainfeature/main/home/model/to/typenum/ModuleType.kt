/*
 * Gives home-page modules integer codes; payment uses 8, not 4.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum

/**
 * 首页模块类型
 */
enum class ModuleType(val value: Int) {
    DATA(1),

    REPORT(2),

    JIN_GANG_WEI(3),

    PAYMENT(8)
}
