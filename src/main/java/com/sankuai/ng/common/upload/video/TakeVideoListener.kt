package com.sankuai.ng.common.upload.video

import android.net.Uri

/**
 * Result of one video capture started by VideoUploadHelper.takeVideo: the recorded video's uri,
 * or the error that ended the capture.
 */
interface TakeVideoListener {

    fun onUriSelected(uri: Uri)

    fun onError(e: Throwable)
}
