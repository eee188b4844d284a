/*
 * Maps three pay categories to Int codes 1, 2 and 3.
 */
package com.sankuai.ngboss.mainfeature.paymethod.model

enum class PayCategory(val payCategory: Int, name: String) {
    CUSTOM(1, "自定义"),
    SYSTEM_DEFAULT(2, "系统默认"),
    HQ_DELIVER(3, "总部下发");
}
