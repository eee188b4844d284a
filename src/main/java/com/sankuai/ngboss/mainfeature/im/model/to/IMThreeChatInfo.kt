package com.sankuai.ngboss.mainfeature.im.model.to

import java.io.Serializable

/**
 * Serializable, so the runtime value of title (typed Any) and any non-null orderInfo must also be
 * serializable.
 */
class IMThreeChatInfo(
    val title: Any,// title
    var showTitle: String? = "",
    val userId: Long, // user_id
    val orderId: Long, // 线上订单编号
    val status: Int, // 群沟通状态
    val inputFieldMsg: String, // 单行输入框消息
    val groupCtime: Long,// 开群时间
    val hasRider: Boolean, // 群中是否有骑手
    val poiPubId: Long, // 店铺ID
    val riderName: String,// 骑手姓名
    val riderXmId: Long,// 骑手xm_id
    val userName: String,// 用户名
    val userXmId: Long, // 用户xm_id
    var orderInfo: OrderInfo? = null
): Serializable
