package com.sankuai.ng.common.upload.media.bean

import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import unnamed.UriUtils

/**
 * Null whenever UriUtils.uriToFile returns no file for uri.
 */
val MediaFile.mediaFilePath: String?
    get() = UriUtils.uriToFile(uri)?.absolutePath
