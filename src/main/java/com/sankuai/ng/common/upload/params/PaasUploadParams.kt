package com.sankuai.ng.common.upload.params

import android.support.annotation.Keep

/**
 * 含服务方差异信息的上传参数
 */
@Keep
open class PaasUploadParams {
    /**
     * 上传路径
     */
    var objectStoreUri = ""
    /**
     * 封面图上传路径
     */
    var imageObjectStoreUri = ""
    /**
     * 服务应用路径
     */
    var appUri = ""
    /**
     * 水印参数
     */
    var watermarkParams = ""

    /**
     * 媒体类型
     */
    var contentType = ""
}
