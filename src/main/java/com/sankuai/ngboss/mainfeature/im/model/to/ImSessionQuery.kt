package com.sankuai.ngboss.mainfeature.im.model.to

class ImSessionQuery(
    val imtype: Int,
    val types: List<ImSessionQueryTypeTo>
)
