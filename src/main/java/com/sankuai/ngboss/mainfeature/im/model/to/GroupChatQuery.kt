package com.sankuai.ngboss.mainfeature.im.model.to

class GroupChatQuery(
    val xmGroupId: Long,
    val imType: Int
)
