/*
 * Holds upload settings: the service paths and content type come from PaasUploadParams, and this
 * class adds ids, store and scene keys, compression bounds and quality, and an optional expiry.
 */
package com.sankuai.ng.common.upload.params

import android.support.annotation.Keep

/**
 * 上传参数
 */
@Keep
open class CommonUploadParams : PaasUploadParams() {
    /**
     * Both ids default to empty strings rather than null, so unset values stay non-null.
     */
    var localId = ""
    var componentId = ""
    /**
     * 业务门店Id
     */
    var bizStoreKey = ""
    /**
     * 业务标识
     */
    var sceneToken = ""
    /**
     * 压缩后的最大高度，默认1200*1200
     */
    var maxHeight = 1200
    /**
     * 压缩后的最大宽度，默认1200*1200
     */
    var maxWidth = 1200
    /**
     * 压缩后的最小高度，默认800*800
     */
    var minHeight = 800
    /**
     * 压缩后的最小宽度，默认800*800
     */
    var minWidth = 800
    /**
     * 图片压缩的质量 0-100
     */
    var compression = 80

    /**
     * 上传有效期
     */
    var expiredTime: String? = null
}
