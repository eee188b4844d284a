/*
 * Image-picker parameters extending ImageParams, adding a source field that defaults to gallery.
 */
package com.sankuai.ng.common.upload.bridge.bean

import android.support.annotation.Keep
import com.meituan.sankuai.ImagePicker.model.ImageParams

@Keep
class ChooseImageParams : ImageParams() {
    val source: String = "gallery"
}
