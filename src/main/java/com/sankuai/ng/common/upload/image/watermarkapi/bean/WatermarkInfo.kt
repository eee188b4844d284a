/*
 * Mutable holder for one watermark's settings, where size, text, originPoint and position are
 * non-null and the other fields may be null.
 */
package com.sankuai.ng.common.upload.image.watermarkapi.bean

import android.support.annotation.Keep

@Keep
data class WatermarkInfo(
    var textType: Int?,

    var sn: Int?,

    var rn: Int?,

    var angle: String?,

    var transparence: Int?,

    var type: String?,

    var size: Int,

    var text: String,

    var originPoint: Int,

    var position: String
)
