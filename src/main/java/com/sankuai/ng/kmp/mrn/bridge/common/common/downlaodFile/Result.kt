package com.sankuai.ng.kmp.mrn.bridge.common.common.downlaodFile

import android.support.annotation.Keep

/**
 * The answer of paas.downloadFile: the path of the downloaded file.
 */
@Keep
class Result {
    var filePath: String? = null
}
