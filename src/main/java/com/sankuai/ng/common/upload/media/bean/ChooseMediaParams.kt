/*
 * Holds the options for choosing media, where every field has a default so a caller sets only what
 * it needs; source starts as the gallery and maxNum as one.
 */
package com.sankuai.ng.common.upload.media.bean

import android.support.annotation.Keep

@Keep
data class ChooseMediaParams(
    val sceneToken: String = "",
    val source: String = SOURCE_GALLERY,
    val maxNum: Int = 1,
    val canShowMaxVideoDuration: Long? = null,
    val includeMimeType: List<String>? = null,
    val submitButtonText: String? = null,
    val themeColor: String? = null,
    val editImagePageUrl: String? = null,
    val editImagePageParams: Map<String, Any>? = null,
    val editVideoPageUrl: String? = null,
    val editVideoPageParams: Map<String, Any>? = null,
){
    /**
     * Values for the source field.
     */
    companion object {
        const val SOURCE_GALLERY = "gallery"
        const val SOURCE_VIDEO = "video"
        const val SOURCE_IMAGE = "image"
    }
}
