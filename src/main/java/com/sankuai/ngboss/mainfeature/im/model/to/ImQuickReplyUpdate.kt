package com.sankuai.ngboss.mainfeature.im.model.to

class ImQuickReplyUpdate(
    val imType: Int,
    val quickReplyContentList: List<String> // 用户更新的快捷回复内容
)
