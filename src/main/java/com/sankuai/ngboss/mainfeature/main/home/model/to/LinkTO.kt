package com.sankuai.ngboss.mainfeature.main.home.model.to

import androidx.annotation.Keep

/**
 * @param url url地址
 * @param text 文本
 * @param type EmbedLinkTypeEnum 1 web链接
 */
@Keep
class LinkTO(
    val url: String,
    val text: String,
    val type: Int
)
