package com.sankuai.ngboss.mainfeature.im.model.to

class GroupChatQueryReq(
    val req: GroupChatQuery
)
