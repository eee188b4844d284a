/*
 * Immutable upload request carrying storage URIs, scene token, MIME type and the local file id;
 * only the watermark and bizStoreKey may be null, and every other field must be given.
 */
package com.sankuai.ng.common.upload.bridge.bean

import android.support.annotation.Keep

@Keep
data class UploadParams (
    // 业务方上传路径
    val objectStoreUri: String,
    // 图片看板地址objectStoreUri使用
    val imageObjectStoreUri: String,
    // objectStoreUri的前缀
    val appUri: String,
    val sceneToken: String,
    // 图片mime type
    val contentType: String,
    // NG侧文件id
    val localId: String,
    // 水印
    val watermarkParams: String?,
    // 业务结构化存储的key
    val bizStoreKey: String?
)
