package com.sankuai.ngboss.mainfeature.im.model.to

class ImSingleChatQueryReq(
    val req: ImSingleChatQuery
)
