/*
 * Customer-service entry data: two urls, recommended questions, an entrance display name and an
 * appkey, each nullable.
 */
package com.sankuai.ngboss.mainfeature.base

import android.support.annotation.Keep

@Keep
data class CustomServiceTO(
    val url: String?,
    //联系客服消息列表
    val recommendQuestions: List<RecommendQuestion>?,
    val entranceShowName: String?,
    /**
     * 自己实现的url
     */
    val customizedUrl: String?,
    //客户端appkey
    val appkey: String?
)
