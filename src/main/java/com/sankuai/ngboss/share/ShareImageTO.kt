/*
 * Carries image-share parameters; every field except picQuality is nullable, and none has a
 * default.
 */
package com.sankuai.ngboss.share

import android.support.annotation.Keep

@Keep
data class ShareImageTO(
    var sceneToken: String?,
    var thumbPic: String?,
    var picQuality: Int,
    var image: String?,
    var channel: Int?,
    var panel: String?
)
