/*
 * Describes a download request: url and sceneToken are required, while header, fileType, filePath
 * and fileName may be null.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common.downlaodFile

import android.support.annotation.Keep

@Keep
data class Params(
    val url: String,
    val sceneToken: String,
    val header: Map<String, String>?,
    val fileType: String?,
    val filePath: String?,
    val fileName: String?,
)
