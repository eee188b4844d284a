/*
 * Callback that receives an image URL together with its verification data, which may be null.
 */
package com.sankuai.ngboss.mainfeature.dish.model

/**
 * 图片审核数据回调
 */
interface ImageVerifyCallback {
    fun onImageVerified(url: String, data: ImageVerifyData?)
}
