package com.sankuai.ng.rms.common.kmp.mediapicker.data.model

/**
 * 媒体文件类型
 *
 * 标识媒体资源的格式分类。
 *
 */
enum class MediaType {
    /** 图片类型 */
    IMAGE,
    /** 视频类型 */
    VIDEO
}
