package com.sankuai.ng.common.upload.bridge.bean

import android.support.annotation.Keep

/**
 * Only the last three fields have defaults. When omitted, originLocalId becomes an empty string
 * and fileSize and videoDuration become null.
 */
@Keep
data class UploadResult(
    val localId: String,  // (NG侧)附件唯一标识
    val status: Int, //上传状态
    val contentType: String, //文件格式
    val firstFrameLocalId: String?, //首帧封面
    val firstFrameUrl: String?, //首帧封面地址
    val originalUrl: String?, //上传成功地址
    val expiredTime: String?, //过期时间
    val error: Error?,
    val componentId: String,// (NG侧)组件id，用于标识来源组件
    val watermarkJson: String, // 当前链路覆盖的水印
    val originLocalId: String = "", // 原始文件的localId
    val fileSize: Long? = null, // 文件大小
    val videoDuration: Long? = null // 视频时长
)
