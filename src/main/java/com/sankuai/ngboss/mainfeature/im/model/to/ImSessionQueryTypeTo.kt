package com.sankuai.ngboss.mainfeature.im.model.to

class ImSessionQueryTypeTo(
    val type: Int,
    val pageSize: Int
)
