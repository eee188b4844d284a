/*
 * Records an image edit's outcome and both images' local ids.
 */
package com.sankuai.ng.common.upload.media.bean

import android.support.annotation.Keep

@Keep
data class ImageEditorResult(
    val success: Boolean = false,
    val originLocalId: String = "",
    val editedLocalId: String = ""
){
    /**
     * Param may be null.
     */
    @Keep
    data class Wrapper(val param: ImageEditorResult?)
}
