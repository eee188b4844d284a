package com.sankuai.ngboss.mainfeature.im.model.to

class ImSession(
    var unreadCount: Int?,
    var firstUnreadIndex: Int?,
    var chats: List<ImSessionTO>?
)
