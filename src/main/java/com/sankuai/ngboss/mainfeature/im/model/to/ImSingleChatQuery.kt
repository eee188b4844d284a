package com.sankuai.ngboss.mainfeature.im.model.to

class ImSingleChatQuery(
    val imType: Int,
    val userId:Long
    )
