package com.sankuai.ngboss.mainfeature.im.model.to

class ImSessionQueryReq(
    val req: ImSessionQuery
)
