/*
 * Carries one single-chat session and its order as a Serializable object; only showTitle is
 * mutable, nullable and defaults to empty.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import java.io.Serializable

class IMSingleChatInfo(
    var showTitle: String? = "",
    val title: Any,// title
    val userId: Long,
    val lastOrderId: Long,
    val busySwitch: Int,
    val status: Int,
    val inputFieldMsg: String,
    val imSwitch: Int,
    val orderInfo: OrderInfo
): Serializable
