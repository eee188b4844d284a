/*
 * Describes one media file by its file type, content type and URL.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import android.support.annotation.Keep

@Keep
data class MultimediaTO(
    var fileType: Int?,
    var contentType: Int?,
    var fileUrl: String?
){
    companion object{
        const val FILE_TYPE_IMG = 1 // 图片
    }
}
