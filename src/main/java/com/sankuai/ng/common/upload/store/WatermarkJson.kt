package com.sankuai.ng.common.upload.store

import android.support.annotation.Keep

/**
 * func(水印生成任务) -> callback(callBack接口)
 */
@Keep
data class WatermarkJson(
    //水印生成后的原始路径，主要是增加业务标识路径
    val url: String?,
    //添加水印之后的图片地址
    val preViewPic: String?,
    //水印内容 mediaID/content
    val watermarkConfig: String?,
    //meta数据
    val metaData: String?
)
