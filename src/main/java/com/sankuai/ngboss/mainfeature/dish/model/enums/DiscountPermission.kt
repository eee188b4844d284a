/*
 * Maps manual-discount permission to a numeric code only the enum may reassign.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums

enum class DiscountPermission(code: Int, private var type: String) {
    CAN_DISCOUNT(20, "允许手动打折"),
    CANNOT_DISCOUNT(10, "不允许手动打折");

    var code: Int = code
        private set
}
