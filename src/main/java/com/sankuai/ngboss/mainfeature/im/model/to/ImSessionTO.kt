package com.sankuai.ngboss.mainfeature.im.model.to

class ImSessionTO(
    val type: Int = 0,
    var title: String? = null,
    var sessionId: String? = null,
    var uid: String? = null,
    var conversationType: Int? = 0,
    var lastMsgCts: Long? = 0,
    var lastMsg: String? = null,
    var unreadCount: Int? = 0,
    var userTags: List<String>? = null,
    var msgCts: Long? = 0,
    var hasReply: Int? = 0,
    var hasRider: Boolean?=false,
    var wmPoiId: Long?=0,
    var wmPoiName: String?="",
    var icon: List<String>?=null,
    var chatId :Long =0,
    var peerDxId :Long =0,
    var userId :Long?=0,
    var firstUnreadIndex :Int? =0
)
