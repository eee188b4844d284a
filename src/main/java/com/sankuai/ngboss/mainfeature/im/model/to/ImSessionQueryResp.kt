package com.sankuai.ngboss.mainfeature.im.model.to

class ImSessionQueryResp(
    var totalUnreadCount: Int,
    var allSession: ImSession,
    var todayUnreply: ImSession,
    var unread: ImSession,
    var contactPoi: ImSession,
    var unreadAndContactPoi: ImSession,
    var platform: ImSession
)
