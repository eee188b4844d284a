package com.sankuai.ng.common.upload.bridge.bean

import android.support.annotation.Keep

/**
 * Both fields are required and non-null, and there are no defaults.
 */
@Keep
class DeleteUploadFileParams(
    val bizStoreKey: String,// 业务前缀，用于标识业务功能模块
    val localIds: List<String> //文件 id 列表
)
