/*
 * Groups a required SignatureTo with optional image and video URLs; videoUrl is read-only.
 */
package com.sankuai.ngboss.baselibrary.video

import android.support.annotation.Keep

@Keep
data class VideoInfo(var signatureTo: SignatureTo,
                     var imageUrl: String?,
                     val videoUrl: String?)
