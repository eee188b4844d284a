/*
 * Maps integer order status codes to labels: each constant pairs a code with an internal name, a
 * label to show and an action label, and findShowName turns a raw code into the shown label.
 */
package com.sankuai.ngboss.mainfeature.im.model.enums

/**
 * 订单状态映射枚举
 */
enum class OrderStatus(val status: Int, private val statusName: String, val showName: String, private val action: String) {
    CREATED(100, "已创建", "待下单", "开台"),
    ORDERED(200, "已下单", "待结账", "下单"),
    PAYED(300, "已结账", "已结账", "结账"),
    /**
     * Shown labels are not unique: 200 and 400 both show 待结账, so a showName cannot be traced back
     * to one code.
     */
    STRIKE(400, "反结账", "待结账", "反结账"),
    CHARGE_BACK(500, "已退单", "关闭", "退单"),
    CANCELED(600, "已取消", "关闭", "取消订单"),
    PART_CHARGE_BACK(700,"部分退款","已结账部分退款","退款"),
    WM_RECEIVED(1000, "已同步", "待接单", "推送"),
    WM_CONFIRMED(1100, "已接单", "待制作", "待制作"),
    WM_PREPARING(1125, "制作中", "待出餐", "待出餐"),
    WM_WAIT_DELIVERY(1150, "待配送", "待配送/待自提", "待配送"),
    WM_DELIVERING(1200, "配送中", "配送中", "发配送"),
    WM_DELIVERED(1300, "已送达", "已送达", ""),
    WM_DONE(1400, "已完成", "已完成", ""),
    WM_CANCEL(1500, "已取消", "已取消", "");

    companion object {
        fun findShowName(status: Int): String {
            for (orderType in values()) {
                if (orderType.status == status) {
                    return orderType.showName
                }
            }
            // Reached only after every constant is checked; an unknown code such as 800 yields an
            // empty string, not null.
            return ""
        }
    }
}
