package com.sankuai.ng.common.upload.media.bean

import com.sankuai.ng.baselibrary.utils.FileUtils
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

/**
 * Null whenever FileUtils.toFile returns no file for uri.
 */
val MediaFile.mediaFilePath: String?
    get() = FileUtils.toFile(uri)?.absolutePath
