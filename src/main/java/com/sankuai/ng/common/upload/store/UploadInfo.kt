/*
 * Immutable record of one upload's state and results: ids, status, content type, URLs, watermark
 * data, error and sizes. isExpired checks the expiry against TimeManager2's clock, and toString
 * renders the record as JSON through GsonUtils.
 */
package com.sankuai.ng.common.upload.store

import android.support.annotation.Keep
import com.sankuai.ng.common.upload.bridge.bean.Error
import com.sankuai.ng.commonutils.GsonUtils
import unnamed.SafeParser
import com.sankuai.ng.common.time.TimeManager2

@Keep
data class UploadInfo(
    val localId: String,
    val status: Int,//原始图片进度
    val contentType: String,
    val firstFrameLocalId: String?,//视频文件生成的首帧图片id
    val firstFrameUrl: String?,
    val originalUrl: String?,
    val waterMarkUrl: String?,
    val isWaterMark: Boolean,
    val expiredTime: String,// 过期时间戳
    val fileKey: String,
    val error: Error?,// 错误对象，如果没有错误，为null
    val isDelete: Boolean = false,
    val imageHeight: Int?,
    val imageWidth: Int?,
    val componentId: String,
    val watermarkJson: WatermarkJson?,
    val originLocalId: String? = null,
    val fileSize: Long? = null,

    //视频时长
    val videoDuration: Long? = null
) {
    /**
     * The current milliseconds become seconds before comparing, e.g. 1,700,000,000,500 ms gives
     * 1,700,000,000 s; if parsing yields the 0 default, the record counts as expired.
     */
    val isExpired: Boolean
        get() {
            //过期时间为秒级时间戳
            return TimeManager2.getInstance().currentTime / 1000 >= SafeParser.parseLongOrDefault(
                expiredTime,
                0L
            )
        }

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }
}
