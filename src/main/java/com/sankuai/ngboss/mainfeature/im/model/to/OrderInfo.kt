/*
 * A serializable order record in which only orderId has a default (0L) and can be reassigned. Java
 * serialization also needs every item in itemInfo to be serializable.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import java.io.Serializable

class OrderInfo(
        var orderId: Long = 0L,

        // 展示用的订单号，订单原始号
        val viewTradeNo: String,

        // 订单状态
        val orderStatus: Int,

        // 预计送达时长
        val estimatedDeliveryTime: Long,

        // 收货人电话
        val phoneNo: String,

        // 商品信息
        val itemInfo: List<ImItemInfoTO>,

        // 收货人真实姓名
        val recipientName: String
) : Serializable
